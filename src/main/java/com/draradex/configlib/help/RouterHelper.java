/*
 * Holds one router path and group pair, created when the class loads, which callers read with a
 * fallback to fixed defaults.
 */
package com.draradex.configlib.help;

import android.text.TextUtils;

public class RouterHelper {
    private static RouterHelper instance = new RouterHelper();
    private static String DEFAULT_PATH = "/com/draradex/rrgf/activity/MainActivity";
    private static String DEFAULT_GROUP = "main";

    private RouterHelper() {

    }

    private String path = DEFAULT_PATH;
    private String group = DEFAULT_GROUP;

    /**
     * A null or empty path, for example after setRouterPathAndGroup(null, null), gives the default
     * path; the group getter below does the same.
     */
    public String getRouterPath() {
        if (!TextUtils.isEmpty(path)) {
            return path;
        } else {
            return DEFAULT_PATH;
        }
    }

    public String getRouterGroup() {
        if (!TextUtils.isEmpty(group)) {
            return group;
        } else {
            return DEFAULT_GROUP;
        }
    }

    public static RouterHelper getInstance() {
        return instance;
    }


    public void setRouterPathAndGroup(String path, String group) {
        this.path = path;
        this.group = group;
    }

}
