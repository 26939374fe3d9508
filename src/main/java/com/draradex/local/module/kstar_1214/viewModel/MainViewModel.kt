package com.draradex.local.module.kstar_1214.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.draradex.local.module.kstar_1214.R
import com.draradex.local.module.kstar_1214.model.power.PowerInfo
import com.draradex.local.module.kstar_1214.view.ParamsFragment
import com.draradex.solar.baselib.entity.FragmentTab
import com.draradex.solar.baselib.viewModel.AbsBaseMainViewModel
import com.draradex.solar.baselib.util.MoshiUtil

/** The KSTAR main screen: a real-time tab and a parameter tab, and the model power table. */
class MainViewModel : AbsBaseMainViewModel() {

    val powerInfos = MutableLiveData<List<PowerInfo>>(emptyList())

    override fun getFragmentTabs(): ArrayList<FragmentTab> = arrayListOf(
        FragmentTab(ParamsFragment.newInstance(REAL_TIME_ASSET, true), R.string.local_control_realtime, iconImgRes = R.drawable.local_control_ic_tab),
        FragmentTab(ParamsFragment.newInstance(PARAMS_ASSET, false), R.string.local_control_params, iconImgRes = R.drawable.local_control_ic_tab)
    )

    /** Reads the model power table (rated/max power and effective PV inputs per model code). */
    fun parsingSpecialResourceData(context: Context) {
        val json = context.assets.open(POWER_ASSET).bufferedReader().use { it.readText() }
        powerInfos.value = MoshiUtil.listFromJson(json, PowerInfo::class.java)
    }

    companion object {
        const val REAL_TIME_ASSET = "local/kstar_1214_realtime.json"
        const val PARAMS_ASSET = "local/kstar_1214_params.json"
        const val POWER_ASSET = "local/kstar_1214_power.json"
    }
}
