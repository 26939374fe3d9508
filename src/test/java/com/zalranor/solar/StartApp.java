/*
 * Sets up the app under Robolectric, then runs the jobs in the start.args property one by one
 * through run. run dispatches on the first word and prints the outcome, JS events, new cloud
 * requests, the opened screen's texts, the latest toast and settings. The CloudServer, JsSide and
 * MainActivity live for the whole start call. The static device field carries a DeviceStandIn from
 * one "device" job to later ones and is stopped at the end. split turns each job into arguments,
 * and subscribe waits for RxJava results and returns them as text.
 */
package com.zalranor.solar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.zalranor.solar.constant.SharedPreKey;
import com.zalranor.solar.help.BaseUrlHelper;
import com.zalranor.solar.help.LanguageHelper;
import com.zalranor.solar.jpush.PushClickActivity;

import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.ParamInstance;
import com.draradex.configlib.socket.DeviceAddress;
import com.facebook.react.bridge.ReadableArray;
import com.google.gson.Gson;
import com.zalranor.solar.loggerconfig.ConfigActivity;
import com.zalranor.solar.loggerconfig.SmartBleLinkConfigFinalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import rx.Observable;
import standin.cloud.CloudServer;
import standin.device.DeviceStandIn;
import standin.rn.JsSide;

/**
 * The start launcher (not a test: its name does not end in Test). Robolectric creates
 * MainApplication from the manifest and runs its onCreate; this then opens MainActivity, starts the
 * JS-side stand-in and the cloud stand-in (the app's base-URL setting points at it) and prints what
 * started. With -Dstart.args it then does jobs (separated by ';', $CLOUD = the cloud stand-in's URL)
 * and prints what came back:
 * <pre>
 *   "Module method arg…"            a @ReactMethod (args: text, numbers, true/false, JSON)
 *   "view Manager prop value …"     a view of a view manager with these props
 *   "push uri JMessageExtra-json"   a tapped push notification (PushClickActivity)
 *   "rest Impl method arg…"         a static call of DeviceServiceImpl/OperationServiceImpl
 *   "verify ap|ble loggerSn"        the server check of a logger setup screen
 *   "route /path"                   an ARouter route
 *   "device sensor [reg=value …]"   starts the device stand-in (sensor type, registers in hex) and
 *                                   points the logger address setting at it (127.0.0.1)
 *   "open activity-class [key=value …]"  opens a screen with string extras
 * </pre>
 * A screen that a job opens is then run for a few seconds and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Null until the first "device" job; each such job stops the earlier instance before starting
     * a new one.
     */
    private static DeviceStandIn device;


    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudServer cloud = CloudServer.start();
        // Saved before MainActivity is built, so the base-URL setting is already in place when the
        // activity is set up.
        BaseUrlHelper.saveBaseUrlFromRN(cloud.baseUrl());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JsSide js = JsSide.start(app, main);
        System.out.println("== started: application " + app.getClass().getName() + ", activity "
                + main.getClass().getName() + ", cloud stand-in " + cloud.baseUrl());
        for (String pkg : js.moduleNamesByPackage.keySet()) {
            System.out.println("   package " + pkg + "  modules " + js.moduleNamesByPackage.get(pkg)
                    + "  view managers " + js.viewManagerNamesByPackage.get(pkg));
        }
        // Without the property, "" splits into one empty job, for which split returns no
        // arguments, so nothing runs. $CLOUD is replaced before splitting, so the URL lands inside
        // its argument.
        for (String job : System.getProperty("start.args", "").split(";")) {
            List<String> args = split(job.replace("$CLOUD", cloud.baseUrl()));
            if (!args.isEmpty()) run(app, main, js, cloud, args);
        }
        cloud.stop();
        // Stopped only after all jobs, so later jobs can still reach it.
        if (device != null) device.stop();
    }

    private static void run(Application app, Activity main, JsSide js, CloudServer cloud, List<String> args) throws Exception {
        // Request count before this job, so the printout below shows only the requests this job
        // made.
        int seen = cloud.requests().size();
        System.out.println("== " + args);
        Object outcome;
        switch (args.get(0)) {
            case "view": {
                // Everything after the manager name goes to JsSide.createView as props.
                outcome = js.createView(args.get(1), main, args.subList(2, args.size()).toArray());
                break;
            }
            case "push": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(args.get(1)));
                // The optional third argument is the JMessage extra JSON. PushClickActivity is set
                // up directly rather than started from another screen.
                if (args.size() > 2) intent.putExtra(PushClickActivity.KEY_JMESSAGE_EXTRA, args.get(2));
                outcome = "PushClickActivity finished=" + Robolectric.buildActivity(PushClickActivity.class, intent).setup().get().isFinishing()
                        + ", reported opens " + JPushInterface.getReportedOpens();
                break;
            }
            case "rest": { // rest DeviceServiceImpl|OperationServiceImpl method arg… (static form, no screen)
                Class<?> impl = Class.forName("com.zalranor.solar.okhttp.serviceImpl." + args.get(1));
                Method method = null;
                // Picks a public static method by name whose parameter count is the argument count
                // plus one. With several matches, the last in getMethods order wins. With none,
                // method stays null and the next line throws.
                for (Method m : impl.getMethods()) {
                    if (m.getName().equals(args.get(2)) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == args.size() - 2) method = m;
                }
                Object[] values = new Object[method.getParameterCount()];
                // The loop starts at 1, so parameter 0 is always passed null, and parameter i
                // takes argument i + 2. Example: "rest DeviceServiceImpl m 5 abc" needs a
                // three-parameter m and passes null, then 5, then abc.
                for (int i = 1; i < values.length; i++) {
                    Object v = JsSide.parse(args.get(i + 2));
                    Class<?> t = method.getParameterTypes()[i];
                    // A String parameter gets the raw text and an int gets the parsed number's
                    // intValue. A ReadableArray becomes an ArrayList; anything else gets what
                    // JsSide.parse returned.
                    values[i] = t == String.class ? args.get(i + 2) : t == int.class ? ((Number) v).intValue()
                            : v instanceof ReadableArray ? ((ReadableArray) v).toArrayList() : v;
                }
                // The method must return an Observable; subscribe waits for it and renders its
                // values or error as text.
                outcome = subscribe((Observable<?>) method.invoke(null, values));
                break;
            }
            case "verify": { // verify ap|ble loggerSn: the server check of a logger setup screen
                ConfigParam param = new ConfigParam();
                param.setLoggerSn(args.get(2));
                ParamInstance.getInstance().setConfigParam(param);
                // Stores a time one minute before now under this key before the screen is created.
                SharedPrefUtil.putLong(app, "timeStampWhenLoggerRestart", System.currentTimeMillis() - 60_000);
                // Any word other than "ble" selects ConfigActivity.
                Class<? extends Activity> screen = "ble".equals(args.get(1)) ? SmartBleLinkConfigFinalActivity.class : ConfigActivity.class;
                // Only create() runs, so the screen is neither started nor resumed before its
                // check observable is called.
                Activity activity = Robolectric.buildActivity(screen).create().get();
                outcome = subscribe("ble".equals(args.get(1)) ? ((SmartBleLinkConfigFinalActivity) activity).onVerifyByNetObservable()
                        : ((ConfigActivity) activity).onVerifyByNetObservable());
                break;
            }
            case "device": { // device sensor [reg=value …] (hex) [ble=SN]: the device stand-in, and the address setting at it
                if (device != null) device.stop();
                device = new DeviceStandIn().start(0, 0);
                device.setSensorType(args.get(1));
                // Each further argument is reg=value in hex, so "10=2024" sets register 0x10 to
                // 0x2024.
                for (String reg : args.subList(2, args.size())) {
                    String[] kv = reg.split("=");
                    if (kv[0].equals("ble")) { // also over Bluetooth, advertising as logger SN does; Bluetooth on, permissions granted
                        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
                        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
                        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
                        // The name comes from ConfigUtil.getBleNameFromSn and the MAC is fixed;
                        // continue keeps "ble" from being parsed as a hex register.
                        device.advertise(com.draradex.configlib.utils.ConfigUtil.getBleNameFromSn(kv[1]), "02:00:00:00:00:01");
                        continue;
                    }
                    device.setRegister(Integer.parseInt(kv[0], 16), Integer.parseInt(kv[1], 16));
                }
                // Points DeviceAddress, the device.host and device.tcpPort system properties, and
                // WiFiTask at this device's host and ports.
                DeviceAddress.host = device.host();
                DeviceAddress.tcpPort = device.tcpPort();
                DeviceAddress.udpPort = device.udpPort();
                DeviceAddress.udpLocalPort = 0;
                System.setProperty("device.host", device.host());
                System.setProperty("device.tcpPort", String.valueOf(device.tcpPort()));
                com.draradex.regerakit.communication.WiFiTask.INSTANCE.setHost(device.host());
                com.draradex.regerakit.communication.WiFiTask.INSTANCE.setPort(device.tcpPort());
                outcome = "device stand-in " + device.host() + ":" + device.tcpPort() + " (udp " + device.udpPort() + "), sensor " + args.get(1)
                        + (device.getBleName() == null ? "" : ", Bluetooth " + device.getBleName());
                break;
            }
            case "open": { // open activity-class [key=value …]
                Intent intent = new Intent(app, Class.forName(args.get(1)));
                for (String extra : args.subList(2, args.size())) {
                    // Splits at the first '=' only, so "a=b=c" gives key a and value b=c. An extra
                    // with no '=' makes substring throw.
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
                // Started from main; the recorded intent is picked up after the switch by
                // getNextStartedActivity.
                main.startActivity(intent);
                outcome = "opened";
                break;
            }
            case "route": {
                ARouter.getInstance().build(args.get(1), "main").navigation(main);
                outcome = "navigated";
                break;
            }
            default: {
                // Any other first word is a module name and the second a method, with the rest as
                // its arguments.
                JsSide.Result result = js.call(args.get(0), args.get(1), args.subList(2, args.size()).toArray());
                // Up to 500 rounds, each moving the looper clock 20 ms and sleeping 20 ms: about
                // 10 s of each. The loop stops once the promise has settled.
                for (int i = 0; i < 500 && !result.settled; i++) { // the app's clock runs along (a Bluetooth link takes a few seconds)
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                    Thread.sleep(20);
                }
                // Not settled means no promise settled within that time, and this is printed
                // instead of a result.
                outcome = result.settled ? result : "(no promise: returned)";
            }
        }
        // Runs tasks the job left queued before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== result: " + outcome);
        System.out.println("   events to JS: " + js.events);
        System.out.println("   cloud requests: " + cloud.requests().subList(seen, cloud.requests().size()));
        // Takes only the next recorded start. If a job starts several screens, the rest stay
        // queued and are printed after a later job.
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("   screen opened: " + (next == null ? "none" : next.getComponent() != null
                ? next.getComponent().getClassName() + " " + next.getExtras() : next));
        // An intent without a component is printed but not opened.
        if (next != null && next.getComponent() != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Built with the recorded intent, so it gets the same extras.
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            // 100 rounds: 3 s of looper time and about 2 s of real time.
            for (int i = 0; i < 100; i++) { // lets the screen talk to the stand-ins
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30));
                Thread.sleep(20);
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("   screen texts: " + texts);
        }
        // This is the latest toast of the whole run, so it may come from an earlier job.
        System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("   settings: base URL " + BaseUrlHelper.getBaseUrlFromRN() + ", token '"
                + SharedPrefUtil.getString(app, SharedPreKey.TOKEN, "") + "', language " + LanguageHelper.getCurrentLanguage()
                + " (" + app.getResources().getConfiguration().getLocales().get(0) + "), push started " + JPushInterface.isInited());
        // Cleared so the next job prints only its own events.
        js.events.clear();
    }

    /**
     * Depth-first walk that skips views that are not VISIBLE, along with their children. It
     * appends each non-empty TextView text followed by " | ". The length check runs on entry, so
     * the text that passes 2000 characters is kept whole and later views are skipped.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE || texts.length() > 2000) return;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            texts.append(((android.widget.TextView) view).getText()).append(" | ");
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * One-element arrays let the lambdas set error and done. Waits up to 1000 rounds of idle plus
     * a 10 ms sleep. Returns "error …" if onError ran; otherwise it returns the values received so
     * far as JSON, even when no terminal event came.
     */
    private static String subscribe(Observable<?> observable) throws InterruptedException {
        List<Object> values = new ArrayList<>();
        Throwable[] error = new Throwable[1];
        boolean[] done = new boolean[1];
        observable.subscribe(values::add, e -> { error[0] = e; done[0] = true; }, () -> done[0] = true);
        for (int i = 0; i < 1000 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return error[0] != null ? "error " + error[0] : "values " + new Gson().toJson(values);
    }

    /** Splits at blanks, keeping {…}, […] and '…' together. */
    static List<String> split(String line) {
        List<String> parts = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        int depth = 0;
        boolean quoted = false, wasQuoted = false; // '' stays an empty argument
        // Example: "Mod m {"a": 1} 'x y' ''" gives Mod, m, {"a": 1}, x y and an empty string.
        // Braces raise depth so their inner blank does not split, and quote marks are dropped.
        for (char c : line.trim().toCharArray()) {
            // Quote marks toggle only at depth 0; inside braces or brackets they are kept as text.
            if (c == '\'' && depth == 0) { quoted = !quoted; wasQuoted = true; continue; }
            // Brackets inside quotes do not count. Unbalanced ones leave depth above 0, so the
            // rest of the line stays one argument.
            if (!quoted && (c == '{' || c == '[')) depth++;
            if (!quoted && (c == '}' || c == ']')) depth--;
            if (c == ' ' && depth == 0 && !quoted) {
                // A run of blanks adds no empty parts unless a '' came just before.
                if (current.length() > 0 || wasQuoted) parts.add(current.toString());
                current.setLength(0);
                wasQuoted = false;
            } else {
                current.append(c);
            }
        }
        // Adds the last part, which no trailing blank has closed.
        if (current.length() > 0 || wasQuoted) parts.add(current.toString());
        return parts;
    }
}
