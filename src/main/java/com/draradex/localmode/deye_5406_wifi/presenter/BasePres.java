/*
 * Base presenter holding a Context fixed at construction and one view callback that can be
 * attached, replaced or cleared; subclasses read both through final getters, and isAttach reports
 * whether a callback is currently set.
 */
package com.draradex.localmode.deye_5406_wifi.presenter;

import android.content.Context;

public class BasePres<ViewCallback> {

    private ViewCallback mViewCallback;
    private final Context mContext;

    public BasePres(Context context) {
        mContext = context;
    }

    public void attachView(ViewCallback viewCallback) {
        mViewCallback = viewCallback;
    }

    public void detachView() {
        mViewCallback = null;
    }

    public boolean isAttach() {
        return mViewCallback != null;
    }

    protected final ViewCallback getViewCallback() {
        return mViewCallback;
    }

    protected final Context getContext() {
        return mContext;
    }
}
