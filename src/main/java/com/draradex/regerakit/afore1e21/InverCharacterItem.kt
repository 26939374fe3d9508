/*
 * Decodes a binary characteristic string into an inverter type, a phase type, and MPPT and
 * generator details, each worked out lazily on first access. Inverter and phase come from
 * three-bit fields that are matched against fixed patterns, falling back to an Other case. The
 * MPPT and Gen inner classes read the same string through helper extensions. The language flag is
 * looked up once and handed to every case that has a title, and toString joins the four titles
 * with commas.
 */
package com.draradex.regerakit.afore1e21

import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.util.isBitValueTrue

class InverCharacterItem(private val binary: String) : ExtensionItem() {
    // Bits 2..0 of the characteristic word select the inverter type
    val inverter: Inverter by lazy {
        val b2 = binary.isBitValueTrue(2)
        val b1 = binary.isBitValueTrue(1)
        val b0 = binary.isBitValueTrue(0)
        // Only the patterns 000, 001 and 010 (b2 b1 b0) name a type, so for example 011, or any
        // pattern with bit 2 set, gives OtherInverter.
        when {
            (!b2 && !b1 && !b0) -> Inverter.OnGridPVInverter(isChinese)
            (!b2 && !b1 && b0) -> Inverter.LowHybirdInverter(isChinese)
            (!b2 && b1 && !b0) -> Inverter.HighHybirdInverter(isChinese)
            else -> Inverter.OtherInverter

        }
    }

    // Bits 5..3 of the characteristic word select the phase type
    val phase: Phase by lazy {
        val b5 = binary.isBitValueTrue(5)
        val b4 = binary.isBitValueTrue(4)
        val b3 = binary.isBitValueTrue(3)
        // The matching works as for inverter: 001 gives SplitPhase, while 011, or any pattern with
        // bit 5 set, gives OtherPhase.
        when {
            (!b5 && !b4 && !b3) -> Phase.SinglePhase(isChinese)
            (!b5 && !b4 && b3) -> Phase.SplitPhase(isChinese)
            (!b5 && b4 && !b3) -> Phase.ThreePhase(isChinese)
            else -> Phase.OtherPhase
        }
    }

    val mppt = MPPT()

    /**
     * The class is inner so its lazy values can read the outer binary string, and the title helper
     * also receives this instance.
     */
    inner class MPPT {
        val num by lazy {
            binary.mpptNum().toInt()
        }
        val title: String by lazy {
            binary.mpptTitle(this)
        }
    }

    val gen = Gen()

    inner class Gen {
        val enable: Boolean by lazy {
            binary.genEnable()
        }
        val title: String by lazy {
            binary.genTitle(this)
        }
    }

    /**
     * It is declared after inverter and phase, which is fine because their lazy blocks read it
     * only after construction. Lazy means the lookup runs at most once.
     */
    private val isChinese: Boolean by lazy { isChineseLookup() }
    /**
     * Calling this forces all four lazy values, and a field outside the known patterns prints as
     * the Other case's placeholder title.
     */
    override fun toString(): String {
        return inverter.title + "," + phase.title + "," + mppt.title + "," + gen.title
    }

    /**
     * The class is sealed, so the when in inverter picks from a closed set. Two instances of the
     * same data class are equal when their language flags match.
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
}
