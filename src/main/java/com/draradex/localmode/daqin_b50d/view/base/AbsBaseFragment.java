/*
 * Base fragment for screens built on view binding: onCreateView gets the binding from the subclass
 * and returns its root, and onViewCreated then runs the overridable hooks in a fixed order, from
 * argument data through to data loading.
 */
package com.draradex.localmode.daqin_b50d.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.basecomponent.fragment.AbstractFragment;

public abstract class AbsBaseFragment<V extends ViewBinding> extends AbstractFragment<AbstractActivity> {
    private V mViewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed to the subclass so the inflated layout can take its layout
        // parameters; the binding must not be null.
        mViewBinding = bindingView(inflater, container);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Arguments are read first, so the later hooks can use them; the binding is already set
        // when all hooks run.
        initArgumentData();
        initWidget();
        initListener();
        initPresenter();
        initData();
    }

    /**
     * Null before onCreateView has run.
     */
    protected V getBindingView() {
        return mViewBinding;
    }

    protected void initArgumentData() {
    };

    protected abstract V bindingView(LayoutInflater inflater, ViewGroup container);

    protected void initWidget() {
    };

    protected void initListener() {
    };


    protected void initPresenter() {
    };

    protected void initData() {
    };
}
