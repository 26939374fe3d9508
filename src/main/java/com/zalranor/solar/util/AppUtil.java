package com.zalranor.solar.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import android.content.pm.ApplicationInfo;

import com.zalranor.solar.MainApplication;

/**
 * Small app-wide checks: closing a screen, whether another app is installed, test build or not.
 */
public class AppUtil {

    public static void finish_(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Whether the app with this package name is installed. */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Test builds show extra details (e.g. the sensor code in the local-mode message). */
    public static boolean checkIsTest() {
        Context context = MainApplication.getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
