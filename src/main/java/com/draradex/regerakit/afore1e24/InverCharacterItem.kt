/*
 * Turns a binary string into inverter display labels. Bits 2–0 pick an Inverter kind and bits 5–3
 * pick a Phase. MPPT and Gen take a PV count and a generator flag from model checks, and MPPT
 * falls back on that kind and phase when no check matches. Every derived value is lazy, so it is
 * computed on first read and then cached.
 */
package com.draradex.regerakit.afore1e24

import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.util.isBitValueTrue

class InverCharacterItem(internal val binary: String) : ExtensionItem() {
    /**
     * Computed once and passed to every Inverter and Phase this item creates, so all of its titles
     * use the same language.
     */
    private val isChinese: Boolean by lazy {
        isChineseValue()
    }

    /**
     * The bits are read in the order 2,1,0 to match the labels below. For example,
     * false,false,true gives LowHybirdInverter. Any pattern not listed, such as true,false,false,
     * becomes OtherInverter.
     */
    val inverter: Inverter by lazy {
        val bit2 = binary.isBitValueTrue(2)
        val bit1 = binary.isBitValueTrue(1)
        val bit0 = binary.isBitValueTrue(0)

        when {
            //000
            !bit2 && !bit1 && !bit0 -> Inverter.OnGridPVInverter(isChinese)
            //001
            !bit2 && !bit1 && bit0 -> Inverter.LowHybirdInverter(isChinese)

            //010
            !bit2 && bit1 && !bit0 -> Inverter.HighHybirdInverter(isChinese)
            else -> Inverter.OtherInverter
        }
    }

    /**
     * Sealed, so the when blocks in MPPT can cover every subtype without an else. A new subtype
     * stops them compiling until it is handled there.
     */
    sealed class Inverter {
        abstract val title: String

        //000
        data class OnGridPVInverter(val isChinese: Boolean) : Inverter() {
            override val title: String
                get() = when (isChinese) {
                    true -> "并网机"
                    false -> "On-Grid PV Inverter MPPT trackers"
                }
        }

        //001
        data class LowHybirdInverter(val isChinese: Boolean) : Inverter() {
            override val title: String
                get() = when (isChinese) {
                    true -> "低压储能"
                    false -> "Low Hybird Inverter"
                }
        }

        //010
        data class HighHybirdInverter(val isChinese: Boolean) : Inverter() {
            override val title: String
                get() = when (isChinese) {
                    true -> "高压储能"
                    false -> "high Hybird Inverter"
                }
        }

        /**
         * An object rather than a data class because its title does not depend on the language
         * flag.
         */
        object OtherInverter : Inverter() {
            override val title: String
                get() = "--"
        }
    }

    /**
     * Decoded like inverter but from bits 5,4,3: false,true,false gives ThreePhase, and patterns
     * such as true,true,true fall to OtherPhase.
     */
    val phase: Phase by lazy {
        val bit5 = binary.isBitValueTrue(5)
        val bit4 = binary.isBitValueTrue(4)
        val bit3 = binary.isBitValueTrue(3)

        when {
            //000
            !bit5 && !bit4 && !bit3 -> Phase.SinglePhase(isChinese)
            //001
            !bit5 && !bit4 && bit3 -> Phase.SplitPhase(isChinese)
            //010
            !bit5 && bit4 && !bit3 -> Phase.ThreePhase(isChinese)
            else -> Phase.OtherPhase
        }
    }

    sealed class Phase {
        abstract val title: String

        //000
        data class SinglePhase(val isChinese: Boolean) : Phase() {
            override val title: String
                get() = when (isChinese) {
                    true -> "单相"
                    false -> "single-phase"
                }
        }

        //001
        data class SplitPhase(val isChinese: Boolean) : Phase() {
            override val title: String
                get() = when (isChinese) {
                    true -> "裂相"
                    false -> "split-phase"
                }
        }

        //010
        data class ThreePhase(val isChinese: Boolean) : Phase() {
            override val title: String
                get() = when (isChinese) {
                    true -> "三相"
                    false -> "three-phase"
                }
        }

        object OtherPhase : Phase() {
            override val title: String
                get() = "--"
        }
    }

    /**
     * Inner, so its lazy values can reach the enclosing item's inverter, phase and model checks.
     */
    inner class MPPT {
        // 0 when the MPPT count is not applicable
        val num: Int by lazy {
            // Checks run top to bottom and the first match wins, so an item passing several checks
            // gets the earlier count. Only when none match does the count come from inverter and
            // phase: an on-grid three-phase item gives 3 and any hybrid gives 0. Keep this order
            // in step with title.
            when {
                isRedM(this@InverCharacterItem) -> 0
                isARKRHA5K(this@InverCharacterItem) -> 2
                isMainFramePart1Protocol1(this@InverCharacterItem) -> 1
                isMainFramePart1Protocol2(this@InverCharacterItem) -> 1
                isMainFramePart1Protocol3(this@InverCharacterItem) -> 1
                isAS3000Hybird(this@InverCharacterItem) -> 2
                isMainFrameProtocol4(this@InverCharacterItem) -> 2
                isMainFramePart1Protocol12M(this@InverCharacterItem) -> 1
                isMainFrameProtocol5(this@InverCharacterItem) -> 3
                isSinglePhaseHVTwoPV(this@InverCharacterItem) -> 2
                isSinglePhaseTwoPV(this@InverCharacterItem) -> 2
                isMainFrameProtocol6(this@InverCharacterItem) -> 3
                isThreePhasePlusTwoPV(this@InverCharacterItem) -> 2
                isMainFrameProtocol8(this@InverCharacterItem) -> 2
                else -> when (inverter) {
                    is Inverter.HighHybirdInverter,
                    is Inverter.LowHybirdInverter -> 0
                    is Inverter.OnGridPVInverter -> when (phase) {
                        is Phase.SinglePhase -> 1
                        is Phase.SplitPhase -> 0
                        is Phase.ThreePhase -> 3
                        // Matched without is because OtherPhase is an object, compared by
                        // equality.
                        Phase.OtherPhase -> 0
                    }
                    Inverter.OtherInverter -> 0
                }
            }
        }

        val title by lazy {
            // Mirrors num check for check: 0 shows as "N/A", 1 as "One PV", 2 as "Two PV" and 3 as
            // "Three PV".
            when {
                isRedM(this@InverCharacterItem) -> "N/A"
                isARKRHA5K(this@InverCharacterItem) -> "Two PV"
                isMainFramePart1Protocol1(this@InverCharacterItem) -> "One PV"
                isMainFramePart1Protocol2(this@InverCharacterItem) -> "One PV"
                isMainFramePart1Protocol3(this@InverCharacterItem) -> "One PV"
                isAS3000Hybird(this@InverCharacterItem) -> "Two PV"
                isMainFrameProtocol4(this@InverCharacterItem) -> "Two PV"
                isMainFramePart1Protocol12M(this@InverCharacterItem) -> "One PV"
                isMainFrameProtocol5(this@InverCharacterItem) -> "Three PV"
                isSinglePhaseHVTwoPV(this@InverCharacterItem) -> "Two PV"
                isSinglePhaseTwoPV(this@InverCharacterItem) -> "Two PV"
                isMainFrameProtocol6(this@InverCharacterItem) -> "Three PV"
                isThreePhasePlusTwoPV(this@InverCharacterItem) -> "Two PV"
                isMainFrameProtocol8(this@InverCharacterItem) -> "Two PV"
                else -> when (inverter) {
                    is Inverter.HighHybirdInverter,
                    is Inverter.LowHybirdInverter -> "N/A"
                    is Inverter.OnGridPVInverter -> when (phase) {
                        is Phase.SinglePhase -> "One PV"
                        is Phase.SplitPhase -> "N/A"
                        is Phase.ThreePhase -> "Three PV"
                        Phase.OtherPhase -> "N/A"
                    }
                    Inverter.OtherInverter -> "N/A"
                }
            }
        }
    }

    /**
     * Decided from model checks alone; the inverter and phase bits are never consulted.
     */
    inner class Gen {
        /**
         * isRedM is tried first, so a match there gives false before any true-returning check
         * runs; unmatched items default to false.
         */
        val enable by lazy {
            when {
                isRedM(this@InverCharacterItem) -> false
                isRHAP(this@InverCharacterItem) -> true
                isMainFrameProtocol4(this@InverCharacterItem) -> true
                isMainFrameProtocol5(this@InverCharacterItem) -> true
                isMainFrameProtocol6(this@InverCharacterItem) -> true
                else -> false
            }
        }

        /**
         * A filled square when enabled and an empty one otherwise, shown as the last column of
         * toString.
         */
        val title by lazy {
            when {
                enable -> "■"
                else -> "□"
            }
        }
    }

    /**
     * Created eagerly with the item, but nothing inside them is evaluated until first read,
     * because all their properties are lazy.
     */
    val mppt = MPPT()
    val gen = Gen()

    /**
     * Forces every lazy value. With English titles, bits 2–0 = 001, bits 5–3 = 010 and no model
     * match, this gives "Low Hybird Inverter,three-phase,N/A,□".
     */
    override fun toString(): String {
        return "${inverter.title},${phase.title},${mppt.title},${gen.title}"
    }
}
