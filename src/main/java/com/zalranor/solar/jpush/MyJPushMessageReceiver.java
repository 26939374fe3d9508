/*
 * Receives JPush notification-open callbacks, logs the whole message under the "jiguang" tag, then
 * passes it to the base JPushMessageReceiver for its default handling.
 */
package com.zalranor.solar.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onNotifyMessageOpened(Context context,
                                      NotificationMessage message) {
        Log.e("jiguang",
                "onNotifyMessageOpened: "+message.toString());
        super.onNotifyMessageOpened(context, message);
    }
}
