// Stand-in for JCore's JCollectionAuth (the JCore SDK is not served): not the real SDK.
// It only keeps the consent flag that the app grants or withdraws.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
