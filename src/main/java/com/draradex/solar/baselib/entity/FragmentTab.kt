/*
 * Describes one main tab: its fragment, label text, label color and icon resource ids. The color
 * defaults to a selector resource.
 */
package com.draradex.solar.baselib.entity

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.draradex.solar.baselib.R

/**
 * The annotations let lint check that each Int is the right kind of resource.
 */
data class FragmentTab(val fragment: Fragment,
                       @StringRes
                       val textRes: Int,
                       @ColorRes
                       val textColorRes:Int = R.color.local_control_selector_main_tab,
                       @DrawableRes
                       val iconImgRes:Int)
