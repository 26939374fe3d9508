/*
 * Shows a minimal BaseFragmentDialog subclass through singletonShow twice and checks that only one
 * fragment is added, that turning off back-key cancelling leaves the dialog cancelable neither by
 * back nor by outside touch, and that singletonDismiss hides it.
 */
package com.draradex.commonwidget.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentDialogTest {

    public static class TipDialog extends BaseFragmentDialog {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The base onCreateView still runs, but its return value is dropped and a plain
            // TextView serves as the dialog body.
            super.onCreateView(inflater, container, savedInstanceState);
            return new TextView(inflater.getContext());
        }
    }

    @Test
    public void showsOnceWithItsCancelFlagsAndDismisses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TipDialog dialog = new TipDialog();
        dialog.setCanCancelByBackKey(false);

        dialog.singletonShow(activity.getSupportFragmentManager());
        // Fragment transactions are carried out on the main looper, so it is idled after each show
        // before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.singletonShow(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowingDialog());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        ShadowDialog shadow = shadowOf(dialog.getDialog());
        // Only back-key cancelling was turned off, yet cancelling by an outside touch is expected
        // to be off too.
        assertFalse(shadow.isCancelable());
        assertFalse(shadow.isCancelableOnTouchOutside());

        dialog.singletonDismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowingDialog());
    }
}
