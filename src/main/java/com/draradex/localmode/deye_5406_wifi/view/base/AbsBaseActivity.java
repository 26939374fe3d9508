/*
 * Base activity that builds its content from a view binding and then runs a fixed series of empty
 * setup hooks. onCreate styles the system bars, gets the binding from bindingView, sets its root
 * as content, then calls getIntentData, initWidget, initListener, initPresenter and initData in
 * that order, so each hook can rely on the binding and on what earlier hooks prepared.
 */
package com.draradex.localmode.deye_5406_wifi.view.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localmode.deye_5406_wifi.R;

public abstract class AbsBaseActivity<V extends ViewBinding> extends AbstractActivity {

    private V mViewBinding;

    protected final AbstractActivity getActivity() {
        return this;
    }

    protected final Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        // bindingView must return a non-null binding, since its root is set as the content view at
        // once.
        mViewBinding = bindingView();
        setContentView(mViewBinding.getRoot());

        getIntentData();
        initWidget();
        initListener();
        initPresenter();
        initData();
    }

    private void setStatusBarColor() {
        // Below API 23 the bars keep their default look; the light status bar flag set here only
        // exists from that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = getWindow();
        window.setStatusBarColor(getColor(R.color.local_deye_5406_bg_view));
        window.setNavigationBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected abstract V bindingView();

    protected final V getBindingView() {
        return mViewBinding;
    }

    protected void getIntentData() {

    }

    protected void initWidget() {

    }

    protected void initListener() {

    }

    protected void initPresenter() {

    }

    protected void initData() {

    }

    protected void showLongToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    protected void showLongToast(int resId) {
        showLongToast(getString(resId));
    }
}
