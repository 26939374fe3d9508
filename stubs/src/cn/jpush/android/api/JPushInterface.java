// Stand-in for the JPush SDK's JPushInterface (the SDK is not served): not the real SDK.
// Nothing is sent anywhere; it records init state and reported notification clicks so runs can show them.
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static final List<String> reportedOpens = new ArrayList<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (!cn.jiguang.api.utils.JCollectionAuth.getAuth(context)) {
            return; // the real SDK does not start before consent is granted
        }
        initialized = true;
    }

    public static boolean isInited() {
        return initialized;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK, String content) {
        reportedOpens.add(msgId + "/" + whichPushSDK);
    }

    public static List<String> getReportedOpens() {
        return reportedOpens;
    }
}
