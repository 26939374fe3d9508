/*
 * Base fragment that inflates its view from a view binding supplied by the subclass. Once the view
 * exists, it runs setup hooks in a fixed order: read arguments, set up widgets, listeners and the
 * presenter, then load data. Every hook is empty by default, so subclasses override only the ones
 * they need.
 */
package com.draradex.localmode.deye_5411_full.view.base;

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
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A new binding is made on each onCreateView, so after the view is recreated
        // getBindingView returns the new one.
        mViewBinding = bindingView(inflater, container);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run only after onCreateView has returned the binding root, so every hook can
        // use getBindingView.
        getArgumentData();
        initWidget();
        initListener();
        initPresenter();
        initData();
    }

    protected abstract V bindingView(final LayoutInflater inflater, final ViewGroup container);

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
