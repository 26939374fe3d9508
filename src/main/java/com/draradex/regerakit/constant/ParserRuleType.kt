package com.draradex.regerakit.constant

/** How the hex of an item is turned into a number. */
enum class ParserRuleType {
    Unsigned8, Signed8, Unsigned16, Signed16, Unsigned32, Signed32
}
