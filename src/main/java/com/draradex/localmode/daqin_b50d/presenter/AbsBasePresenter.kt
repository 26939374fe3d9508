/*
 * Keeps an optional model and a view callback that subclasses reach through getViewCallback.
 * attachView sets the callback, detachView clears it, and isAttachView reports whether one is set.
 */
package com.draradex.localmode.daqin_b50d.presenter

import android.content.Context

abstract class AbsBasePresenter<Model,ViewCallback>(val context: Context)
{
    var model: Model? = null

    private var callback: ViewCallback? = null

    protected fun getViewCallback(): ViewCallback?
    {
        return callback
    }

    open fun attachView(viewCallback: ViewCallback?)
    {
        callback = viewCallback
    }

    fun detachView()
    {
        callback = null
    }

    fun isAttachView():Boolean
    {
        return callback != null
    }
}
