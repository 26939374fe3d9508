/*
 * Checks CustomAlertDialog both through RxDialog and through its Builder: the Rx dialog shows its
 * message, both buttons and the divider, emits true and closes on the positive button; one button
 * hides the other button and the divider; a content view without a message fills the body.
 */
package com.draradex.commonwidget.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draradex.commonwidget.R;
import com.draradex.configlib.rxjava.RxDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomAlertDialogTest {

    @Test
    public void rxDialogShowsItAndEmitsThePressedButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<Boolean> answers = new ArrayList<>();
        new RxDialog().showOKAndCancelDialog(activity, "Title", "Message", "OK", "Cancel")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean answer) {
                        answers.add(answer);
                    }
                });
        // Robolectric records each dialog as it is shown, so the latest one is the dialog that the
        // subscription just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(dialog instanceof CustomAlertDialog);
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        // With both buttons present, the divider between them is expected to be visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.line).getVisibility());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnPositive).performClick();

        // Exactly one value, true, must have been emitted for the positive button, and the same
        // click must also close the dialog.
        assertEquals(Arrays.asList(true), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void oneButtonHidesTheOtherAndTheDivider() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(activity)
                .setTitle("Title")
                .setMessage("Message")
                .setPositiveButton("OK", null)
                .create();

        // Only a positive button is set, so the negative button and the divider are expected to be
        // gone; the dialog is created but never shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnNegative).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.line).getVisibility());
    }

    @Test
    public void contentViewFillsBodyWhenNoMessage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView custom = new TextView(activity);
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(activity)
                .setTitle("Title")
                .setContentView(custom)
                .setNegativeButton("Cancel", null)
                .create();

        android.widget.LinearLayout body = (android.widget.LinearLayout) dialog.findViewById(R.id.lyContent);
        assertEquals(View.VISIBLE, body.getVisibility());
        // The body must hold exactly one child, the very view passed to setContentView.
        assertEquals(1, body.getChildCount());
        assertTrue(body.getChildAt(0) == custom);
    }
}
