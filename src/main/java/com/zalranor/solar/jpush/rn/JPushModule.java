package com.zalranor.solar.jpush.rn;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zalranor.solar.MainApplication;
import com.zalranor.solar.util.DeepLinkSchema;

/**
 * Push for the JS app: starts JPush (after consent) and hands over the deep link of a tapped
 * notification, which PushClickActivity put on MainActivity's intent as "push_schema".
 */
public class JPushModule extends ReactContextBaseJavaModule {

    public JPushModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeJPushModule";
    }

    @ReactMethod
    public void initJPush() {
        MainApplication.initJPush();
    }

    /** Resolves the tapped notification's link, or null when the app was not opened by one. */
    @ReactMethod
    public void getPushSchema(Promise promise) {
        Activity activity = getCurrentActivity();
        Object schema = activity == null ? null : activity.getIntent().getSerializableExtra("push_schema");
        promise.resolve(schema instanceof DeepLinkSchema ? ((DeepLinkSchema) schema).getUrl() : null);
    }
}
