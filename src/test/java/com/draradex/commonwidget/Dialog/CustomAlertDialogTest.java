package com.draradex.commonwidget.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draradex.commonwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomAlertDialogTest {

    @Test
    public void positiveButtonCallsListenerAndDismisses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final int[] clicked = {0};
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(activity)
                .setTitle("Title")
                .setMessage("Message")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicked[0] = which;
                    }
                })
                .create();
        dialog.show();

        assertEquals("Message", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        // Only the positive button has text: the negative one and the divider are hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnNegative).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.line).getVisibility());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnPositive).performClick();

        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(dialog.isShowing());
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
        assertEquals(1, body.getChildCount());
        assertTrue(body.getChildAt(0) == custom);
    }
}
