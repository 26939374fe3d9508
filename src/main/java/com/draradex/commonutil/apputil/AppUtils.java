package com.draradex.commonutil.apputil;

import android.content.Context;

/**
 * App-wide facts.
 */
public class AppUtils {

    /**
     * The language code the context's resources use ("zh" for Chinese, "en" …).
     */
    public static String getLan(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
