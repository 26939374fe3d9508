/*
 * Base fragment that inflates its view binding in onCreateView and, once the view exists, runs
 * empty hooks in the order getArgumentData, initWidget, initListener, initPresenter, initData;
 * subclasses override bindingView and whichever hooks they need.
 */
package com.draradex.localmode.deye_5406_wifi.view.base;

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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getBindingView returns null before this runs, so code touching the binding must run
        // after onCreateView.
        mViewBinding = bindingView(inflater, container);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArgumentData();
        initWidget();
        initListener();
        initPresenter();
        initData();
    }

    /**
     * Must return a non-null binding; its root becomes the fragment's view.
     */
    protected abstract V bindingView(LayoutInflater inflater, ViewGroup container);

    protected V getBindingView() {
        return mViewBinding;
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
