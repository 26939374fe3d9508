package com.draradex.localmode;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import com.draradex.localmodelibraryble.helper.BleHelper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.function.BooleanSupplier;

import standin.device.DeviceStandIn;

/** Shared steps of the local-mode tests: the device stand-in, a Bluetooth link to it, waiting. */
public final class LocalModeTestSupport {

    private LocalModeTestSupport() {
    }

    /** Runs the main looper until cond holds (the socket and Bluetooth replies arrive on it). */
    public static void await(BooleanSupplier cond) {
        // Deadline of 8 s. The looper runs before each check, so replies already queued count on
        // the first try. Unlike the per-class loops, this one throws on timeout.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during the sleep is rethrown unchecked so that callers need no
                // throws clause.
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /** A stand-in on 127.0.0.1 (TCP), advertising over Bluetooth, already connected through BleHelper. */
    public static DeviceStandIn startConnectedDevice() throws Exception {
        DeviceStandIn device = new DeviceStandIn().start(0, -1);
        // The last address byte comes from the port; for example, port 50001 gives 50001 % 256 =
        // 81, that is 0x51, so the address is AA:BB:CC:00:00:51.
        String address = "AA:BB:CC:00:00:" + String.format("%02X", device.tcpPort() % 256);
        device.advertise("INV_" + device.tcpPort(), address);
        // initBLE must come before connectDevice. The wait returns only once BleHelper reports a
        // connected device.
        BleHelper.getInstance().initBLE(RuntimeEnvironment.getApplication());
        BleHelper.getInstance().connectDevice(new BleDevice(address, "INV_" + device.tcpPort()));
        await(() -> BleHelper.getInstance().getConnectDevice() != null);
        return device;
    }

    public static void stop(DeviceStandIn device) {
        BleHelper.getInstance().disconnectAllDevice();
        shadowOf(Looper.getMainLooper()).idle();
        device.stopAdvertising();
        device.stop();
    }

    /** Turns the activity's pager to page index and returns that page's fragment once it exists. */
    public static Fragment page(FragmentActivity activity, int index) {
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        find(root, ViewPager2.class).setCurrentItem(index, false);
        // A one-element array, because the lambda cannot assign a local variable.
        Fragment[] page = new Fragment[1];
        await(() -> {
            // Measuring and laying out on every poll lets ViewPager2 create the page's fragment,
            // which it does during layout.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // Relies on the "f" plus id tag that FragmentStateAdapter gives its fragments, with
            // ids equal to positions.
            page[0] = activity.getSupportFragmentManager().findFragmentByTag("f" + index);
            return page[0] != null && page[0].getView() != null;
        });
        return page[0];
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
