package com.draradex.local.module.kstar_1214.model

/** A named group of PV inputs or strings, by their numbers. */
data class Group(val title: String, val indexes: ArrayList<Int>)
