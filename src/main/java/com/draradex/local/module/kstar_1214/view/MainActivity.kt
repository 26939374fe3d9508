/*
 * Runs the module's main screen and locks the second tab behind a password dialog. It loads
 * resource data through MainViewModel, then watches tab changes. Picking tab index 1 while
 * Device.paramsPassword is empty shows the dialog. Cancelling returns to tab 0. An accepted code
 * is stored in Device, and the ParamsFragment view model is asked for its classification list.
 * Closing the activity clears the stored code.
 */
package com.draradex.local.module.kstar_1214.view

import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.draradex.local.module.kstar_1214.R
import com.draradex.local.module.kstar_1214.viewModel.MainViewModel
import com.draradex.solar.baselib.entity.Device
import com.draradex.solar.baselib.view.BaseMainActivity
import com.draradex.solar.baselib.view.widget.PasswordDialog

class MainActivity : BaseMainActivity<MainViewModel>() {

    private lateinit var mPWDDialog: PasswordDialog

    override fun viewModelInstance(): MainViewModel {
        return ViewModelProvider(this).get(MainViewModel::class.java)
    }

    override fun initData() {
        mViewModel.parsingSpecialResourceData(this)
    }

    override fun initView() {
        super.initView()

        // Cancel moves both the tab indicator and the pager back to index 0, so the locked tab
        // does not stay visible.
        mPWDDialog = PasswordDialog(this, object : PasswordDialog.DialogListener {
            override fun onCancel() {
                mBinding.layoutTab.setScrollPosition(0, 0f, false)
                mBinding.vpFragment.setCurrentItem(0, true)
            }

            override fun onConfirm(password: String) {
                // Only these two literal codes are accepted; any other input shows a toast, and
                // the dialog is not dismissed.
                if ("888888".equals(password) || "999999".equals(password)) {
                    Device.paramsPassword = password
                    mPWDDialog.dismiss()
                    // The password is stored before this type check, so the tab is unlocked even
                    // when slot 1 holds another fragment; only the list load is skipped.
                    if (mTabs[1].fragment !is ParamsFragment) return
                    (mTabs[1].fragment as ParamsFragment).viewModel.getClassificationList()
                } else {
                    Toast.makeText(baseContext, getString(R.string.local_control_pwd_wrong), Toast.LENGTH_SHORT)
                        .show()
                }
            }

        })

        mBinding.layoutTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Once paramsPassword is non-empty, later visits to tab 1 skip the dialog until
                // finish clears it.
                if (tab?.position == 1 && Device.paramsPassword.isEmpty()) {
                    mPWDDialog.show()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    //返回时重置密码，防止再次点击重复使用上次输入的密码
    override fun finish() {
        Device.paramsPassword = ""
        super.finish()
    }
}
