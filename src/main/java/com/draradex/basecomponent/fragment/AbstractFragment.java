package com.draradex.basecomponent.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments; A is the kind of activity that hosts them.
 */
public class AbstractFragment<A extends Activity> extends Fragment {

    protected A mPActivity;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPActivity = (A) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPActivity = null;
    }

    public A getPActivity() {
        return mPActivity;
    }

    /** Asks the page to refresh what it shows; pages that read live values override it. */
    public void onUpdate() {
    }
}
