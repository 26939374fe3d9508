/*
 * Whether an item may be read, written, or both.
 */
package com.draradex.regerakit.constant

enum class ReadWriteType {
    ReadAndWrite, ReadOnly, WriteOnly
}
