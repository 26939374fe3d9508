/*
 * Drives one page. initData creates an ItemsModel for the page's mode and asks it for categories.
 * getCategories builds one tab per category and selects the first, and the tab listener then
 * stores that category, loads its items and reads their values. The fragment is the model's
 * callback: getItems and getItemValue arrive from the model and update the adapter. Edits flow
 * item → dialog → hex string → model.writeItemValue, and every write result starts a fresh read.
 * The realTime argument sets both the model's mode and whether rows can be edited.
 */
package com.draradex.localmode.daqin_b50d.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.bigkoo.pickerview.TimePickerView
import com.draradex.localmode.daqin_b50d.R
import com.draradex.localmode.daqin_b50d.contract.IBaseContract
import com.draradex.localmode.daqin_b50d.entity.Category
import com.draradex.localmode.daqin_b50d.entity.Item
import com.draradex.localmode.daqin_b50d.entity.OptionRange
import com.draradex.localmode.daqin_b50d.model.ItemsModel
import com.draradex.localmode.daqin_b50d.view.adapter.ItemsAdapter
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseFragment
import com.draradex.localmode.widget.LocalChoiceDialog
import com.draradex.localmode.widget.LocalInputDialog
import com.google.android.material.tabs.TabLayout

/**
 * One main-screen tab: the catalog's categories as tabs over the selected category's items; pull
 * to re-read; on the settings page a tap edits the item (input, single choice or time), writes it
 * and reads again.
 */
class ItemsFragment : AbsBaseFragment<ItemsFragment.PageBinding>(), IBaseContract.IModelCallback {

    /**
     * Builds the layout in code: a vertical LinearLayout with the scrollable tab strip on top and
     * the pull-to-refresh list below. The refresh layout gets height 0 with weight 1, so it fills
     * whatever height the tabs leave.
     */
    class PageBinding(inflater: LayoutInflater) : ViewBinding {
        private val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val tabs = TabLayout(inflater.context).apply { tabMode = TabLayout.MODE_SCROLLABLE }
        val refresh = SwipeRefreshLayout(inflater.context)
        val list = RecyclerView(inflater.context)

        init {
            root.addView(tabs)
            refresh.addView(list)
            root.addView(refresh, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }

        override fun getRoot() = root
    }

    /**
     * Set in initData; any path that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: ItemsModel
    private val adapter = ItemsAdapter()
    private var categories: List<Category> = emptyList()
    /**
     * The category whose items are shown. It stays null until the first tab is selected, and
     * readValues does nothing while it is null.
     */
    private var category: Category? = null
    private var realTime = false

    override fun bindingView(inflater: LayoutInflater, container: ViewGroup?) = PageBinding(inflater)

    /**
     * Missing arguments give false, so the page acts as the settings page and its rows can be
     * edited.
     */
    override fun initArgumentData() {
        realTime = arguments?.getBoolean(ARG_REAL_TIME) ?: false
    }

    override fun initWidget() {
        bindingView.list.layoutManager = LinearLayoutManager(context)
        bindingView.list.adapter = adapter
    }

    override fun initListener() {
        bindingView.refresh.setOnRefreshListener {
            // The spinner is stopped at once; progress shows as "…" in each row instead.
            bindingView.refresh.isRefreshing = false
            readValues()
        }
        bindingView.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showCategory(categories[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Tapping the tab that is already selected re-reads its values without rebuilding the
            // item list.
            override fun onTabReselected(tab: TabLayout.Tab) = readValues()
        })
        adapter.setItemClickListener { _, position -> if (!realTime) edit(adapter.getData(position)) }
    }

    override fun initData() {
        model = ItemsModel(requireContext(), this, realTime)
        model.refreshCategories()
    }

    override fun getCategories(categories: List<Category>) {
        this.categories = categories
        // Tabs are added with selection off, so adding them triggers no selection callback. The
        // explicit select of tab 0 below then fires onTabSelected exactly once.
        categories.forEach { bindingView.tabs.addTab(bindingView.tabs.newTab().setText(it.catalogTitle), false) }
        // An empty category list leaves no tab selected, so category stays null and nothing is
        // read.
        if (categories.isNotEmpty()) bindingView.tabs.getTabAt(0)?.select()
    }

    private fun showCategory(category: Category) {
        this.category = category
        model.refreshItems(category)
        readValues()
    }

    /** Reads the category's values; clicks stay off until every group answered. */
    fun readValues() {
        val category = category ?: return
        // Every item, hidden ones included, is marked loading before the model call, so each row
        // shows "…" until its value arrives.
        category.items.forEach { it.isLoading = true }
        adapter.setItemClickable(false)
        // Hidden items are left out of the shown list, but the model receives the full item list,
        // so their values are read as well.
        adapter.datas = category.items.filter { !it.isHidden }
        model.refreshItemValue(category, category.items)
    }

    override fun getItems(items: List<Item>) {
        // The model can answer after the view is destroyed; returning here keeps the dead view
        // untouched.
        if (view == null) return
        items.forEach { it.isLoading = false }
        // Clearing isLoading and turning clicks back on ends the read that readValues started.
        adapter.datas = items.filter { !it.isHidden }
        adapter.setItemClickable(true)
    }

    override fun getItemValue(item: Item) {
        item.isLoading = false
        // indexOf uses Item.equals on the shown list. A hidden item, or one from a category no
        // longer shown, gives -1, and no row is redrawn.
        val position = adapter.datas.indexOf(item)
        if (position >= 0) adapter.notifyItemChanged(position)
    }

    private fun edit(item: Item) {
        // Interaction codes pair up by dialog kind: 1 and 3 open text input, 4 and 6 a single
        // choice, 10 and 12 a time picker. Any other code opens nothing.
        when (item.interaction) {
            1, 3 -> {
                // The dialog is given item.isOutOfInputRange as its check on the entered text. On
                // confirm, the item converts the input to hex.
                val dialog = LocalInputDialog(requireContext(), item.getItemTitle()) { item.isOutOfInputRange(it) }
                dialog.setOnConfirmClickListener { write(item, item.getHexFromInputValue(dialog.inputValue)) }
                dialog.show()
            }
            4, 6 -> {
                val dialog = LocalChoiceDialog<OptionRange>(requireContext(), item.getItemTitle(), item.optionRanges) { it.value }
                dialog.setSingleChoiceListener { write(item, item.getHexFromSingleChoiceValue(it)) }
                dialog.show()
                dialog.setDefault(item.getSingleChoiceKeyIndex())
            }
            // The picker's type comes from the item, and the chosen Date is converted to hex by
            // the item before writing.
            10, 12 -> TimePickerView.Builder(requireContext()) { date, _ -> write(item, item.getHexFromTimeValue(date)) }
                .setType(item.getTimePickerViewType())
                .setCancelText(getString(R.string.local_daqin_cancel))
                .setSubmitText(getString(R.string.local_daqin_confirm))
                .build().show()
        }
    }

    private fun write(item: Item, hex: String) {
        // An empty hex string sends nothing and shows no toast.
        if (hex.isEmpty()) return
        // The result callback returns early once the view is gone. Otherwise it shows a toast and
        // re-reads the category whether ok is true or false, so the rows show what the device now
        // holds.
        model.writeItemValue(item, hex) { ok ->
            if (view == null) return@writeItemValue
            Toast.makeText(context, if (ok) "Written" else "Write failed", Toast.LENGTH_SHORT).show()
            readValues()
        }
    }

    companion object {
        const val ARG_REAL_TIME = "realTime"

        @JvmStatic
        fun newInstance(realTime: Boolean) = ItemsFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_REAL_TIME, realTime) }
        }
    }
}
