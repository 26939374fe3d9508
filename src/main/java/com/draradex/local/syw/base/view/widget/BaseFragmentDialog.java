/*
 * Gives a DialogFragment that shows at most one copy of itself and applies two cancel flags to its
 * dialog. singletonShow adds the fragment with a commit that tolerates state loss, and marks it
 * pending until onAttach runs, so repeated calls before it attaches are ignored. The cancel
 * setters store their flag and also update any dialog that already exists. onCreateView copies
 * both flags onto the dialog when it is created.
 */
package com.draradex.local.syw.base.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseFragmentDialog extends DialogFragment {
    protected Dialog dialog;
    protected boolean canCancelOnTouchOutSide = false;
    protected boolean canCancelByBackKey = true;
    private boolean addPending = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        addPending = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        // Both cancel flags are read here, so values set before the dialog exists apply when it is
        // created.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(canCancelByBackKey);
        dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
        // The no-title feature is requested before any content is set, which the window requires,
        // and returning null supplies no content view from this class.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return null;
    }

    public boolean isShowingDialog() {
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }

    /**
     * 确保单例弹出，防止弹框被重复弹出
     *
     * @param manager fragment管理器
     * @param tag     fragment 要弹出的fragment的标示
     */
    public void singletonShow(FragmentManager manager, String tag) {
        // isAdded covers a fragment that is added but not yet showing, and the pending flag a
        // commit that has not run yet, so two quick calls do not add the fragment twice.
        if (!isShowingDialog() && !isAdded() && !addPending) {
            try {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, tag)
                        .commitAllowingStateLoss();
                addPending = true;
            } catch (Exception e) {
                // A failed commit is only printed, and addPending stays false, so a later call can
                // try again.
                e.printStackTrace();
            }
        }
    }

    public void singletonShow(FragmentManager manager) {
        // The default tag is the runtime class's canonical name, so each subclass gets its own
        // tag.
        singletonShow(manager, getClass().getCanonicalName());
    }


    public void singletonDismiss() {
        if (isShowingDialog()) {
            // Dismissal also works after state is saved, matching the commit used to show the
            // dialog.
            dismissAllowingStateLoss();
        }
    }

    public void setCanCancelOnTouchOutSide(boolean canCancel) {
        this.canCancelOnTouchOutSide = canCancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(this.canCancelOnTouchOutSide);
        }
    }

    public void setCanCancelByBackKey(boolean canCancel) {
        this.canCancelByBackKey = canCancel;
        //设置外层方法，dialog也需要一起设置
        this.setCancelable(canCancelByBackKey);
        if (getDialog() != null) {
            getDialog().setCancelable(this.canCancelByBackKey);
        }
    }

    public boolean isCanCancelByBackKey() {
        return canCancelByBackKey;
    }

    public boolean isCanCancelOnTouchOutSide() {
        return canCancelOnTouchOutSide;
    }
}
