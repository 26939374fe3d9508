/*
 * Holds the app's single Ble library instance as a lazily built singleton and tracks one current
 * connection. connectDevice remembers the target and connects through mConnectCallback; once
 * connected, that callback stores the device, routes its notifications to mNotifyCallback and asks
 * for a larger MTU. write makes its listener the one pending write and arms a timeout on the
 * main-thread handler; the first of write failure, notify reply, timeout or disconnect to win
 * take() ends that write. release cancels the pending write and drops every device and listener.
 */
package com.draradex.localmodelibraryble.helper;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.draradex.localmodelibraryble.constant.BleStateConstants;
import com.draradex.localmodelibraryble.listener.BleCommListener;
import com.draradex.localmodelibraryble.listener.BleConnectListener;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * The one BLE central of the app: scan, connect one device (notify on, MTU raised), write a command and wait for
 * the device's notify reply, reconnect, release. Connection events go to the listener set last; a write's outcome
 * goes to its own BleCommListener (one write at a time: a new write replaces the one still waiting).
 */
public class BleHelper {
    /** MTU asked for after connecting. */
    public static final int MTU = 203;
    /** How long a write waits for the notify reply. */
    public static final long NOTIFY_TIMEOUT = 5000L;
    /**
     * Both values go to the library in initBLE: a 12 s scan period and a 10 s connect timeout.
     */
    private static final long SCAN_PERIOD = 12000L;
    private static final long CONNECT_TIMEOUT = 10000L;

    /**
     * volatile, so the unlocked first check in getInstance never sees a half-built instance.
     */
    private static volatile BleHelper instance;

    /**
     * Timeouts are posted on the main looper, so onNotifyTimeout runs on the main thread whichever
     * thread called write.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Ble<BleDevice> mBle = Ble.getInstance();
    private BleConnectListener mConnectListener;
    /**
     * Set by the connect callback and read without a lock by connectDevice, reConnectDevice and
     * write, hence volatile; null while nothing is connected.
     */
    private volatile BleDevice mConnectDevice;
    /**
     * Target of the latest connect attempt, kept after a disconnect so reConnectDevice can try it
     * again; only release clears it.
     */
    private BleDevice mLastDevice;
    /**
     * Listener of the write still waiting for its reply, or null; changed only while holding this
     * object's lock.
     */
    private BleCommListener mCommListener;
    private final Runnable mNotifyTimeout = this::onNotifyTimeout;

    public static BleHelper getInstance() {
        if (instance == null) {
            synchronized (BleHelper.class) {
                if (instance == null) {
                    instance = new BleHelper();
                }
            }
        }
        return instance;
    }

    private BleHelper() {
    }

    public void initBLE(Context context) {
        mBle.init(context, Ble.options().setScanPeriod(SCAN_PERIOD).setConnectTimeout(CONNECT_TIMEOUT));
    }

    public void setBLEConnectListener(BleConnectListener listener) {
        mConnectListener = listener;
    }

    public boolean isSupportBLE(Context context) {
        return mBle.isSupportBle(context);
    }

    public boolean isBleEnable() {
        return mBle.isBleEnable();
    }

    public void startScan(BleScanCallback<BleDevice> callback) {
        mBle.startScan(callback);
    }

    public void stopScan() {
        mBle.stopScan();
    }

    /**
     * A null device or empty address fails with INVALID_DEVICE; asking again for the device
     * already connected (addresses compared ignoring case) reports success without reconnecting.
     */
    public void connectDevice(BleDevice device) {
        if (device == null || TextUtils.isEmpty(device.getBleAddress())) {
            if (mConnectListener != null) {
                mConnectListener.onConnectFailed(BleStateConstants.INVALID_DEVICE);
                mConnectListener.onConnectComplete();
            }
            return;
        }
        BleDevice current = mConnectDevice;
        if (current != null && current.getBleAddress().equalsIgnoreCase(device.getBleAddress()) && current.isConnected()) {
            if (mConnectListener != null) {
                mConnectListener.onConnectSuccess(current);
                mConnectListener.onConnectComplete();
            }
            return;
        }
        // The previous link is dropped first; mConnectDevice is cleared only later, when the
        // library reports that disconnect.
        if (current != null) {
            mBle.disconnect(current);
        }
        mLastDevice = device;
        mBle.connect(device, mConnectCallback);
    }

    /** Cancels a connect under way, or disconnects. */
    public void stopConnect(BleDevice device) {
        if (device == null) {
            return;
        }
        if (device.isConnecting()) {
            mBle.cancelConnecting(device);
        } else {
            mBle.disconnect(device);
        }
    }

    /** Connects the last device again, unless it is still connected. */
    public void reConnectDevice() {
        BleDevice connected = mConnectDevice;
        if (connected != null && connected.isConnected()) {
            return;
        }
        connectDevice(mLastDevice);
    }

    /** The connected device, or null. */
    public BleDevice getConnectDevice() {
        return mConnectDevice;
    }

    public void write(byte[] bytes, BleCommListener listener) {
        BleDevice device = mConnectDevice;
        if (device == null || !device.isConnected()) {
            // No link, no reply: the write ends as one that timed out.
            listener.onNotifyTimeout();
            listener.onFailed();
            return;
        }
        // Under the lock the new listener replaces any pending one and the 5000 ms timer restarts:
        // write A at 0 s and write B at 2 s give one timeout at 7 s, and A gets no reply or
        // timeout, since take compares by identity.
        synchronized (this) {
            mCommListener = listener;
            mHandler.removeCallbacks(mNotifyTimeout);
            mHandler.postDelayed(mNotifyTimeout, NOTIFY_TIMEOUT);
        }
        mBle.write(device, bytes, new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice d, BluetoothGattCharacteristic characteristic) {
                // Write success is reported without take, so the reply or timeout is still
                // awaited.
                listener.onWriteSuccess(bytes);
            }

            @Override
            public void onWriteFailed(BleDevice d, int failedCode) {
                // take makes a failure count only if this write is still the pending one.
                if (take(listener)) {
                    listener.onWriteFailed(failedCode);
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * mConnectDevice is cleared at once rather than in the disconnect callback; a pending write
     * still ends by its timer.
     */
    public void disconnectAllDevice() {
        mBle.disconnectAll();
        mConnectDevice = null;
    }

    /**
     * The timer and pending listener go under the lock first, so no timeout fires for a write
     * after the library is released.
     */
    public void release() {
        synchronized (this) {
            mHandler.removeCallbacks(mNotifyTimeout);
            mCommListener = null;
        }
        mBle.released();
        mConnectDevice = null;
        mLastDevice = null;
        mConnectListener = null;
    }

    /** Ends the wait of this listener's write; false when it no longer waits. */
    private synchronized boolean take(BleCommListener listener) {
        if (mCommListener != listener || listener == null) {
            return false;
        }
        mCommListener = null;
        mHandler.removeCallbacks(mNotifyTimeout);
        return true;
    }

    /**
     * Also used when the stored device drops, ending the pending write as timed out before the
     * timer runs.
     */
    private void onNotifyTimeout() {
        BleCommListener listener = mCommListener;
        if (take(listener)) {
            listener.onNotifyTimeout();
            listener.onFailed();
        }
    }

    /**
     * Any change notified by the connected device answers the pending write with the
     * characteristic's value; with no write pending it is dropped.
     */
    private final BleNotifyCallback<BleDevice> mNotifyCallback = new BleNotifyCallback<BleDevice>() {
        @Override
        public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
            BleCommListener listener = mCommListener;
            if (take(listener)) {
                byte[] value = characteristic.getValue();
                listener.onNotifySuccess(value);
                listener.onSuccess(value);
            }
        }
    };

    private final BleConnectCallback<BleDevice> mConnectCallback = new BleConnectCallback<BleDevice>() {
        @Override
        public void onConnectionChanged(BleDevice device) {
            BleConnectListener listener = mConnectListener;
            if (device.isConnecting()) {
                if (listener != null) {
                    listener.onConnecting(device);
                }
            } else if (device.isConnected()) {
                mConnectDevice = device;
                mBle.enableNotify(device, true, mNotifyCallback);
                mBle.setMTU(device.getBleAddress(), MTU, new BleMtuCallback<BleDevice>() {
                    @Override
                    public void onMtuChanged(BleDevice d, int mtu, int status) {
                        // Reads the listener when the MTU reply arrives, so a listener set after
                        // connecting still hears it.
                        if (mConnectListener != null) {
                            mConnectListener.onMtuChanged(mtu, status);
                        }
                    }
                });
                if (listener != null) {
                    listener.onConnectSuccess(device);
                    listener.onConnectComplete();
                }
            } else {
                // Only a drop of the stored device clears it and ends the pending write; other
                // devices' disconnects are only reported.
                if (mConnectDevice == device) {
                    mConnectDevice = null;
                    onNotifyTimeout();
                }
                if (listener != null) {
                    listener.onDisconnect(device);
                }
            }
        }

        @Override
        public void onConnectFailed(BleDevice device, int errorCode) {
            BleConnectListener listener = mConnectListener;
            if (listener != null) {
                listener.onConnectFailed(errorCode);
                listener.onConnectComplete();
            }
        }

        @Override
        public void onConnectCancel(BleDevice device) {
            if (mConnectListener != null) {
                mConnectListener.onConnectComplete();
            }
        }
    };
}
