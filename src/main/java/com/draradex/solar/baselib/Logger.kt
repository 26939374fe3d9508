/*
 * Wraps android.util.Log for the whole process. Each level prints under one shared tag, and
 * messages are dropped until setDebug turns debug mode on.
 */
package com.draradex.solar.baselib

import android.util.Log

object Logger {

    private var debugMode = false
    private var TAG = "LocalMode"

    fun v(msg:String){
        if (debugMode){
            Log.v(TAG,msg)
        }
    }

    fun d(msg:String){
        if (debugMode){
            Log.d(TAG,msg)
        }
    }

    fun i(msg:String){
        if (debugMode){
            Log.i(TAG,msg)
        }
    }

    fun w(msg:String){
        if (debugMode){
            Log.w(TAG,msg)
        }
    }

    fun e(msg:String){
        if (debugMode){
            Log.e(TAG,msg)
        }
    }

    /**
     * Leaving out the tag keeps the current one, so calling with only a flag changes nothing else.
     */
    fun setDebug(isDebug:Boolean,tag:String=TAG){
        debugMode = isDebug
        TAG = tag
    }
}
