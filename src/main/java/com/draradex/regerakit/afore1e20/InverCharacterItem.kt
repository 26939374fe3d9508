/*
 * Decodes one binary flag string into four display facts: inverter type (bits 0–2), phase
 * arrangement (bits 3–5), MPPT count (bits 6 and 11) and generator enablement (bit 7). Each fact
 * is computed lazily on first access from the same constructor string and is then cached. The
 * nested sealed hierarchies hold the titles. The inner classes reach back into the outer binary
 * string. toString is the single consumer that joins the four titles.
 */
package com.draradex.regerakit.afore1e20

import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.util.isBitValueTrue

/**
 * 逆变器特征属性
 *
 * bit 0-2: 逆变器类型【000:不带电池并网，001:低压电池逆变器，010:高压电池逆变器】
 *
 * bit 3-5: 相数【000:单相，001:分相，010:三相】
 */
class InverCharacterItem(private val binary: String) : ExtensionItem() {

    /**
     * Fixed to false, so every title below takes its English branch. The value is passed into each
     * Inverter and Phase instance, so it also takes part in their data-class equality.
     */
    private val isChinese by lazy {
        false
    }

    /**
     * 逆变器类型
     */
    val inverter by lazy {
        // Only the patterns 000, 001 and 010 (bit 2, bit 1, bit 0) have a named type. Any pattern
        // with bit 2 set, or with bits 0 and 1 both set, falls through to OtherInverter. For
        // example, bit 0 true with bits 1 and 2 false yields LowHybirdInverter.
        val inverterBit2 = binary.isBitValueTrue(2)
        val inverterBit1 = binary.isBitValueTrue(1)
        val inverterBit0 = binary.isBitValueTrue(0)
        when {
            !inverterBit2 && !inverterBit1 && !inverterBit0 -> {
                Inverter.OnGridPVInverter(isChinese)
            }

            !inverterBit2 && !inverterBit1 && inverterBit0 -> {
                Inverter.LowHybirdInverter(isChinese)
            }

            !inverterBit2 && inverterBit1 && !inverterBit0 -> {
                Inverter.HighHybirdInverter(isChinese)
            }

            else -> {
                Inverter.OtherInverter
            }
        }
    }

    /**
     * 相数
     */
    val phase by lazy {
        // Mirrors the inverter decoding three bits higher. For example, bits 5, 4, 3 read as
        // false, true, false yield ThreePhase, while 011 or any pattern with bit 5 set yields
        // OtherPhase.
        val phaseBit5 = binary.isBitValueTrue(5)
        val phaseBit4 = binary.isBitValueTrue(4)
        val phaseBit3 = binary.isBitValueTrue(3)

        when {
            !phaseBit5 && !phaseBit4 && !phaseBit3 -> {
                Phase.SinglePhase(isChinese)
            }

            !phaseBit5 && !phaseBit4 && phaseBit3 -> {
                Phase.SplitPhase(isChinese)
            }

            !phaseBit5 && phaseBit4 && !phaseBit3 -> {
                Phase.ThreePhase(isChinese)
            }

            else -> {
                Phase.OtherPhase
            }
        }
    }

    /**
     * mppt属性
     */
    val mppt = MPPT()

    /**
     * 发电机
     */
    val gen = Gen()

    /**
     * OtherInverter is a singleton with the placeholder title "--" and no language flag. The other
     * cases are data classes, so two instances compare equal when their isChinese values match.
     */
    sealed class Inverter {
        abstract val title: String

        /**
         * 不带电池
         */
        data class OnGridPVInverter(val isChinese: Boolean) : Inverter() {
            override val title: String
                get() {
                    return if (isChinese) {
                        "并网机"
                    } else {
                        "On-Grid PV Inverter MPPT trackers"
                    }
                }
        }

        /**
         * 低压电池
         */
        data class LowHybirdInverter(val isChinese: Boolean) : Inverter() {
            override val title: String
                get() {
                    return if (isChinese) {
                        "低压储能"
                    } else {
                        "Low Hybird Inverter"
                    }
                }
        }

        /**
         * 高压电池
         */
        data class HighHybirdInverter(val isChinese: Boolean) : Inverter() {
            override val title: String
                get() {
                    return if (isChinese) {
                        "高压储能"
                    } else {
                        "high Hybird Inverter"
                    }
                }
        }

        /**
         * 其他
         */
        object OtherInverter : Inverter() {
            override val title: String get() = "--"
        }
    }

    /**
     * Has the same structure as Inverter, with OtherPhase as the "--" fallback for undefined bit
     * patterns.
     */
    sealed class Phase {
        abstract val title: String

        /**
         * 单相
         */
        data class SinglePhase(val isChinese: Boolean) : Phase() {
            override val title: String
                get() {
                    return if (isChinese) {
                        "单相"
                    } else {
                        "single-phase"
                    }
                }
        }


        /**
         * 分相
         */
        data class SplitPhase(val isChinese: Boolean) : Phase() {
            override val title: String
                get() {
                    return if (isChinese) {
                        "裂相"
                    } else {
                        "split-phase"
                    }
                }
        }

        /**
         * 三相
         */
        data class ThreePhase(val isChinese: Boolean) : Phase() {
            override val title: String
                get() {
                    return if (isChinese) {
                        "三相"
                    } else {
                        "three-phase"
                    }
                }
        }

        object OtherPhase : Phase() {
            override val title: String get() = "--"
        }
    }

    /**
     * Declared inner so it can read the outer binary string. The instance is created eagerly with
     * the item, but num and title are evaluated only when first read.
     */
    inner class MPPT {
        /**
         * 为1：一路mppt
         * 为2：二路mppt
         */
        val num by lazy {
            // The count comes from two non-adjacent bits, and exactly one of them must be set. Bit
            // 11 alone gives 2 and bit 6 alone gives 1. Both set or neither set gives 0.
            val mppt2 = this@InverCharacterItem.binary.isBitValueTrue(11)
            val mppt1 = this@InverCharacterItem.binary.isBitValueTrue(6)
            when {
                mppt2 && mppt1.not() -> {
                    2
                }

                mppt1 && mppt2.not() -> {
                    1
                }

                else -> {
                    0
                }
            }
        }

        /**
         * Reads num, forcing its evaluation. With num 2 the English title is "mppt2".
         */
        val title by lazy {
            if (this@InverCharacterItem.isChinese) {
                "$num 路"
            } else {
                "mppt$num"
            }
        }
    }

    inner class Gen {
        /**
         * 是否启用
         */
        val enable by lazy {
            // True when bit 7 of the outer string is set.
            this@InverCharacterItem.binary.isBitValueTrue(7)
        }

        val title by lazy {
            if (this@InverCharacterItem.isChinese) {
                if (enable) {
                    "启用"
                } else {
                    "不启用"
                }
            } else {
                if (enable) {
                    "enable"
                } else {
                    "disable"
                }
            }
        }
    }

    /**
     * Forces evaluation of every lazy value. For example, bit 0 set and all other bits clear
     * produces "Low Hybird Inverter,single-phase,mppt0,disable".
     */
    override fun toString(): String {
        return "${inverter.title},${phase.title},${mppt.title},${gen.title}"
    }

}
