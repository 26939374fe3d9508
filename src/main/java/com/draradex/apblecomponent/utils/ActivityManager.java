package com.draradex.apblecomponent.utils;

/**
 * The BLE screens use the app's one activity stack.
 */
public class ActivityManager {

    public static com.draradex.commonutil.apputil.ActivityManager getStackManager() {
        return com.draradex.commonutil.apputil.ActivityManager.getStackManager();
    }
}
