package com.draradex.solar.baselib.constant

/** Bytes a parsed value spans. */
enum class ByteLength(val size: Int) { BYTES_1(1), BYTES_2(2), BYTES_4(4) }

/** How the device is reached. */
enum class CommunicationMode { UNKNOWN, WIFI, BLUETOOTH }

/** How an item is shown and edited; the *_READ kinds are read only. */
enum class Interaction {
    NORMAL, NORMAL_WRITE, NORMAL_READ,
    SINGLE_CHOICE, SINGLE_CHOICE_READ,
    MULTIPLE_CHOICE, MULTIPLE_CHOICE_READ,
    TIME, TIME_READ
}

/** How register hex becomes a number; NO_PARSING marks a label. */
enum class ParserRule { U8, S8, U16, S16, U32, S32, NO_PARSING }
