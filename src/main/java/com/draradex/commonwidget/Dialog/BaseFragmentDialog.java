/*
 * Base DialogFragment that keeps two cancel flags and applies them to the dialog when the view is
 * created, and again whenever a setter runs while a dialog exists. singletonShow stops double
 * showing: it checks whether the dialog is showing, whether the fragment is added, and a pending
 * flag. The flag covers the gap between calling show() and the transaction running. onCreateView
 * also removes the window title and returns no view of its own.
 */
package com.draradex.commonwidget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseFragmentDialog extends DialogFragment {

    protected boolean canCancelonTouchOutSide=false;
    protected boolean canCancelByBackKey=true;
    protected  Dialog dialog;
    /**
     * True from a successful show() until onAttach; in that window the show transaction is
     * committed but not yet run, so isAdded still returns false.
     */
    private boolean addPending=false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Once attached, isAdded guards against a second show, so the pending flag can be cleared.
        addPending=false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the protected field so subclasses can reach the same dialog.
        dialog=getDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(canCancelByBackKey);
        dialog.setCanceledOnTouchOutside(canCancelonTouchOutSide);
        //去除背景下角标题栏UI
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      // Returning null gives the dialog no content from this class.
      return null;
    }

    public boolean isShowingDialog(){
        if(getDialog()==null){return false;}
        return getDialog().isShowing();
    }

    /**
     * Does nothing while the dialog is showing, added, or its show is still to be committed.
     * Exceptions from show(), such as after the host saved its state, are printed and swallowed.
     */
    public void singletonShow(FragmentManager manager,String tag){
        // Example: two quick calls before the transaction runs; the first sets addPending, so the
        // second sees it and returns without showing.
        if(!isShowingDialog() && !isAdded() && !addPending){
            try {
                show(manager, tag);
                addPending=true;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void singletonShow(FragmentManager manager){
        // Uses the concrete class's canonical name as tag, so instances of one class share a tag;
        // an anonymous subclass has no canonical name and gets a null tag.
        singletonShow(manager,this.getClass().getCanonicalName());
    }

    public void singletonDismiss(){
        // dismissAllowingStateLoss does not throw after the host has saved its state; nothing
        // happens while the dialog is not showing.
        if(isShowingDialog()){
            dismissAllowingStateLoss();
        }
    }

    public void setCanCancelonTouchOutSide(boolean canCancel){
        this.canCancelonTouchOutSide=canCancel;
        // Before the dialog exists, the flag is only stored and onCreateView applies it later.
        if(getDialog()!=null){
            getDialog().setCanceledOnTouchOutside(canCancelonTouchOutSide);
        }
    }

    public void setCanCancelByBackKey(boolean canCancel){
        this.canCancelByBackKey=canCancel;
        // Dialog.setCancelable controls the back key on the live dialog right away.
        if(getDialog()!=null){
            getDialog().setCancelable(canCancelByBackKey);
        }
    }

    public boolean isCanCancelByBackKey() {
        return canCancelByBackKey;
    }
    public boolean isCanCancelonTouchOutSide() {
        return canCancelonTouchOutSide;
    }
}
