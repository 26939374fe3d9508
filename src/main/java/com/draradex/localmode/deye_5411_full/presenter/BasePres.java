package com.draradex.localmode.deye_5411_full.presenter;

import android.content.Context;

/**
 * Description：
 * 父类Presenter
 * </p>
 *
 * @param <ViewCallback> 对应的界面回调
 */
public class BasePres<ViewCallback> {

    /**
     * 上下文
     */
    private final Context mContext;

    /**
     * 界面回调
     */
    private ViewCallback mViewCallback;

    public BasePres(Context context) {
        this.mContext = context;
    }


    /**
     * <p>
     * 绑定View
     *
     * @param callback callback
     */
    public void attachView(ViewCallback callback) {
        // Replaces any earlier callback; only one view is held at a time.
        this.mViewCallback = callback;
    }


    /**
     * <p>
     * 解绑View
     */
    public void detachView() {
        this.mViewCallback = null;
    }


    /**
     * <p>
     * 获取上下文
     *
     * @return Context
     */
    protected final Context getContext() {
        return mContext;
    }

    /**
     * <p>
     *  获取界面回调
     * </p>
     *
     * @return ViewCallback
     */
    protected final ViewCallback getViewCallback() {
        return mViewCallback;
    }

    /**
     * <p>
     * 是否与界面绑定
     * </p>
     *
     * @return true为已绑定，反之未绑定
     */
    public boolean isAttach() {
        // Attached only while a callback is set; after detachView getViewCallback returns null, so
        // callers should check this first.
        return mViewCallback != null;
    }
}
