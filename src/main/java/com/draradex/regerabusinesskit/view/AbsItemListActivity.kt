/*
 * Builds a tabbed pager of categories from the launch intent and hands the list and the starting
 * tab to the view model. initWidget reads categoryList, so getIntentData has to fill it first.
 * Subclasses supply the page fragment for each category.
 */
package com.draradex.regerabusinesskit.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerakitActivityItemListBinding
import com.draradex.regerabusinesskit.viewModel.ItemListViewModel
import com.draradex.regerakit.entity.item.TabCategory
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Item list screen: one tab and page (fragment F) per category of the extra "categoryList",
 * opened at "selectCategoryPosition". A page of a locked category asks for its password and
 * sets RESULT_OK once unlocked.
 */
abstract class AbsItemListActivity<VM : ItemListViewModel, F : Fragment> :
    AbsBaseActivity<RegerakitActivityItemListBinding, VM>() {

    var categoryList = ArrayList<TabCategory>()
        private set

    private var selectCategoryPosition = 0

    override fun layoutId(): Int = R.layout.regerakit_activity_item_list

    abstract fun viewPagerFragment(category: TabCategory): F

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getIntentData() {
        // A missing or mistyped extra gives an empty list and position 0 rather than an error.
        categoryList = intent.getSerializableExtra("categoryList") as? ArrayList<TabCategory> ?: ArrayList()
        selectCategoryPosition = intent.getSerializableExtra("selectCategoryPosition") as? Int ?: 0
        viewModel.categoryListResData = categoryList
        viewModel.selectCategoryPosition = selectCategoryPosition
    }

    override fun initWidget() {
        bindingView.btnBack.setOnClickListener { finish() }
        bindingView.vpItemList.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = categoryList.size

            override fun createFragment(position: Int): Fragment = viewPagerFragment(categoryList[position])
        }
        // Tab titles come from each category's title text; a category with no title gets a blank
        // tab.
        TabLayoutMediator(bindingView.lyTab, bindingView.vpItemList) { tab, position ->
            tab.text = categoryList[position].title?.txt
        }.attach()
        // Passing false jumps to the start tab without a scroll animation.
        bindingView.vpItemList.setCurrentItem(selectCategoryPosition, false)
    }

    override fun observeLiveData() {}
}
