/*
 * A single-method callback taking a view and a position, so Kotlin callers can pass a lambda.
 */
package com.draradex.solar.baselib.view.adapter

import android.view.View

fun interface OnRecyclerViewItemClickListener {
    fun onItemClick(view: View, position: Int)
}
