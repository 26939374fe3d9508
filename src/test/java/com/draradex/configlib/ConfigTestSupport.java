package com.draradex.configlib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;

/** Wi-Fi networks as Robolectric's Wi-Fi shadows, and driving the main looper. */
public final class ConfigTestSupport {
    private ConfigTestSupport() {
    }

    /** The phone is on ssid; the scan sees the router at the given frequency (MHz). */
    public static void wifi(String connectedSsid, String routerSsid, int routerFrequency) {
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(connectedSsid);
        shadowOf(info).setFrequency(2412);
        shadowOf(wifiManager).setConnectionInfo(info);
        ScanResult router = ShadowScanResult.newInstance(routerSsid, "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, routerFrequency);
        shadowOf(wifiManager).setScanResults(Arrays.asList(router));
    }

    /** Runs the main looper until done or about 25 s have passed. */
    public static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Clicks the view with this id in whichever shown dialog holds it; false when none does. */
    public static boolean clickInDialog(FragmentActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView() == null ? null : fragment.getView().findViewById(id);
            if (view != null) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }
}
