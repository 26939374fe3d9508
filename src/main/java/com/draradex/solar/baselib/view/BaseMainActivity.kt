/*
 * Sets up a device main screen for a subclass that supplies the view model and the data loading.
 * onCreate builds the view model and binds it with the activity as lifecycle owner. It then reads
 * the tabs once, and only after that builds the views and loads data. Pages switch only through
 * the tabs, since swiping the pager is turned off.
 */
package com.draradex.solar.baselib.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.draradex.solar.baselib.R
import com.draradex.solar.baselib.databinding.LocalControlActivityBaseMainBinding
import com.draradex.solar.baselib.entity.FragmentTab
import com.draradex.solar.baselib.viewModel.AbsBaseMainViewModel
import com.google.android.material.tabs.TabLayout

/**
 * A device's main screen: title bar, one page per tab of the view model, tabs at the bottom.
 */
abstract class BaseMainActivity<VM : AbsBaseMainViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM
    lateinit var mBinding: LocalControlActivityBaseMainBinding
    lateinit var mTabs: ArrayList<FragmentTab>

    abstract fun viewModelInstance(): VM

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = viewModelInstance()
        mBinding = DataBindingUtil.setContentView(this, R.layout.local_control_activity_base_main)
        mBinding.viewModel = mViewModel
        // Without a lifecycle owner, the binding's LiveData fields would not be observed.
        mBinding.lifecycleOwner = this
        // Read before initView, whose adapter and tab list use mTabs.
        mTabs = mViewModel.getFragmentTabs()
        initView()
        initData()
    }

    open fun initView() {
        mBinding.btnBack.setOnClickListener { finish() }
        mBinding.vpFragment.isUserInputEnabled = false
        mBinding.vpFragment.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = mTabs.size
            override fun createFragment(position: Int): Fragment = mTabs[position].fragment
        }
        mTabs.forEach {
            mBinding.layoutTab.addTab(mBinding.layoutTab.newTab().setText(it.textRes).setIcon(it.iconImgRes))
        }
        // Colors come from the first tab only, or from the library selector when there are no
        // tabs.
        mBinding.layoutTab.tabTextColors = getColorStateList(mTabs.firstOrNull()?.textColorRes ?: R.color.local_control_selector_main_tab)
        // Added after the tabs, so TabLayout's automatic selection of the first added tab does not
        // reach the listener; the pager already starts at page 0.
        mBinding.layoutTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0; false skips the smooth scroll.
                mBinding.vpFragment.setCurrentItem(tab?.position ?: 0, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }
}
