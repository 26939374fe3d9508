/*
 * Wraps a DialogFragment so that its dialog has no title bar, its cancel rules come from two
 * flags, and callers can show and dismiss it without adding it twice. The flags can be set at any
 * time: the setters push them to a live dialog, and onCreateView applies them when the dialog is
 * first built. singletonShow sets addPending right after it commits the add, and onAttach clears
 * it once the fragment is attached, when isAdded takes over the same check.
 */
package com.zalranor.solar.dialog;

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

import com.zalranor.solar.util.ExceptionUtil;

public class BaseFragmentDialog extends DialogFragment {
	protected Dialog dialog;
	protected boolean canCancelOnTouchOutSide = false;
	protected boolean canCancelByBackKey = true;
	/**
	 * True from a committed add until onAttach, because a committed transaction runs later and
	 * isAdded is still false during that gap.
	 */
	private boolean addPending = false;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		addPending = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		dialog = getDialog();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(canCancelByBackKey);
		dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Returns null, so no view is supplied here; the dialog only receives its cancel flags and
		// the no-title feature, which must be requested before any content is added.
		return null;
	}

	public boolean isShowingDialog() {
		if (getDialog() == null) {
			return false;
		} else {
			return getDialog().isShowing();
		}
	}

	/**
     * A shortcut to show dialog; does nothing if it is already showing or added.
     * @param manager
     * @param tag
     */
    public void singletonShow(FragmentManager manager, String tag) {
    	// isAdded and the pending flag also cover the gap before the dialog exists, so repeated
    	// calls never add this instance twice.
    	if (isShowingDialog() || isAdded() || addPending) {
    	    return;
    	}
    	try {
    	    FragmentTransaction mTransaction = manager.beginTransaction();
    	    mTransaction.add(this, tag);
    	    // Allowing state loss avoids the exception a plain commit throws once the host has
    	    // saved its state; any other failure goes to ExceptionUtil and leaves addPending
    	    // false, so a later call can retry.
    	    mTransaction.commitAllowingStateLoss();
    	    addPending = true;
    	} catch (Exception e) {
    		ExceptionUtil.handleException(e);
    	}
    }

    public void singletonShow(FragmentManager manager) {
    	// Uses the runtime class's canonical name as the tag, so each subclass gets its own tag.
    	singletonShow(manager, this.getClass().getCanonicalName());
    }

    public void singletonDismiss() {
        // Does nothing when no dialog exists or the dialog is not showing.
        if (isShowingDialog()) {
            this.dismissAllowingStateLoss();
        }
    }
    
	public void setCanCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
		this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
		if (getDialog() != null) {
			getDialog().setCanceledOnTouchOutside(this.canCancelOnTouchOutSide);
		}
	}

	public void setCanCancelByBackKey(boolean canCancelByBackKey) {
		this.canCancelByBackKey = canCancelByBackKey;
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
