/*
 * Tests run end to end against one DeviceStandIn that answers both TCP logger frames and Bluetooth
 * commands from a single register map. On the Bluetooth side, connectByScan must succeed before
 * ble() gets a reply; without a connection the send reports failed. Results from the shared
 * LoggerSocket.Callback collect in events. Each helper clears events before it runs, so every
 * assert sees only its own step.
 */
package com.draradex.localmodelibraryble.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.draradex.localmode.deye_5406_ble.bean.command.ReplyOfReadCommand;
import com.draradex.localmode.deye_5406_ble.bean.command.ReplyOfWriteCommand;
import com.draradex.localmode.deye_5406_ble.bean.command.SendOfReadCommand;
import com.draradex.localmode.deye_5406_ble.bean.command.SendOfWriteCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiReplyOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiReplyOfWriteCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiSendOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiSendOfWriteCommand;
import com.draradex.localmode.util.LocalBle;
import com.draradex.localmode.util.LocalCodec;
import com.draradex.localmode.util.LoggerSocket;
import com.draradex.localmodelibraryble.listener.BleConnectListener;
import com.draradex.localmodelibraryble.listener.BleScanListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import standin.device.DeviceStandIn;

/**
 * Register read and write with the project's frame builders and parsers: logger frames over TCP (LoggerSocket), and
 * AT+INVDATA over Bluetooth (scan, connect, write and notify through BleScanConnectHelper, BleHelper, LocalBle),
 * against the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {
    private static final String SN = "2712345678";
    private DeviceStandIn device;
    private Activity activity;
    /**
     * Filled by the callbacks in call order; the helpers read either the first entry or the whole
     * list.
     */
    private final List<String> events = new ArrayList<>();

    private final LoggerSocket.Callback bleCallback = new LoggerSocket.Callback() {
        @Override
        public void onReply(String hexReply) {
            events.add(hexReply);
        }

        @Override
        public void onFailed() {
            events.add("failed");
        }
    };

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(0, -1);
        device.setLoggerSn(SN);
        // 0x0010 and 0x0011 start as 1 and 2; the TCP read checks these values, and the Bluetooth
        // write later replaces the 2.
        device.setRegisters(0x0010, 0x0001, 0x0002);
        // connectByScan searches for this advertised name, and its connect event must report this
        // address.
        device.advertise("AP_" + SN, "02:00:00:00:00:01");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // BleHelper is a singleton, so its connection is released before the next test starts with
        // a fresh device.
        BleHelper.getInstance().release();
        device.stop();
    }

    private String tcp(String frame) throws Exception {
        return LoggerSocket.exchange(device.host(), device.tcpPort(), LocalCodec.hexToBytes(frame));
    }

    private String ble(String command) {
        events.clear();
        LocalBle.send(command, bleCallback);
        // Callbacks posted to the paused main looper run only when it is idled; null means that no
        // event arrived.
        shadowOf(Looper.getMainLooper()).idle();
        return events.isEmpty() ? null : events.get(0);
    }

    private void connectByScan() {
        events.clear();
        // Permissions, the BLE feature and an enabled adapter are all set before initBLE, and
        // initBLE runs before the scan starts.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleHelper.getInstance().initBLE(activity.getApplication());
        new BleScanConnectHelper(activity, new BleScanListener() {
            @Override
            public void foundDevice(BleDevice found) {
                events.add("found " + found.getBleName());
            }
        }, new BleConnectListener() {
            @Override
            public void onConnectSuccess(BleDevice connected) {
                events.add("connected " + connected.getBleAddress());
            }
        }).scanDeviceByName("AP_" + SN);
        // Two seconds of looper time let the scan find the device and the connect complete; the
        // found event must come before the connected one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[found AP_" + SN + ", connected 02:00:00:00:00:01]", events.toString());
    }

    @Test
    public void readAndWriteRegistersOverTcpAndBluetooth() throws Exception {
        String reply = tcp(new WifiSendOfReadCommand(SN, "0010", "0011").toString());
        // isValidReply is checked against the expected function code: 03 for this read and 10 for
        // the write below.
        assertTrue(LoggerSocket.isValidReply(reply, "03"));
        assertArrayEquals(new String[]{"0001", "0002"}, new WifiReplyOfReadCommand(reply).getValues());
        reply = tcp(new WifiSendOfWriteCommand(SN, "0020", "0021", "00050006").toString());
        assertTrue(LoggerSocket.isValidReply(reply, "10"));
        assertEquals(0x0020, new WifiReplyOfWriteCommand(reply).getStartAddressDec());
        // Both words of 00050006 reach 0x0020 and 0x0021.
        assertArrayEquals(new int[]{5, 6}, device.getRegisters(0x0020, 2));

        connectByScan();
        // The Bluetooth read of 0x0020 to 0x0021 sees the 5 and 6 written over TCP, so both links
        // serve the same register map.
        reply = ble(new SendOfReadCommand("0020", "0021").toString());
        assertTrue(ReplyOfReadCommand.isValidReplyCommand(reply));
        assertArrayEquals(new String[]{"0005", "0006"}, new ReplyOfReadCommand(reply).getValue());
        // A single-register write, with start and end both at 0x0011.
        reply = ble(new SendOfWriteCommand("0011", "0011", "0009").toString());
        assertTrue(ReplyOfWriteCommand.isValidReplyCommand(reply));
        assertEquals(9, device.getRegister(0x0011));
    }

    @Test
    public void bluetoothWriteFailsWithoutConnectionAndTimesOutWithoutReply() {
        // Without a connection the send reports failed within one looper idle, without waiting for
        // a timeout.
        assertEquals("failed", ble(new SendOfReadCommand("0010", "0010").toString()));

        connectByScan();
        events.clear();
        LocalBle.send("AT+INVDATA=8,0103001000010000\r\n", bleCallback);   // bad CRC: the device stays silent
        // Nothing may arrive until 100 ms before NOTIFY_TIMEOUT, and 200 ms later failed must be
        // there, so the failure lands within 100 ms of the timeout either way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BleHelper.NOTIFY_TIMEOUT - 100));
        assertEquals("[]", events.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[failed]", events.toString());
    }
}
