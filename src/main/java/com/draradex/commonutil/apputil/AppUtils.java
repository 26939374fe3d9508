/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.commonutil.apputil;

import android.content.Context;

public final class AppUtils {

    /** The language code of the app's current locale ("zh", "en" ...). */
    public static String getLan(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
