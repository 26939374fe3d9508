/*
 * Base fragment that mirrors the activity base. onCreateView inflates the layout through the
 * subclass's bindingView and returns its root. onViewCreated then runs getArgumentData,
 * initWidget, initListener, initPresenter and initData in that order. The binding is kept for
 * subclasses through getBindingView.
 */
package com.draradex.localControl.invt_ble.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.basecomponent.fragment.AbstractFragment;

/**
 * Fragment基类
 *
 * @param <V> 视图类型
 */
public abstract class AbsBaseFragment<V extends ViewBinding> extends AbstractFragment<AbstractActivity> {
    /**
     * Set in onCreateView and replaced each time the view is created again.
     */
    private V mViewBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        mViewBinding = bindingView(inflater, container);
        // bindingView must return a non-null binding, because getRoot is called on it directly.
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run only after the view exists, so they can reach views through
        // getBindingView.
        getArgumentData();
        initWidget();
        initListener();
        initPresenter();
        initData();
    }

    /**
     * 绑定视图
     *
     * @param inflater  LayoutInflater对象
     * @param container 容器
     * @return 视图binding对象
     */
    protected abstract V bindingView(final LayoutInflater inflater, @Nullable final ViewGroup container);

    /**
     * 获取传递来的参数
     */
    protected void getArgumentData() {
    }

    /**
     * 初始化组件
     */
    protected void initWidget() {
    }

    /**
     * 初始化监听器
     */
    protected void initListener() {
    }

    /**
     * 初始化P层
     */
    protected void initPresenter() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    protected V getBindingView() {
        return mViewBinding;
    }
}
