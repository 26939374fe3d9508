package com.zalranor.solar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.react.ReactActivity;

/**
 * The launcher: the React Native screen that runs the JS app. PushClickActivity starts it with
 * the extra "push_schema" (a DeepLinkSchema) for the JS side to open.
 */
@Route(path = "/com/draradex/rrgf/activity/MainActivity")
public class MainActivity extends ReactActivity {

    /** Name of the component the JS bundle registers. */
    @Override
    protected String getMainComponentName() {
        return "index";
    }
}
