package com.draradex.commonutil.apputil;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;

/**
 * Calls whose form differs between Android versions.
 */
public class CompatUtil {

    /** Sets (or with null clears) the view's background. */
    public static void setViewBackGround(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** An intent that opens the system Wi-Fi settings. */
    public static Intent openWiFiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
