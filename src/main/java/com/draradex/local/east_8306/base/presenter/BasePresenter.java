package com.draradex.local.east_8306.base.presenter;

import android.content.Context;

/** Holds the context and the attached view; the view is told nothing once detached. */
public abstract class BasePresenter<V> {
    private final Context mContext;
    private V mViewCallback;

    public BasePresenter(Context context) {
        mContext = context;
    }

    public void attachView(V view) {
        mViewCallback = view;
    }

    public void detachView() {
        mViewCallback = null;
    }

    public boolean isViewAttached() {
        return mViewCallback != null;
    }

    public V getViewCallback() {
        return mViewCallback;
    }

    protected Context getContext() {
        return mContext;
    }
}
