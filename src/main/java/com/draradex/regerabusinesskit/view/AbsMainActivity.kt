/*
 * Shows a category menu, a debug-category entry and a communication bar with the live Wi‑Fi or
 * Bluetooth link state, and sends the user on to an item-list screen or DebugActivity. onCreate
 * starts one background timer task, chosen by DeviceManager's communication type, that checks the
 * link every five seconds and posts the result to setCommunicationStatusView on the UI thread.
 * initData asks the view model to parse config and load categories, and the LiveData observers
 * fill the adapter and the debug entry. A category that still has passwords is opened only through
 * PasswordDialog. A confirmed password clears the matching password lists, which unlocks those
 * categories for the rest of the session.
 */
package com.draradex.regerabusinesskit.view

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.draradex.localmodelibraryble.helper.BleHelper
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerakitActivityMainBinding
import com.draradex.regerabusinesskit.view.adapter.AbsBaseListAdapter
import com.draradex.regerabusinesskit.view.adapter.CategoryListAdapter
import com.draradex.regerabusinesskit.view.widget.PasswordDialog
import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel
import com.draradex.regerakit.constant.CommunicationType
import com.draradex.regerakit.entity.item.TabCategory
import com.draradex.regerakit.manager.DeviceManager
import com.draradex.regerakit.util.LoggerUtil
import com.draradex.regerakit.util.getConnectWifiSsid
import com.draradex.regerakit.util.intentToWifi
import java.util.Timer
import java.util.TimerTask

/**
 * 主页面 抽象基类
 * 功能1: 调试类别菜单入口
 */
abstract class AbsMainActivity<tVM : AbsMainViewModel> : AbsBaseActivity<RegerakitActivityMainBinding, tVM>() {
    /**
     * 类别列表适配器
     */
    private lateinit var mCategoryListAdapter: CategoryListAdapter

    /**
     * One Timer serves both link checks; the two schedule methods return early on the wrong
     * communication type, so at most one repeating task is ever placed on it.
     */
    private val mTimer: Timer = Timer()
    /**
     * Period in milliseconds for the link checks; each task starts with zero delay, so the first
     * check runs at once and then every 5000 ms.
     */
    private val mTimerPeriod: Long = 5000

    /**
     * ItemList页面 活动结果检查
     */
    private val mItemListRequestCode = 1

    override fun layoutId(): Int {
        return R.layout.regerakit_activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls are made; each one returns unless its own communication type is active.
        wifiCommunicationStatusTimer() // 根据通信信息 执行通信状态检查计时器
        bleCommunicationStatusTimer()
    }

    /**
     * 根据通信类别 执行通信状态检查计时器(wifi)
     */
    private fun wifiCommunicationStatusTimer() {
        if (DeviceManager.getCommunicationType() !== CommunicationType.Wifi) return
        // 通过wifi连接
        mTimer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer thread, so the SSID is read here and only the view update is
                // posted to the UI thread.
                val connectWifiSsid: String = getConnectWifiSsid(application)
                runOnUiThread {
                    // The link counts as normal when the SSID contains the device serial number,
                    // e.g. SSID "AP-SN123" with serial "SN123" is normal and any other network
                    // shows as disconnected.
                    if (connectWifiSsid.contains(DeviceManager.getDeviceSN())) {
                        LoggerUtil.i("AP网络连接: " + connectWifiSsid + "正常")
                        setCommunicationStatusView(true)
                    } else {
                        LoggerUtil.i("AP网络连接: 已断开")
                        setCommunicationStatusView(false)
                    }
                }
            }
        }, 0, mTimerPeriod)
    }

    /**
     * 根据通信类别 执行通信状态检查计时器(ble)
     */
    private fun bleCommunicationStatusTimer() {
        if (DeviceManager.getCommunicationType() !== CommunicationType.Bluetooth) return
        // 通过蓝牙连接
        mTimer.schedule(object : TimerTask() {
            override fun run() {
                // The BLE helper is queried on the Timer thread; a null device means no
                // connection, which turns the bar to its disconnected state.
                val connectDevice: BleDevice? = BleHelper.getInstance().getConnectDevice()
                runOnUiThread {
                    if (connectDevice != null) {
                        LoggerUtil.i("蓝牙连接: " + connectDevice.getBleName() + "正常")
                        setCommunicationStatusView(true)
                    } else {
                        LoggerUtil.i("蓝牙连接: 已断开")
                        setCommunicationStatusView(false)
                    }
                }
            }
        }, 0, mTimerPeriod)
    }

    override fun initWidget() {
        super.initWidget()
        bindingView!!.lyTitlebar.btnBack.setOnClickListener { finish() }
        // 类别列表自身不滚动
        bindingView!!.lvCatrgoryList.setLayoutManager(object : LinearLayoutManager(this) {
            // Returning false turns off vertical scrolling in the category list itself.
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        // The adapter gets the click listener field, which decides between the password dialog and
        // a direct jump.
        this.mCategoryListAdapter = CategoryListAdapter(mCategoryListClickListener)
        bindingView!!.lvCatrgoryList.setAdapter(mCategoryListAdapter)
        // With no debug category or an empty password list the debug screen opens directly;
        // otherwise the password dialog is shown in debug mode (false, position unused).
        bindingView!!.lyDebugCategory.getRoot().setOnClickListener(View.OnClickListener {
            if (viewModel!!.debugCategory.value == null || viewModel!!.debugCategory.value!!.getPasswords().isEmpty()) intentToDebugActivity() else if (viewModel!!.debugCategory.value!!.getPasswords().isNotEmpty()) showPWDDialog(false, 0)
        })
        setCommunicationView()
    }

    /**
     * 设置通信栏页面
     */
    private fun setCommunicationView() {
        // Sets the icon before the first timer tick: it resolves a theme attribute to a drawable
        // resource, choosing the Wi‑Fi attribute or, for any other type, the Bluetooth one.
        val iconAttr: Int = if (DeviceManager.getCommunicationType() === CommunicationType.Wifi) R.attr.regerakit_icon_network_link else R.attr.regerakit_icon_bluetooth_link
        val typedValue: TypedValue = TypedValue()
        getTheme().resolveAttribute(iconAttr, typedValue, true)
        bindingView!!.lyCommunicationbar.ivCommunicationIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, typedValue.resourceId, null))
        bindingView!!.lyCommunicationbar.btnConnect.setOnClickListener(View.OnClickListener {
            if (DeviceManager.getCommunicationType() === CommunicationType.Wifi) {
                // wifi连接
                intentToWifi(this)
            } else {
                // 蓝牙连接
                showLoading(getString(R.string.regerakit_loading2))
                // The loading indicator shown above stays until the next timer tick, because
                // setCommunicationStatusView always calls hideLoading.
                BleHelper.getInstance().reConnectDevice()
            }
        })
    }

    /**
     * 设置通信栏连接状态
     *
     * @param isNormal true-正常; false-断开
     */
    private fun setCommunicationStatusView(isNormal: Boolean) {
        // Called on every tick, so it also ends the loading started by the reconnect button.
        hideLoading()
        val stateIconRes: Int // 通信方式图标
        val statusIconRes: Int // 连接状态图标
        val statusDescriptionRes: Int // 通信连接状态描述
        if (isNormal) {
            stateIconRes = if (DeviceManager.getCommunicationType() === CommunicationType.Wifi) R.drawable.regerakit_light_ic_network_link else R.drawable.regerakit_light_ic_bluetooth_link
            statusIconRes = R.drawable.regerakit_ic_connection_status1
            statusDescriptionRes = if (DeviceManager.getCommunicationType() === CommunicationType.Wifi) R.string.regerakit_communication_wifi_connection_status1 else R.string.regerakit_communication_ble_connection_status1
        } else {
            stateIconRes = if (DeviceManager.getCommunicationType() === CommunicationType.Wifi) R.drawable.regerakit_light_ic_network_break else R.drawable.regerakit_light_ic_bluetooth_break
            statusIconRes = R.drawable.regerakit_ic_connection_status0
            statusDescriptionRes = if (DeviceManager.getCommunicationType() === CommunicationType.Wifi) R.string.regerakit_communication_wifi_connection_status0 else R.string.regerakit_communication_ble_connection_status0
        }
        bindingView!!.lyCommunicationbar.ivCommunicationIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, stateIconRes, null))
        bindingView!!.lyCommunicationbar.ivConnectionStatus.setImageDrawable(ResourcesCompat.getDrawable(resources, statusIconRes, null))
        bindingView!!.lyCommunicationbar.tvConnectionStatus.setText(getString(statusDescriptionRes))
        // The connect button is shown only while the link is broken.
        bindingView!!.lyCommunicationbar.btnConnect.setVisibility(if (isNormal) View.GONE else View.VISIBLE)
    }

    /**
     * 显示密码弹窗
     */
    private fun showPWDDialog(iToItemList: Boolean, selectCategoryPosition: Int) {
        // Copies the passwords that PasswordDialog receives, from the tapped category or from the
        // debug category when it is set; otherwise the list stays empty.
        val passwords: ArrayList<String> = ArrayList()
        if (iToItemList) passwords.addAll(mCategoryListAdapter.getDataList().get(selectCategoryPosition)!!.getPasswords())
        else if (viewModel!!.debugCategory.value != null) passwords.addAll(viewModel!!.debugCategory.value!!.getPasswords())
        val dialog: PasswordDialog = PasswordDialog(this, object : PasswordDialog.DialogListener {
            override fun onConfirm(password: String) {
                if (iToItemList) {
                    // Every category whose password list holds the entered password is unlocked,
                    // not just the tapped one; e.g. categories A [p1] and B [p1, p2] are both
                    // cleared by entering p1.
                    for (i in 0 until mCategoryListAdapter.getDataList().size) {
                        val category: TabCategory = mCategoryListAdapter.getDataList().get(i)
                        for (i1 in 0 until category.getPasswords().size) {
                            if (category.getPasswords().get(i1) == password) {
                                // The inner loop bound was taken before this clear, so the break
                                // right after it keeps the loop from reading indexes of the now
                                // empty list.
                                category.getPasswords().clear()
                                mCategoryListAdapter.notifyItemChanged(i)
                                break
                            }
                        }
                    }
                    // The tapped category is opened whatever the loop above matched.
                    intentToItemListActivity(selectCategoryPosition)
                } else {
                    // Clearing the debug category's passwords lets later clicks on the debug entry
                    // skip the dialog.
                    if (viewModel!!.debugCategory.value != null) viewModel!!.debugCategory.value!!.getPasswords().clear()
                    bindingView!!.lyDebugCategory.setIsLock(false)
                    intentToDebugActivity()
                }
            }

            override fun onCancel() {}
        }, passwords)
        dialog.show()
    }

    // region 页面跳转

    /**
     * 测点列表的Intent
     */
    abstract fun itemListActivityIntent(): Intent

    /**
     * 跳转ItemList页面
     */
    private fun intentToItemListActivity(selectCategoryPosition: Int) {
        // The subclass supplies the target Intent; this method adds the whole category list and
        // the selected index.
        val intent: Intent = itemListActivityIntent()
        val bundle: Bundle = Bundle()
        // The list is put in the bundle as the view model's current value, so it may be null if
        // the category list has not been loaded yet.
        bundle.putSerializable("categoryList", viewModel!!.categoryList.value)
        bundle.putSerializable("selectCategoryPosition", selectCategoryPosition)
        intent.putExtras(bundle)
        // mItemListRequestCode ties this launch to the unlock step in onActivityResult.
        startActivityForResult(intent, mItemListRequestCode)
    }

    /**
     * 跳转调试目标页面
     */
    protected open fun intentToDebugActivity(showGoals: Boolean = false) {
        // Subclasses may override this; showGoals defaults to false and is passed with the current
        // debug category.
        val intent: Intent = Intent(this, DebugActivity::class.java)
        val bundle: Bundle = Bundle()
        bundle.putBoolean("showGoals", showGoals)
        bundle.putSerializable("debugCategory", viewModel!!.debugCategory.value)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    // endregion 页面跳转

    // region LiveDataBus - 设置监听器

    override fun observeLiveData() {
        observeCategoryListLiveData()
        observeDebugCategoryLiveData()
    }

    /**
     * 设置类别列表 监听器
     */
    open fun observeCategoryListLiveData() {
        // Each emitted list replaces the adapter data; the activity is the lifecycle owner of this
        // observer.
        viewModel!!.categoryList.observe(this,
                Observer<ArrayList<TabCategory>> { dataList -> mCategoryListAdapter.setDataList(dataList) })
    }

    /**
     * 设置调试类别 监听器
     */
    open fun observeDebugCategoryLiveData() {
        viewModel!!.debugCategory.observe(this,
                Observer<TabCategory> { category ->
                    bindingView!!.lyDebugCategory.setCategory(category)
                    // Builds a theme attribute name from the category's icon name, e.g. icon name
                    // "debug" gives "regerakit_icon_debug".
                    var iconName: String = "regerakit_icon_" + category.getIconName()
                    // getIdentifier returns 0 when no attribute has that name, which leads to the
                    // empty-icon branch below.
                    val iconId: Int = resources.getIdentifier(iconName, "attr", packageName)
                    val typedValue: TypedValue = TypedValue()
                    // The icon is set only if the attribute exists, the theme resolves it and it
                    // points to a resource; in every other case the icon is cleared.
                    if (iconId != 0 && getTheme().resolveAttribute(iconId, typedValue, true) && typedValue.resourceId != 0) {
                        bindingView!!.lyDebugCategory.ivCategoryIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, typedValue.resourceId, null))
                    } else {
                        bindingView!!.lyDebugCategory.ivCategoryIcon.setImageDrawable(null)
                    }
                    // The lock marker follows the password list, so an empty list shows the entry
                    // unlocked.
                    bindingView!!.lyDebugCategory.setIsLock(category.getPasswords().isNotEmpty())
                })
    }

    // endregion LiveDataBus - 设置监听器

    // region 列表Item点击监听器

    /**
     * 类别列表 点击监听器
     */
    private val mCategoryListClickListener: AbsBaseListAdapter.OnItemClickListener =
        object : AbsBaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A category with passwords goes through the dialog; one without goes straight to
                // the item list at the same position.
                if (mCategoryListAdapter.getDataList().get(position)!!.getPasswords().isNotEmpty()) showPWDDialog(true, position) else intentToItemListActivity(position)
            }
        }

    // endregion 列表Item点击监听器

    // region 数据加载 & 刷新值显

    override fun initData() {
        // Config parsing runs before the two loads, whose results arrive through the categoryList
        // and debugCategory LiveData observed above.
        viewModel!!.parsingConfigFiles(this)
        viewModel!!.getCategoryList()
        viewModel!!.getDebugCategory()
    }

    // endregion 数据加载 & 刷新值显

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) return
        if (requestCode == mItemListRequestCode) {
            // For a result from the item-list launch, this clears the passwords of the adapter
            // entries from index 1 onward and refreshes each one, which unlocks those entries.
            for (i in 1 until mCategoryListAdapter.getDataList().size) {
                mCategoryListAdapter.getDataList().get(i).getPasswords().clear()
                mCategoryListAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun onDestroy() {
        // Cancelling the timer stops future ticks, so none of them posts UI updates after the
        // activity is destroyed.
        mTimer.cancel() // 销毁计时器
        super.onDestroy()
    }
}
