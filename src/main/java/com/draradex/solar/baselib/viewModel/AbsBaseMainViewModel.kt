/*
 * Abstract ViewModel holding device and debug-logging state as LiveData, leaving the tab list to
 * subclasses.
 */
package com.draradex.solar.baselib.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draradex.solar.baselib.entity.Device
import com.draradex.solar.baselib.entity.FragmentTab
import java.util.ArrayList

abstract class AbsBaseMainViewModel : ViewModel(){
    /**
     * Both LiveData start from Device values read when this ViewModel is constructed.
     */
    var device = MutableLiveData(Device.sn)
    var debugLoggerEnable = MutableLiveData(Device.debugEnable)
    abstract fun getFragmentTabs(): ArrayList<FragmentTab>
}
