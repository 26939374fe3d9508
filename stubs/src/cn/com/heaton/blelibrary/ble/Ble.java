/*
 * STAND-IN, not the real thing: minimal stand-in for the Android-BLE library's Ble central (only what BleHelper calls).
 * Its "radio" is the device stand-in: a scan reports every standin.device.DeviceStandIn that called advertise();
 * connect reaches one by address; a write hands the bytes (as text) to that device's AT engine and its reply comes
 * back as a notify. Android's own state still rules: BLE support is the package manager's FEATURE_BLUETOOTH_LE,
 * "enabled" is BluetoothAdapter.isEnabled(). Callbacks run on the main looper.
 */
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.device.DeviceStandIn;

public final class Ble<T extends BleDevice> {
    public static final int SCAN_FAILED_BLE_DISABLED = 2001;
    public static final int CONNECT_FAILED = 2031;
    public static final int NOT_CONNECTED = 2032;

    private static final Ble<BleDevice> INSTANCE = new Ble<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, T> connected = new ConcurrentHashMap<>();
    private final Map<String, BleNotifyCallback<T>> notifies = new ConcurrentHashMap<>();
    private final Map<String, BleConnectCallback<T>> connectCallbacks = new ConcurrentHashMap<>();
    private Options options = new Options();
    private BleScanCallback<T> scanCallback;
    private Runnable scanStop;

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> getInstance() { return (Ble<T>) INSTANCE; }

    public static Options options() { return new Options(); }

    public Ble<T> init(Context context, Options options) {
        this.options = options;
        return this;
    }

    public boolean isSupportBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("unchecked")
    public void startScan(BleScanCallback<T> callback) {
        stopScan();
        if (!isBleEnable()) {
            handler.post(() -> callback.onScanFailed(SCAN_FAILED_BLE_DISABLED));
            return;
        }
        scanCallback = callback;
        handler.post(callback::onStart);
        for (DeviceStandIn d : DeviceStandIn.advertising()) {
            T device = (T) new BleDevice(d.getBleAddress(), d.getBleName());
            byte[] record = d.scanRecord();
            // Every scan result here carries a fixed RSSI of -60, whereas the library reports the
            // signal strength measured for each advertisement.
            handler.post(() -> { if (scanCallback == callback) callback.onLeScan(device, -60, record); });
        }
        scanStop = this::stopScan;
        handler.postDelayed(scanStop, options.scanPeriod);
    }

    public void stopScan() {
        BleScanCallback<T> callback = scanCallback;
        if (scanStop != null) handler.removeCallbacks(scanStop);
        scanStop = null;
        scanCallback = null;
        if (callback != null) callback.onStop();
    }

    public void connect(T device, BleConnectCallback<T> callback) {
        connectCallbacks.put(device.getBleAddress(), callback);
        device.setConnectionState(BleDevice.CONNECTING);
        handler.post(() -> callback.onConnectionChanged(device));
        if (peripheral(device) == null) {
            handler.postDelayed(() -> {
                if (!device.isConnecting()) return;
                device.setConnectionState(BleDevice.DISCONNECT);
                connectCallbacks.remove(device.getBleAddress());
                callback.onConnectFailed(device, CONNECT_FAILED);
            }, options.connectTimeout);
            return;
        }
        handler.post(() -> {
            if (!device.isConnecting()) return;
            device.setConnectionState(BleDevice.CONNECTED);
            connected.put(device.getBleAddress(), device);
            callback.onConnectionChanged(device);
        });
    }

    public void cancelConnecting(T device) {
        if (device.isConnecting()) {
            device.setConnectionState(BleDevice.DISCONNECT);
            BleConnectCallback<T> callback = connectCallbacks.remove(device.getBleAddress());
            if (callback != null) handler.post(() -> callback.onConnectCancel(device));
        }
    }

    public void disconnect(T device) {
        cancelConnecting(device);
        T known = connected.remove(device.getBleAddress());
        notifies.remove(device.getBleAddress());
        BleConnectCallback<T> callback = connectCallbacks.remove(device.getBleAddress());
        if (known != null) {
            known.setConnectionState(BleDevice.DISCONNECT);
            if (callback != null) handler.post(() -> callback.onConnectionChanged(known));
        }
    }

    public void disconnectAll() {
        for (T device : new ArrayList<>(connected.values())) disconnect(device);
    }

    public List<T> getConnectedDevices() { return new ArrayList<>(connected.values()); }

    public void enableNotify(T device, boolean enable, BleNotifyCallback<T> callback) {
        if (!enable) {
            notifies.remove(device.getBleAddress());
            return;
        }
        notifies.put(device.getBleAddress(), callback);
        handler.post(() -> callback.onNotifySuccess(device));
    }

    public void setMTU(String address, int mtu, BleMtuCallback<T> callback) {
        T device = connected.get(address);
        // Here the MTU is reported at once as min(mtu, 512) with status 0, and the peripheral is
        // never asked, whereas the library requests the MTU over GATT and reports the value the
        // link agreed on.
        if (device != null) handler.post(() -> callback.onMtuChanged(device, Math.min(mtu, 512), 0));
    }

    /** Writes to the device's write characteristic; false when it is not connected. */
    public boolean write(T device, byte[] data, BleWriteCallback<T> callback) {
        DeviceStandIn peripheral = peripheral(device);
        if (!connected.containsKey(device.getBleAddress()) || peripheral == null) {
            if (connected.containsKey(device.getBleAddress())) disconnect(device);   // it went away
            handler.post(() -> callback.onWriteFailed(device, NOT_CONNECTED));
            return false;
        }
        BluetoothGattCharacteristic written = characteristic(options.uuidWriteCha, data);
        handler.post(() -> callback.onWriteSuccess(device, written));
        String reply = peripheral.at(new String(data, StandardCharsets.UTF_8));
        BleNotifyCallback<T> notify = notifies.get(device.getBleAddress());
        if (reply != null && notify != null) {
            BluetoothGattCharacteristic changed = characteristic(options.uuidNotifyCha, reply.getBytes(StandardCharsets.UTF_8));
            handler.post(() -> notify.onChanged(device, changed));
        }
        return true;
    }

    public void released() {
        stopScan();
        disconnectAll();
        handler.removeCallbacksAndMessages(null);
        connectCallbacks.clear();
    }

    private static DeviceStandIn peripheral(BleDevice device) {
        for (DeviceStandIn d : DeviceStandIn.advertising()) {
            if (d.getBleAddress() != null && d.getBleAddress().equalsIgnoreCase(device.getBleAddress())) return d;
        }
        return null;
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        c.setValue(value);
        return c;
    }

    public static final class Options {
        long scanPeriod = 12000;
        long connectTimeout = 10000;
        UUID uuidWriteCha = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");
        UUID uuidNotifyCha = UUID.fromString("0000fed6-0000-1000-8000-00805f9b34fb");

        public Options setScanPeriod(long millis) { scanPeriod = millis; return this; }

        public Options setConnectTimeout(long millis) { connectTimeout = millis; return this; }
    }
}
