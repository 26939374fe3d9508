/*
 * Base presenter holding a Context and an optional view callback: attachView sets the callback,
 * detachView clears it, and isAttach reports whether one is set, so subclasses can check it before
 * using getViewCallback.
 */
package com.draradex.localmode.daqin_b50d.presenter;

import android.content.Context;

public class BasePres<ViewCallback> {
    private final Context mContext;
    private ViewCallback mViewCallback;

    public BasePres(Context context) {
        this.mContext = context;
    }

    /**
     * @param viewCallback {@link ViewCallback}
     */
    public void attachView(ViewCallback viewCallback) {
        this.mViewCallback = viewCallback;
    }

    public void detachView() {
        this.mViewCallback = null;
    }

    protected final Context getContext() {
        return mContext;
    }

    protected final ViewCallback getViewCallback() {
        // Null before attachView and after detachView.
        return mViewCallback;
    }

    public boolean isAttach() {
        return mViewCallback != null;
    }
}
