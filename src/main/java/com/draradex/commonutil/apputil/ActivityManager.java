package com.draradex.commonutil.apputil;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens: activities push themselves when created and remove themselves when
 * they close.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getStackManager() {
        return INSTANCE;
    }

    public synchronized void pushActivity(Activity activity) {
        activityStack.remove(activity);
        activityStack.push(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The screen on top, or null. */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }
}
