/*
 * Base presenter holding an Android context fixed at construction and a view callback that can be
 * attached and detached. Subclasses read both through the final getters and can check isAttach
 * before calling back.
 */
package com.draradex.localmode.deye_5406_ble.presenter;

import android.content.Context;

public class BasePres<ViewCallback> {

    private ViewCallback mViewCallback;
    private final Context mContext;

    public BasePres(Context context) {
        mContext = context;
    }

    public void attachView(ViewCallback iViewCallback) {
        this.mViewCallback = iViewCallback;
    }

    public void detachView() {
        this.mViewCallback = null;
    }

    protected final Context getContext() {
        return mContext;
    }

    protected final ViewCallback getViewCallback() {
        return mViewCallback;
    }

    public boolean isAttach() {
        return null != mViewCallback;
    }
}
