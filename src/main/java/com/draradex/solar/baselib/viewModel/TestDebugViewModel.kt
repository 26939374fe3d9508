/*
 * Exposes the debug log text as LiveData, read once at creation; clear() empties both logger lists
 * and publishes the rebuilt text.
 */
package com.draradex.solar.baselib.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draradex.solar.baselib.entity.DebugLogger

/** The debug screen: the send/reply log as text. */
class TestDebugViewModel : ViewModel() {
    val logger = MutableLiveData(DebugLogger.getFullLogger())

    fun clear() {
        DebugLogger.sends.clear()
        DebugLogger.replys.clear()
        // Setting value directly means clear() must run on the main thread.
        logger.value = DebugLogger.getFullLogger()
    }
}
