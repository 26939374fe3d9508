// Stand-in for the JPush SDK's JPushMessageReceiver (the SDK is not served): not the real SDK.
// A broadcast carrying a NotificationMessage under "message" is handed to onNotifyMessageOpened.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("message");
        if (message instanceof NotificationMessage) {
            onNotifyMessageOpened(context, (NotificationMessage) message);
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
