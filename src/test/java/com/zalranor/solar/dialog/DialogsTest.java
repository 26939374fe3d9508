/*
 * Exercises two dialog types on a plain AppCompatActivity. CustomAlertDialog, built through its
 * Builder, must put the title and message into its tvTitle and tvMessage views and route a
 * positive-button click to the listener. BaseFragmentDialog.singletonShow must add only one
 * fragment for a tag even when it is called twice.
 */
package com.zalranor.solar.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalranor.solar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void alertShowsItsTextsAndCallsThePositiveButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An AtomicInteger lets the lambda count clicks, because a lambda can only capture
        // effectively final locals.
        AtomicInteger clicked = new AtomicInteger();
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(activity).setTitle("Title").setMessage("Body")
                .setPositiveButton("OK", (d, which) -> clicked.incrementAndGet()).create();
        dialog.show();
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Body", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        dialog.findViewById(R.id.btnPositive).performClick();
        assertEquals(1, clicked.get());
    }

    @Test
    public void aFragmentDialogIsShownOnceByItsTag() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseFragmentDialog dialog = new BaseFragmentDialog();
        dialog.singletonShow(activity.getSupportFragmentManager(), "d");
        // Running pending transactions after each show means the second singletonShow call happens
        // after the first fragment is attached to the manager.
        activity.getSupportFragmentManager().executePendingTransactions();
        dialog.singletonShow(activity.getSupportFragmentManager(), "d");
        activity.getSupportFragmentManager().executePendingTransactions();
        // Two calls with the same tag d leave exactly one fragment in the manager.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(dialog.isShowingDialog());
        dialog.singletonDismiss();
    }
}
