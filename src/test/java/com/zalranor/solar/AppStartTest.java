/*
 * Checks app start under Robolectric. The manifest's MainApplication is created, and MainActivity
 * puts a ReactRootView in its content view. Three ARouter paths resolve to their activity classes,
 * and one navigation starts MainActivity. The React Native host lists the expected packages, with
 * the native modules of the app's own packages in a fixed order.
 */
package com.zalranor.solar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.zalranor.solar.loggerconfig.ConfigActivity;
import com.zalranor.solar.loggerconfig.SmartBleLinkConfigFinalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndMainActivityShowsTheReactRootView() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // && short-circuits, so a missing content view fails the assertion instead of throwing on
        // the cast.
        assertTrue(activity.findViewById(android.R.id.content) != null
                && ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof ReactRootView);
    }

    @Test
    public void theThreeRoutesResolveToTheirActivities() {
        // Every route uses this prefix, with group "main" passed explicitly here and in
        // destination.
        String prefix = "/com/draradex/rrgf/activity/";
        assertEquals(MainActivity.class, destination(prefix + "MainActivity"));
        assertEquals(ConfigActivity.class, destination(prefix + "ConfigActivity"));
        assertEquals(SmartBleLinkConfigFinalActivity.class, destination(prefix + "SmartBleLinkConfigFinalActivity"));

        // Navigating with the application context records the start intent, and
        // getNextStartedActivity then returns it.
        ARouter.getInstance().build(prefix + "MainActivity", "main").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theHostRegistersTheAppPackagesAndTheirModules() {
        ReactApplication app = (ReactApplication) RuntimeEnvironment.getApplication();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        List<String> modules = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
            packages.add(reactPackage.getClass().getSimpleName());
            // Only packages whose class name starts with com.zalranor create modules here; other
            // packages are listed but their modules are not built.
            if (reactPackage.getClass().getName().startsWith("com.zalranor")) {
                for (NativeModule module : reactPackage.createNativeModules(context)) modules.add(module.getName());
            }
        }
        // containsAll allows further packages; the actual list is the failure message.
        assertTrue(packages.toString(), packages.containsAll(List.of("MainReactPackage", "FlowDiagramPackage", "ChartsModulePackage",
                "NavigationPackage", "LifecyclePackage", "WifiLogPackage", "JPushPackage", "CommonPackage")));
        // Exact list equality: the order follows the instance manager's package order, then each
        // package's module order. Any further module from a com.zalranor package fails the test.
        assertEquals(List.of("NativeNavigationModule", "NativeLifecycleModule", "NativeWifiLogModule",
                "NativeJPushModule", "NativeCommonModule"), modules);
    }

    /**
     * Resolves a path to its class without starting anything: completion fills the postcard from
     * ARouter's route table, and getDestination reads the result.
     */
    private static Class<?> destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path, "main");
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }
}
