package com.draradex.localmode.deye_5411_full.contract;

/** Lets the parameter page lock the tab switch while it talks to the device. */
public interface IChangeCategoryListener {
    void onChangeCategoryEnable(boolean enable);
}
