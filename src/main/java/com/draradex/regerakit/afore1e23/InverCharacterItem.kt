/*
 * Turns a binary string of characteristic flags into display labels for an inverter. Positions 2,
 * 1 and 0, as tested by isBitValueTrue, choose the inverter type, and positions 5, 4 and 3 choose
 * the phase. The MPPT and generator details come from helper functions that receive this item.
 * Every label is built lazily on first read, in Chinese or English according to one cached
 * language check, and toString joins the four labels with commas.
 */
package com.draradex.regerakit.afore1e23

import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.util.isBitValueTrue

class InverCharacterItem(internal val binary:String): ExtensionItem() {
    /**
     * Computed once on first use, so every label built from this item uses the same language
     * choice.
     */
    private val isChineseValue:Boolean by lazy { isChineseCheck() }

    /**
     * The three data classes keep the language flag so their title can switch text, while
     * OtherInverter always shows "--".
     */
    sealed class Inverter constructor(){
        abstract val title:String
        data class OnGridPVInverter constructor(val isChinese: Boolean):Inverter() {

            override val title: String
                get() {
                    return if (isChinese)"并网机" else "On-Grid PV Inverter MPPT trackers"
                }
        }
        data class LowHybirdInverter constructor(val isChinese: Boolean):Inverter(){

            override val title: String
                get() {
                    return if (isChinese)"低压储能" else "Low Hybird Inverter"
                }
        }
        data class HighHybirdInverter constructor(val isChinese: Boolean):Inverter(){

            override val title: String
                get() {
                    return if (isChinese)"高压储能" else "high Hybird Inverter"
                }
        }
        object OtherInverter :Inverter(){

            override val title: String
                get() {
                    return "--"
                }
        }
    }

    val inverter: Inverter by lazy {
        // Only three of the eight patterns of positions 2..0 are named. All clear gives on-grid,
        // only 0 set gives low hybrid, and only 1 set gives high hybrid. For example, 0 and 1 both
        // set, or 2 set, ends in OtherInverter.
        if (!isBitValueTrue(binary,2)
            && !isBitValueTrue(binary,1)
            && !isBitValueTrue(binary,0)){
            Inverter.OnGridPVInverter(isChinese())
        }else if (!isBitValueTrue(binary,2)
            && !isBitValueTrue(binary,1)
            && isBitValueTrue(binary,0)){
            Inverter.LowHybirdInverter(isChinese())
        }else if (!isBitValueTrue(binary,2)
            && isBitValueTrue(binary,1)
            && !isBitValueTrue(binary,0)){
            Inverter.HighHybirdInverter(isChinese())
        }else{
            Inverter.OtherInverter
        }
    }

    sealed class Phase constructor(){
        abstract val title:String
        data class SinglePhase constructor(val isChinese: Boolean):Phase() {

            override val title: String
                get() {
                    return if (isChinese)"单相" else "single-phase"
                }
        }
        data class SplitPhase constructor(val isChinese: Boolean):Phase() {

            override val title: String
                get() {
                    return if (isChinese)"裂相" else "split-phase"
                }
        }
        data class ThreePhase constructor(val isChinese: Boolean):Phase() {

            override val title: String
                get() {
                    return if (isChinese)"三相" else "three-phase"
                }
        }
        object OtherPhase:Phase() {

            override val title: String
                get() {
                    return "--"
                }
        }
    }

    val phase:Phase by lazy {
        // The same scheme applies to positions 5..3. All clear gives single-phase, only 3 set
        // gives split-phase, and only 4 set gives three-phase. Any other pattern, such as 3 and 4
        // both set, gives OtherPhase.
        if (!isBitValueTrue(binary,5)
            && !isBitValueTrue(binary,4)
            && !isBitValueTrue(binary,3)){
            Phase.SinglePhase(isChinese())
        }else if (!isBitValueTrue(binary,5)
            && !isBitValueTrue(binary,4)
            && isBitValueTrue(binary,3)){
            Phase.SplitPhase(isChinese())
        }else if (!isBitValueTrue(binary,5)
            && isBitValueTrue(binary,4)
            && !isBitValueTrue(binary,3)){
            Phase.ThreePhase(isChinese())
        }else{
            Phase.OtherPhase
        }
    }


    /**
     * Declared inner so its lazy values can hand the owning item to mpptNum and mpptTitle, and
     * mpptTitle also receives this MPPT instance.
     */
    inner class MPPT constructor(){
        val num:Int by lazy { mpptNum(this@InverCharacterItem) }
        val title:String by lazy { mpptTitle(this@InverCharacterItem,this) }
    }
    /**
     * Built with the item, but num and title are not computed until first read.
     */
    val mppt:MPPT = MPPT()
    inner class Gen constructor(){
        val enable:Boolean by lazy { genEnable(this@InverCharacterItem) }
        val title:String by lazy { genTitle(this,this@InverCharacterItem) }
    }
    val gen:Gen = Gen()

    internal fun isChinese():Boolean{
        return isChineseValue
    }

    /**
     * Calling this forces all four lazy labels, including the mppt and gen helpers, to be
     * computed.
     */
    override fun toString(): String {
        return "${inverter.title},${phase.title},${mppt.title},${gen.title}"
    }
}
