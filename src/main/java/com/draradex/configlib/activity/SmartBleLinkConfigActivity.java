/*
 * Runs the Bluetooth set-up as one chain of observables: the radio check, the inherited router
 * check, capture of the server time, a BLE scan and connect, the inherited command and verify
 * steps. Each step starts only when the one before it emits, and any error ends the chain.
 * mRadioDialog and mRadioSubscriber link the radio dialog to onResume, which resumes the chain
 * once both radios are on. sendAtCommandObservable and releaseConnection override the parent so
 * that commands go out as BleHelper writes and the connection ends by disconnecting BLE devices.
 */
package com.draradex.configlib.activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.configlib.blelink.LinkingError;
import com.draradex.configlib.blelink.LinkingException;
import com.draradex.configlib.dialog.HaveNotConnectWifiAndBlueDialog;
import com.draradex.configlib.help.DebugLogHelper;
import com.draradex.configlib.help.ParamInstance;
import com.draradex.configlib.utils.ConfigUtil;
import com.draradex.configlib.utils.DateTimeUtil;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.helper.BleScanConnectHelper;
import com.draradex.localmodelibraryble.listener.BleCommListener;
import com.draradex.localmodelibraryble.listener.BleConnectListener;
import com.draradex.localmodelibraryble.listener.BleScanListener;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeoutException;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 蓝牙配网: the same AT commands as the AP mode, written to the logger over Bluetooth (found by
 * its BLE name) while the phone keeps its own Wi-Fi. Before the set-up the server time is kept
 * ("lastDeviceLastFrameNew") with the start time ("lastDeviceLastFrame"), so that the server
 * check can look for a frame sent after it.
 */
public class SmartBleLinkConfigActivity extends ApModeConfigingActivity {
    /**
     * Dialog shown while a radio is off. While it is non-null, onResume checks the radios again;
     * onResume sets it to null once it has resumed the chain.
     */
    private HaveNotConnectWifiAndBlueDialog mRadioDialog;
    /**
     * Subscriber of the pending radio check. It is never cleared, so onResume relies on
     * mRadioDialog being null to avoid emitting a second time.
     */
    private Subscriber<? super Boolean> mRadioSubscriber;

    @Override
    protected Observable<Boolean> startConfigObservable() {
        // BleHelper is initialised before the chain is built, so isBleEnable in the radio check
        // and the later scan and writes use a ready helper.
        BleHelper.getInstance().initBLE(getApplication());
        return checkRadiosObservable()
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean ok) {
                        return checkRouterObservable();
                    }
                })
                .flatMap(new Func1<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> call(Boolean ok) {
                        // first() passes on only the first time an override emits. If the
                        // observable completes empty, first() errors and the set-up stops.
                        return observableDeviceLastFrameDate().first();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String serverTime) {
                        // Both values are stored before connecting, so the later server check has
                        // them even if the Bluetooth steps fail.
                        SharedPrefUtil.putString(mAppContext, "lastDeviceLastFrameNew", serverTime);
                        SharedPrefUtil.putString(mAppContext, "lastDeviceLastFrame", String.valueOf(DateTimeUtil.getCurrentDateLongNoMills()));
                        showProgress();
                        return connectBleObservable();
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean ok) {
                        return sendConfigCommandsObservable();
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean ok) {
                        return verifyObservable();
                    }
                });
    }

    /**
     * Both Bluetooth and Wi-Fi must be enabled. With either one off, this returns false and the
     * dialog path is taken.
     */
    private boolean isRadiosOn() {
        WifiManager wifiManager = (WifiManager) mAppContext.getSystemService(Context.WIFI_SERVICE);
        return BleHelper.getInstance().isBleEnable() && wifiManager.isWifiEnabled();
    }

    /**
     * Bluetooth and Wi-Fi must both be on; otherwise the dialog shows how to turn them on and the
     * set-up goes on when the user comes back with both on (back ends it).
     */
    protected Observable<Boolean> checkRadiosObservable() {
        if (isRadiosOn()) {
            return Observable.just(true);
        }
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The subscriber is kept rather than given a value here. The chain waits until
                // onResume sees both radios on, or ends when back calls finish().
                mRadioSubscriber = subscriber;
                mRadioDialog = new HaveNotConnectWifiAndBlueDialog();
                mRadioDialog.setLoggerFrequencyBrand(ParamInstance.getInstance().getLoggerWifiFrequencyBrand());
                mRadioDialog.setActionListener(new HaveNotConnectWifiAndBlueDialog.ActionListener() {
                    @Override
                    public void onBackClicked() {
                        mRadioDialog.dismissAllowingStateLoss();
                        finish();
                    }
                });
                mRadioDialog.singletonShow(getSupportFragmentManager(), "HaveNotConnectWifiAndBlueDialog");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the user returns, for example from the system settings. If a radio is still
        // off, the dialog stays open and the chain keeps waiting.
        if (mRadioDialog != null && mRadioSubscriber != null && isRadiosOn()) {
            mRadioDialog.dismissAllowingStateLoss();
            mRadioDialog = null;
            mRadioSubscriber.onNext(true);
            mRadioSubscriber.onCompleted();
        }
    }

    protected Observable<Boolean> connectBleObservable() {
        // An empty BLE name in the config param falls back to a name derived from the logger
        // serial by ConfigUtil.
        final String bleName = TextUtils.isEmpty(mConfigParam.getBleName()) ? ConfigUtil.getBleNameFromSn(mConfigParam.getLoggerSn()) : mConfigParam.getBleName();
        DebugLogHelper.getInstance().insertSendLogItem("蓝牙连接：" + bleName, "BLE");
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // A one-element array lets the anonymous listener record a match, so that stopScan
                // can tell a scan that ended without a match.
                final boolean[] found = {false};
                BleScanListener scanListener = new BleScanListener() {
                    @Override
                    public void onFailed() {
                        subscriber.onError(new LinkingException(LinkingError.DEVICE_NOT_FOUND, bleName));
                    }

                    @Override
                    public void notSupport() {
                        // An unsupported adapter and a missing permission are reported the same
                        // way as a device that was not found: DEVICE_NOT_FOUND.
                        onFailed();
                    }

                    @Override
                    public void toOpenBLE() {
                        subscriber.onError(new LinkingException(LinkingError.BLE_DISABLED, bleName));
                    }

                    @Override
                    public void noPermission() {
                        onFailed();
                    }

                    @Override
                    public void foundDevice(BleDevice device) {
                        found[0] = true;
                    }

                    @Override
                    public void stopScan() {
                        // A scan that stops after a match leaves the result to connectListener.
                        // Only a scan without a match fails here.
                        if (!found[0]) {
                            onFailed();
                        }
                    }
                };
                BleConnectListener connectListener = new BleConnectListener() {
                    @Override
                    public void onConnectSuccess(BleDevice bleDevice) {
                        // first() after create lets only this single value through to the command
                        // step.
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onConnectFailed(int status) {
                        // The connect status code is kept as text in the exception so the failure
                        // can be told apart.
                        subscriber.onError(new LinkingException(LinkingError.CONNECT_FAILED, String.valueOf(status)));
                    }
                };
                new BleScanConnectHelper(SmartBleLinkConfigActivity.this, scanListener, connectListener).scanDeviceByName(bleName, true);
            }
        }).first();
    }

    /**
     * One AT command written over Bluetooth; the logger's notify is the reply.
     */
    @Override
    protected Observable<String> sendAtCommandObservable(final String command) {
        // The log gets the trimmed text, but the write below sends the command as given, including
        // any trailing line break.
        DebugLogHelper.getInstance().insertSendLogItem("BLE发送：" + command.trim(), "BLE");
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // One write is answered by one notify. The reply, or a write failure or timeout,
                // settles this observable.
                BleHelper.getInstance().write(command.getBytes(StandardCharsets.UTF_8), new BleCommListener() {
                    @Override
                    public void onNotifySuccess(byte[] bytes) {
                        // The reply is decoded as UTF-8 and trimmed. For example, notify bytes for
                        // "+ok\r\n" become "+ok" for the caller.
                        String reply = new String(bytes, StandardCharsets.UTF_8).trim();
                        DebugLogHelper.getInstance().insertReplyLogItem("接收：" + reply, "BLE");
                        subscriber.onNext(reply);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onWriteFailed(int code) {
                        subscriber.onError(new LinkingException(LinkingError.WRITE_FAILED, String.valueOf(code)));
                    }

                    @Override
                    public void onNotifyTimeout() {
                        // A timeout surfaces as a java.util.concurrent.TimeoutException carrying
                        // the trimmed command, not as a LinkingException.
                        subscriber.onError(new TimeoutException(command.trim()));
                    }
                });
            }
        }).first();
    }

    @Override
    protected void releaseConnection() {
        // Disconnects every device BleHelper holds, not only the logger.
        BleHelper.getInstance().disconnectAllDevice();
    }

    /**
     * The server's current time, kept before the set-up; apps override it with their server's.
     */
    public Observable<String> observableDeviceLastFrameDate() {
        // The default emits the time from DateTimeUtil as text, the same source as
        // lastDeviceLastFrame. Without an override, the two stored values come from the same
        // clock.
        return Observable.just(String.valueOf(DateTimeUtil.getCurrentDateLongNoMills()));
    }
}
