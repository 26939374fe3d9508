/*
 * Decodes a characteristic word, held as a string of bits, into an inverter type, a phase type, an
 * MPPT count and generator support, each with an English or Chinese title picked by the default
 * locale. Every value is lazy, so bits are read only on first access and the language is fixed at
 * that moment. toString joins the four titles with commas.
 */
package com.draradex.regerakit.afore1e22

import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.util.isBitValueTrue
import java.util.Locale

class InverCharacterItem(internal val binary: String) : ExtensionItem() {

    /**
     * Only three bit patterns map to a named inverter; every other pattern falls to OtherInverter,
     * whose title is the same in both languages.
     */
    sealed class Inverter {

        abstract val title: String

        data class OnGridPVInverter(val isChinese: Boolean) : Inverter() {
            override val title: String
                get() = if (isChinese) "并网机" else "On-Grid PV Inverter MPPT trackers"
        }

        data class LowHybirdInverter(val isChinese: Boolean) : Inverter() {
            override val title: String
                get() = if (isChinese) "低压储能" else "Low Hybird Inverter"
        }

        data class HighHybirdInverter(val isChinese: Boolean) : Inverter() {
            override val title: String
                get() = if (isChinese) "高压储能" else "high Hybird Inverter"
        }

        object OtherInverter : Inverter() {
            override val title: String
                get() = "--"
        }
    }

    sealed class Phase {

        abstract val title: String

        data class SinglePhase(val isChinese: Boolean) : Phase() {
            override val title: String
                get() = if (isChinese) "单相" else "single-phase"
        }

        data class SplitPhase(val isChinese: Boolean) : Phase() {
            override val title: String
                get() = if (isChinese) "裂相" else "split-phase"
        }

        data class ThreePhase(val isChinese: Boolean) : Phase() {
            override val title: String
                get() = if (isChinese) "三相" else "three-phase"
        }

        object OtherPhase : Phase() {
            override val title: String
                get() = "--"
        }

    }

    /**
     * Compares language codes only, so any Chinese region variant selects the Chinese titles.
     */
    internal val isChinese: Boolean by lazy {
        Locale.getDefault().language == Locale.CHINESE.language
    }

    // Bits 2..0 of the characteristic word encode the inverter type
    val inverter: Inverter by lazy {
        val highBit = binary.isBitValueTrue(2)
        val midBit = binary.isBitValueTrue(1)
        val lowBit = binary.isBitValueTrue(0)
        // Example: bits 2..0 = 0,0,1 give LowHybirdInverter, while 0,1,1 or any pattern with bit 2
        // set gives OtherInverter.
        when {
            !highBit && !midBit && !lowBit -> Inverter.OnGridPVInverter(isChinese)
            !highBit && !midBit && lowBit -> Inverter.LowHybirdInverter(isChinese)
            !highBit && midBit && !lowBit -> Inverter.HighHybirdInverter(isChinese)
            else -> Inverter.OtherInverter
        }
    }

    // Bits 5..3 of the characteristic word encode the phase type
    val phase: Phase by lazy {
        val highBit = binary.isBitValueTrue(5)
        val midBit = binary.isBitValueTrue(4)
        val lowBit = binary.isBitValueTrue(3)
        // Same three-bit decoding as inverter: bits 5..3 = 0,1,0 give ThreePhase.
        when {
            !highBit && !midBit && !lowBit -> Phase.SinglePhase(isChinese)
            !highBit && !midBit && lowBit -> Phase.SplitPhase(isChinese)
            !highBit && midBit && !lowBit -> Phase.ThreePhase(isChinese)
            else -> Phase.OtherPhase
        }
    }

    inner class MPPT {
        val num: Int by lazy {
            var value = 0
            // Reads bits 9 down to 6 as a four-bit number with bit 9 most significant, so num
            // ranges 0 to 15; bits 0,1,1,0 give ((0*2+1)*2+1)*2+0 = 6.
            for (bit in 9 downTo 6) {
                value = value * 2 + if (binary.isBitValueTrue(bit)) 1 else 0
            }
            value
        }
        val title: String by lazy {
            if (isChinese) "${num}路MPPT" else "$num MPPT"
        }
    }

    /**
     * Inner instances share the outer binary and isChinese, so MPPT and Gen need no arguments.
     */
    val mppt: MPPT = MPPT()

    inner class Gen {
        // Bit 10 alone flags generator support.
        val enable: Boolean by lazy { binary.isBitValueTrue(10) }
        val title: String by lazy {
            if (enable) {
                if (isChinese) "支持发电机" else "generator supported"
            } else {
                if (isChinese) "不支持发电机" else "generator not supported"
            }
        }
    }

    val gen: Gen = Gen()

    /**
     * Forces all four lazy values on first call.
     */
    override fun toString(): String {
        return "${inverter.title},${phase.title},${mppt.title},${gen.title}"
    }

}
