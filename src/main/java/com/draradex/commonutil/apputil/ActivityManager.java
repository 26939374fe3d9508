/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.commonutil.apputil;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getStackManager() {
        return INSTANCE;
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
