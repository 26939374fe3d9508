/*
 * Tells observers whether loading is under way.
 */
package com.draradex.solar.baselib.entity

data class LoadingEvent(val loading:Boolean)
