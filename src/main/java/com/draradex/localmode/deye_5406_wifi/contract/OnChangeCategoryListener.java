package com.draradex.localmode.deye_5406_wifi.contract;

/** Lets the parameter page lock the tab switch while it talks to the device. */
public interface OnChangeCategoryListener {
    void onChangeEnable(boolean enable);
}
