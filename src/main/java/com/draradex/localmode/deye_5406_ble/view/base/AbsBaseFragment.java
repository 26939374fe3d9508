/*
 * Base fragment that mirrors the activity base. It inflates a view binding in onCreateView and,
 * once the view exists, runs argument reading, widget setup, listeners, presenter creation and
 * data loading in that order. Each hook is empty by default.
 */
package com.draradex.localmode.deye_5406_ble.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.basecomponent.fragment.AbstractFragment;

public abstract class AbsBaseFragment<V extends ViewBinding> extends AbstractFragment<AbstractActivity> {

    private V mViewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getBindingView returns null until this has run.
        mViewBinding = bindingView(inflater, container);
        return mViewBinding.getRoot();
    }

    protected abstract V bindingView(LayoutInflater inflater, ViewGroup container);

    protected V getBindingView() {
        return mViewBinding;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run after super.onViewCreated, so the binding and view are ready. Arguments
        // are read first so that later steps can use them.
        getArgumentData();
        initWidget();
        initListener();
        initPresenter();
        initData();
    }

    protected void getArgumentData() {

    }

    protected void initWidget() {

    }

    protected void initListener() {

    }

    protected void initPresenter() {

    }

    protected void initData() {

    }
}
