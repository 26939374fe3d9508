/*
 * Immutable record describing one power model: its code in decimal and hex form, model name, rated
 * and maximum power, and two lists of Group entries.
 */
package com.draradex.local.module.kstar_1214.model.power

import com.draradex.local.module.kstar_1214.model.Group

data class PowerInfo(
    val decCode: Int,
    val hexCode: String,
    val model: String,
    val ratedPower: Double,
    val maxPower: Double,
    val effectPV: ArrayList<Group>,
    val effectString: ArrayList<Group>,
) {


}
