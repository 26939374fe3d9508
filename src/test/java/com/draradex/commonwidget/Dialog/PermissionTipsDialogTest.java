/*
 * Checks that a PermissionTipsDialog built without buttons shows its message, hides the divider
 * and the positive button, and sits at the top of the screen as a banner.
 */
package com.draradex.commonwidget.Dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.Gravity;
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
public class PermissionTipsDialogTest {

    @Test
    public void withoutButtonsShowsAsTopBanner() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PermissionTipsDialog dialog = new PermissionTipsDialog.Builder(activity)
                .setTitle("Location")
                .setMessage("Needed to find the logger")
                .create();
        // The window gravity and width below are read after show, once the dialog is displayed.
        dialog.show();

        assertEquals("Needed to find the logger", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dividerLine).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnPositive).getVisibility());
        assertEquals(Gravity.TOP, dialog.getWindow().getAttributes().gravity);
        // The expected width is the screen width less the default side space on both sides: for a
        // 1080 px screen and a 32 px space, 1080 − 2 × 32 = 1016 px.
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.child_view_default_space_width);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - 2 * margin,
                dialog.getWindow().getAttributes().width);
    }
}
