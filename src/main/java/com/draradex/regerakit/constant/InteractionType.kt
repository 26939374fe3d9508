package com.draradex.regerakit.constant

/** How an item is shown and set. */
enum class InteractionType {
    InputNum, InputTxt, SingleChoice, MultipleChoice, DateTime, OnOff, Execute
}
