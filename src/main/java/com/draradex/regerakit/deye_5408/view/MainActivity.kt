/*
 * Gives the shared main screen its 5408 MainViewModel through data binding, and names
 * ItemListActivity as the target of the intent the base class asks for.
 */
package com.draradex.regerakit.deye_5408.view

import android.content.Intent
import com.draradex.regerabusinesskit.view.AbsMainActivity
import com.draradex.regerakit.deye_5408.viewModel.MainViewModel

class MainActivity : AbsMainActivity<MainViewModel>() {
    override fun initViewModel() {
        viewModel = MainViewModel()
        bindingView.viewModel = viewModel
        bindingView.lifecycleOwner = this
    }

    override fun itemListActivityIntent(): Intent = Intent(this, ItemListActivity::class.java)
}
