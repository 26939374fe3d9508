package com.draradex.solar.baselib.entity.item

import com.draradex.solar.baselib.constant.ByteLength
import com.draradex.solar.baselib.util.ConversionUtil
import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * allRegisters is filled once, from the commandGroups passed at construction; later changes to
 * commandGroups do not update it.
 */
@JsonClass(generateAdapter = true)
data class Classification(
    var title: Title = Title(),
    var commandGroups: ArrayList<CommandGroup> = arrayListOf(),
    var parameters: ArrayList<Parameter> = arrayListOf()
) : Serializable{

    /**
     * Transient keeps the lookup map out of serialized output.
     */
    @Transient
    val allRegisters = HashMap<String, String>()

    init {
        setAllRegisters()
    }

    // Deserializing skips the constructor, so the copy rebuilds the transient map
    private fun readResolve(): Any = copy()

    // Adds every register address from each group's start to its end address, inclusive
    private fun setAllRegisters() {
        for (commandGroup in commandGroups) {
            val start = ConversionUtil.hexToDec(commandGroup.startAddress, false, ByteLength.BYTES_2)
            val end = ConversionUtil.hexToDec(commandGroup.endAddress, false, ByteLength.BYTES_2)
            // Start 16, end 18 adds three keys. If start exceeds end, the range is empty.
            // Overlapping groups share keys.
            for (i in start..end) {
                val key = ConversionUtil.decToHex(i, false, ByteLength.BYTES_2)
                allRegisters[key] = ""
            }
        }
    }
}
