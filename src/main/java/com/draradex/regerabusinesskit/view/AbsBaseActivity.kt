/*
 * Base activity that inflates a data-binding layout and matches the status bar text colour to
 * night mode. It runs a fixed set-up sequence in onCreate. Subclasses supply the layout and view
 * model and may override the other hooks. It also offers toast and loading dialog helpers, and
 * keeps a reference to the last dialog shown.
 */
package com.draradex.regerabusinesskit.view

import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

import com.draradex.regerabusinesskit.view.widget.DefaultToast
import com.draradex.regerabusinesskit.view.widget.LoadingDialog

abstract class AbsBaseActivity<V : ViewDataBinding, VM: ViewModel> : AppCompatActivity() {

    lateinit var bindingView: V
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindingView must be set first, because setStatusBarTextColor reads its root view.
        bindingView = DataBindingUtil.setContentView(this, layoutId());
        setStatusBarTextColor()
        // The view model is set up before intent data and widgets, so those hooks can use it.
        // Observers attach once widgets exist and before initData runs.
        initViewModel()
        getIntentData()
        initWidget()
        observeLiveData()
        initData()
    }

    /**
     * 设置深色/浅色 StatusBar 字体颜色
     */
    private fun setStatusBarTextColor() {
        // The controller may be null, and then both branches do nothing through the safe calls.
        val insetsController = ViewCompat.getWindowInsetsController(bindingView.root)
        val nightMode =
            baseContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // A light status bar draws dark text, so night mode turns it off.
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            //深色
            insetsController?.isAppearanceLightStatusBars = false
        } else {
            //浅色
            insetsController?.isAppearanceLightStatusBars = true
        }
    }

    protected abstract fun layoutId(): Int

    protected abstract fun initViewModel()

    protected open fun getIntentData() {

    }

    protected open fun initWidget() {

    }

    protected open fun initData() {

    }

    protected abstract fun observeLiveData()


    protected fun showToast(message: String) {
        DefaultToast(this, message).show()
    }

    private var mLoadingDialog: LoadingDialog? = null

    protected fun showLoading(message: String = "") {
        mLoadingDialog = LoadingDialog(this, message)
        mLoadingDialog?.show()
    }

    /**
     * If showLoading was never called, the reference is null and this does nothing.
     */
    protected fun hideLoading() {
        mLoadingDialog?.dismiss()
    }

}
