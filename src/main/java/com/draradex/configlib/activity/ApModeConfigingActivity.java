/*
 * Runs one Wi-Fi set-up of a logger as a single Rx chain, built by startConfigObservable and
 * subscribed in startConfig when Next is tapped with a non-empty SSID. Each step starts only after
 * the previous one emits: router check, security tip (only true goes on), joining the logger
 * hotspot, AT commands behind a progress dialog, server check. checkRouterObservable keeps the
 * router's scan entry in mRouterScanResult for buildConfigCommands. The first item leads to
 * onConfigSucceeded, any error to onConfigFailed; a chain that completes without an item calls
 * neither.
 */
package com.draradex.configlib.activity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.configlib.R;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.dialog.ConfigingProgressDialog;
import com.draradex.configlib.dialog.ConnectToLoggerSecurityTipDialog;
import com.draradex.configlib.dialog.ConnectToWifiPointTipDialog;
import com.draradex.configlib.dialog.HaveNotConnectWiFiTipDialog;
import com.draradex.configlib.dialog.WiFi5GTipDialog;
import com.draradex.configlib.help.DebugLogHelper;
import com.draradex.configlib.help.ParamInstance;
import com.draradex.configlib.help.RouterHelper;
import com.draradex.configlib.help.WifiScanHelper;
import com.draradex.configlib.rxjava.RxDialog;
import com.draradex.configlib.rxjava.retryfun.ConcurrentTimeOutRetryFun;
import com.draradex.configlib.socket.tcp.TcpManager;
import com.draradex.configlib.socket.tcp.TcpReceiveListener;
import com.draradex.configlib.socket.udp.NoNioUdpManager;
import com.draradex.configlib.socket.udp.NoNioUdpReceiveListener;
import com.draradex.configlib.utils.ConfigUtil;
import com.draradex.configlib.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * AP 模式配网: the phone joins the logger's own hotspot, tells the logger the router's SSID and
 * password with AT commands (TCP frames for config mode 2, UDP text otherwise), restarts it, and
 * waits until the server check of {@link #onVerifyByNetObservable()} passes; then back to the
 * main route. The logger comes from the "configParam" extra or from ParamInstance; the router's
 * SSID (by default the phone's current Wi-Fi) and password are entered on this screen.
 */
public class ApModeConfigingActivity extends AbstractActivity {
    /**
     * When the intent carries a ConfigParam it is put into ParamInstance first, and the screen
     * then reads its param back from ParamInstance.
     */
    public static final String EXTRA_CONFIG_PARAM = "configParam";
    /**
     * Every AT command ends with CR LF; the log and checkOk trim it off again.
     */
    protected static final String AT_END = "\r\n";

    /**
     * Logger and router settings of this run; Next writes the entered router SSID and password
     * into it before the chain starts.
     */
    protected ConfigParam mConfigParam;
    protected ConfigingProgressDialog mProgressDialog;
    /**
     * The running set-up chain, unsubscribed in onDestroy so no dialog or callback of it runs
     * after the screen is gone.
     */
    protected Subscription mSubscription;
    private TextView mTvStatus;
    /**
     * Scan entry whose SSID equals the router SSID, or null when the scan list has none; set by
     * checkRouterObservable, read by buildConfigCommands.
     */
    private ScanResult mRouterScanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_activity_configing);
        mTvStatus = findViewById(R.id.tvStatus);
        ConfigParam param = getIntent().getParcelableExtra(EXTRA_CONFIG_PARAM);
        if (param != null) {
            ParamInstance.getInstance().setConfigParam(param);
        }
        mConfigParam = ParamInstance.getInstance().getConfigParam();
        // Without a logger serial number there is nothing to configure: the failure status is
        // shown and the title and Next button are never set up.
        if (mConfigParam == null || TextUtils.isEmpty(mConfigParam.getLoggerSn())) {
            onConfigFailed(new IllegalArgumentException("no logger"));
            return;
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(mConfigParam.getLoggerSn());
        final EditText etSSID = findViewById(R.id.etSSID);
        final EditText etPwd = findViewById(R.id.etPwd);
        // The router defaults to the network the phone is on, unless that is the logger's.
        String currentSSID = currentWifiSSID();
        // An SSID already held in the param takes precedence over the phone's current network.
        etSSID.setText(!TextUtils.isEmpty(mConfigParam.getRouterSSID()) ? mConfigParam.getRouterSSID()
                : getLoggerSSID().equals(currentSSID) ? "" : currentSSID);
        etPwd.setText(mConfigParam.getRouterPwd());
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the SSID is trimmed and required; the password is kept exactly as typed,
                // spaces included, and may be empty.
                if (TextUtils.isEmpty(etSSID.getText().toString().trim())) {
                    Toast.makeText(mPActivity, R.string.configlib_router_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                mConfigParam.setRouterSSID(etSSID.getText().toString().trim());
                mConfigParam.setRouterPwd(etPwd.getText().toString());
                startConfig();
            }
        });
    }

    protected void startConfig() {
        DebugLogHelper.getInstance().insertSendLogItem("开始配置：" + mConfigParam.getLoggerSn() + " -> " + mConfigParam.getRouterSSID());
        mSubscription = startConfigObservable().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean ok) {
                // The emitted value is not looked at: any item that reaches here counts as
                // success.
                onConfigSucceeded();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onConfigFailed(throwable);
            }
        });
    }

    /**
     * Router band check, security tip, join the logger's hotspot, AT commands, server check.
     */
    protected Observable<Boolean> startConfigObservable() {
        return checkRouterObservable()
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean ok) {
                        // Only a true answer from this tip passes the filter below; false ends the
                        // chain with neither success nor failure.
                        return ConnectToLoggerSecurityTipDialog.showRxConnectToLoggerTipDialog(ApModeConfigingActivity.this);
                    }
                })
                .filter(isTrue())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean ok) {
                        return waitForLoggerApObservable();
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean ok) {
                        // The progress dialog appears only once the phone is on the logger
                        // hotspot, just before the commands go out; both outcome handlers dismiss
                        // it.
                        showProgress();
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

    protected static Func1<Boolean, Boolean> isTrue() {
        return new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean value) {
                // A null value counts as false and is filtered out too.
                return Boolean.TRUE.equals(value);
            }
        };
    }

    /**
     * Looks the router up in a fresh scan; a router seen on 5 GHz only, for a logger that needs
     * 2.4 GHz, gets the 5 GHz tip: Done goes on, Cancel ends the set-up.
     */
    protected Observable<Boolean> checkRouterObservable() {
        WifiManager wifiManager = (WifiManager) mAppContext.getSystemService(Context.WIFI_SERVICE);
        WifiScanHelper scanHelper = WifiScanHelper.getInstance();
        // The cached scan list is refreshed from the system only when checkIsNeedAndCanScan
        // returns true; otherwise the earlier list is reused.
        if (scanHelper.checkIsNeedAndCanScan()) {
            scanHelper.setScanResultList(wifiManager.getScanResults());
            scanHelper.setLastScanTime(DateTimeUtil.getCurrentDateLongNoMills());
            scanHelper.setScanned(true);
        }
        mRouterScanResult = null;
        List<ScanResult> scanResults = scanHelper.getScanResultList();
        if (scanResults != null) {
            for (ScanResult scanResult : scanResults) {
                // Exact, case-sensitive match; when the SSID appears in several entries the first
                // one wins.
                if (mConfigParam.getRouterSSID().equals(scanResult.SSID)) {
                    mRouterScanResult = scanResult;
                    break;
                }
            }
        }
        Observable<Boolean> pwdCheck = Observable.just(true);
        // Asked only when the password is empty and the entry's capabilities contain WPA or WEP;
        // an unseen or open router goes straight on.
        if (TextUtils.isEmpty(mConfigParam.getRouterPwd()) && mRouterScanResult != null && mRouterScanResult.capabilities != null
                && (mRouterScanResult.capabilities.contains("WPA") || mRouterScanResult.capabilities.contains("WEP"))) {
            // A secured router with no password: asked, Cancel stays on the input.
            pwdCheck = new RxDialog().showOKAndCancelDialog(this, getString(R.string.configlib_pwd_empty_title), getString(R.string.configlib_pwd_empty),
                    getString(R.string.configlib_ok), getString(R.string.configlib_cancel)).filter(isTrue());
        }
        // Without a scan entry, or when ConfigUtil finds no band change needed, only the password
        // check runs; otherwise the band tip follows it.
        if (mRouterScanResult == null
                || !ConfigUtil.checkIsNeedChangeWiFiFrequency(ParamInstance.getInstance().getLoggerWifiFrequencyBrand(), mRouterScanResult)) {
            return pwdCheck;
        }
        DebugLogHelper.getInstance().insertReplyLogItem("路由器仅5GHz：" + mConfigParam.getRouterSSID());
        // Observable.create is lazy, so the 5 GHz dialog appears only when pwdCheck emits, after
        // the password question was confirmed.
        final Observable<Boolean> bandTip = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final WiFi5GTipDialog dialog = new WiFi5GTipDialog();
                dialog.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissAllowingStateLoss();
                        // Done emits true and the chain goes on to the security tip.
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                });
                dialog.setOnCancelClicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissAllowingStateLoss();
                        // Cancel completes without an item and closes the screen, so neither
                        // outcome handler runs.
                        subscriber.onCompleted();
                        finish();
                    }
                });
                dialog.singletonShow(getSupportFragmentManager(), "FragmentDialog");
            }
        });
        return pwdCheck.flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean ok) {
                return bandTip;
            }
        });
    }

    protected String getLoggerSSID() {
        // A logger SSID held in the param wins; otherwise ConfigUtil derives it from the serial
        // number.
        return TextUtils.isEmpty(mConfigParam.getLoggerSSID()) ? ConfigUtil.getSSIDFromSn(mConfigParam.getLoggerSn()) : mConfigParam.getLoggerSSID();
    }

    protected String currentWifiSSID() {
        WifiManager wifiManager = (WifiManager) mAppContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // getSSID wraps names in double quotes, which are stripped so the value compares with
        // plain SSIDs; the platform's unknown-SSID marker, given when no name is available,
        // becomes empty.
        String ssid = wifiInfo == null || wifiInfo.getSSID() == null ? "" : wifiInfo.getSSID().replace("\"", "");
        return WifiManager.UNKNOWN_SSID.equals(ssid) ? "" : ssid;
    }

    protected boolean isOnLoggerAp() {
        // A plain string compare; an empty current SSID never matches a non-empty logger SSID.
        return getLoggerSSID().equals(currentWifiSSID());
    }

    /**
     * Until the phone is on the logger's hotspot: the join steps (Cancel ends the set-up), and the
     * not-connected tip when the phone is still elsewhere.
     */
    protected Observable<Boolean> waitForLoggerApObservable() {
        if (isOnLoggerAp()) {
            return Observable.just(true);
        }
        return ConnectToWifiPointTipDialog.showRxConnectToApTipDialog(this, !TextUtils.isEmpty(mConfigParam.getLoggerWifiPwd()), getLoggerSSID())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean done) {
                        // false means the user cancelled the join steps: the screen closes and the
                        // chain ends without an item.
                        if (!done) {
                            finish();
                            return Observable.empty();
                        }
                        // After the join dialog is confirmed the connection is checked again
                        // rather than taken on trust.
                        if (isOnLoggerAp()) {
                            return Observable.just(true);
                        }
                        return HaveNotConnectWiFiTipDialog.showRxConnectToApTipDialog(ApModeConfigingActivity.this)
                                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(Boolean ok) {
                                        // Each item from the not-connected tip restarts the whole
                                        // wait, so the join dialog can come back until the phone
                                        // is on the hotspot or the user cancels.
                                        return waitForLoggerApObservable();
                                    }
                                });
                    }
                });
    }

    /**
     * Router SSID, then auth, encryption and password, station mode; then the restart.
     */
    protected List<String> buildConfigCommands() {
        String password = mConfigParam.getRouterPwd();
        String auth = mConfigParam.getRouterAuth();
        String encrypt = mConfigParam.getRouterEncrypt();
        // Auth and encryption from the param come first; only when auth is empty and the router
        // was found in the scan are both derived from its capabilities, which then also replaces
        // any encryption from the param.
        if (TextUtils.isEmpty(auth) && mRouterScanResult != null && !TextUtils.isEmpty(mRouterScanResult.capabilities)) {
            auth = ConfigUtil.getDeviceAuth(mRouterScanResult.capabilities);
            encrypt = ConfigUtil.getDeviceEncrypt(getApplication(), mRouterScanResult.capabilities, password);
        }
        if (TextUtils.isEmpty(auth)) {
            // Fallbacks go by the password: none gives OPEN and NONE, any gives WPA2PSK and AES,
            // so an unseen router with a password and no param auth gets
            // AT+WSKEY=WPA2PSK,AES,<formatted password>.
            auth = TextUtils.isEmpty(password) ? "OPEN" : "WPA2PSK";
        }
        if (TextUtils.isEmpty(encrypt)) {
            encrypt = TextUtils.isEmpty(password) ? "NONE" : "AES";
        }
        List<String> commands = new ArrayList<>();
        // The restart command AT+Z is not in this list; sendConfigCommandsObservable sends it only
        // after all three were acknowledged.
        commands.add("AT+WSSSID=" + ConfigUtil.formatSSID(mConfigParam.getRouterSSID(), true) + AT_END);
        commands.add("AT+WSKEY=" + auth + "," + encrypt + "," + ConfigUtil.formatPassword(password, false) + AT_END);
        commands.add("AT+WMODE=STA" + AT_END);
        return commands;
    }

    protected Observable<Boolean> sendConfigCommandsObservable() {
        return Observable.from(buildConfigCommands())
                .concatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String command) {
                        // concatMap sends each command only after the previous reply came; checkOk
                        // turns a reply without +ok into an error, which skips the remaining
                        // commands and the restart and fails the set-up.
                        return sendAtCommandObservable(command).map(checkOk(command));
                    }
                })
                .toList()
                .flatMap(new Func1<List<String>, Observable<String>>() {
                    // toList waits for every reply, so the restart goes out once, after all
                    // commands passed.
                    @Override
                    public Observable<String> call(List<String> replies) {
                        // The server check looks for a frame sent after this moment.
                        SharedPrefUtil.putLong(mAppContext, "timeStampWhenLoggerRestart", System.currentTimeMillis());
                        // The restart reply isn't checked for +ok, and even an error becomes an
                        // empty reply, so the chain always moves on to the server check.
                        return sendAtCommandObservable("AT+Z" + AT_END).onErrorReturn(new Func1<Throwable, String>() {
                            @Override
                            public String call(Throwable throwable) {
                                // The logger may restart before it answers.
                                return "";
                            }
                        });
                    }
                })
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String reply) {
                        // The channel is released before the server check starts, whatever the
                        // restart reply was.
                        releaseConnection();
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected static Func1<String, String> checkOk(final String command) {
        return new Func1<String, String>() {
            @Override
            public String call(String reply) {
                // After trimming, the reply must begin with +ok: "+ok\r\n" passes, while null or
                // any other text fails with a message naming the command and the reply.
                if (reply == null || !reply.trim().startsWith("+ok")) {
                    throw new IllegalStateException(command.trim() + " -> " + reply);
                }
                return reply;
            }
        };
    }

    /**
     * One AT command to the logger, its reply text. Config mode 2 sends it in a TCP frame to port
     * 8899, others as UDP text to port 48899.
     */
    protected Observable<String> sendAtCommandObservable(final String command) {
        final int mode = mConfigParam.getConfigMode();
        DebugLogHelper.getInstance().insertSendLogItem(ConfigUtil.parseConfigModeLabel(mode) + "发送：" + command.trim());
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Mode 2 wraps the command into a TCP frame and unwraps the reply; every other
                // mode sends the text itself over UDP, both with the mode's timeout from
                // ConfigUtil.
                if (mode == 2) {
                    TcpManager.getInstance().sendCommand(ConfigUtil.packetTcpCommand(command), ConfigUtil.parseConfigTimeOut(mode), new TcpReceiveListener() {
                        @Override
                        public void onSuccess(String result) {
                            subscriber.onNext(ConfigUtil.parseTcpReceive(result));
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onException(Exception e) {
                            subscriber.onError(e);
                        }
                    });
                } else {
                    WifiManager wifiManager = (WifiManager) mAppContext.getSystemService(Context.WIFI_SERVICE);
                    NoNioUdpManager.getInstance(wifiManager.createWifiLock("configlib")).sendCommand(command, ConfigUtil.parseConfigTimeOut(mode), new NoNioUdpReceiveListener() {
                        @Override
                        public void onSuccess(String result) {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onException(Exception e) {
                            subscriber.onError(e);
                        }
                    });
                }
            }
        });
        // first() takes only the first reply; each reply is logged, and on an error
        // ConcurrentTimeOutRetryFun decides through retryWhen whether to resubscribe, which sends
        // the command again.
        return observable.first().doOnNext(new Action1<String>() {
            @Override
            public void call(String reply) {
                DebugLogHelper.getInstance().insertReplyLogItem("接收：" + reply);
            }
        }).retryWhen(new ConcurrentTimeOutRetryFun(1, this));
    }

    protected void releaseConnection() {
        // Releases the same kind of channel that sendAtCommandObservable picks for this mode.
        if (mConfigParam.getConfigMode() == 2) {
            TcpManager.getInstance().release(true);
        } else {
            NoNioUdpManager.getInstance(null).release(true);
        }
    }

    /**
     * After the logger's restart delay, the server check, for at most the configured time.
     */
    protected Observable<Boolean> verifyObservable() {
        // With no server check configured, success comes right after the restart.
        if (!ParamInstance.getInstance().isNeedNetVerify()) {
            return Observable.just(true);
        }
        // Waits the mode's restart delay, then takes the first true from onVerifyByNetObservable.
        // The timeout runs from subscription, so it includes the delay: 30000 ms delay and 120 s
        // timeout leave about 90 s. No true by then gives a TimeoutException; a check that
        // completes with only false fails with first()'s no-element error, both to onConfigFailed.
        return Observable.timer(ConfigUtil.parseConfigDelayTime(mConfigParam.getConfigMode()), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        return onVerifyByNetObservable();
                    }
                })
                .filter(isTrue())
                .first()
                .timeout(ParamInstance.getInstance().getNetVerifyTimeout(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Whether the logger reached the server after its restart; apps override it with their
     * server's check.
     */
    public Observable<Boolean> onVerifyByNetObservable() {
        // The default passes at once.
        return Observable.just(true);
    }

    protected void showProgress() {
        mTvStatus.setText(R.string.configlib_configing);
        mProgressDialog = new ConfigingProgressDialog();
        // Shown under a fixed tag, through the dialog's own singletonShow.
        mProgressDialog.singletonShow(getSupportFragmentManager(), "ConfigingProgressDialog");
    }

    protected void dismissProgress() {
        // The field is cleared, so a second call does nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismissAllowingStateLoss();
            mProgressDialog = null;
        }
    }

    protected void onConfigSucceeded() {
        dismissProgress();
        DebugLogHelper.getInstance().insertReplyLogItem("配置成功");
        mTvStatus.setText(R.string.configlib_config_success);
        // The caller gets RESULT_OK, then the route from RouterHelper opens and this screen
        // closes.
        setResult(RESULT_OK);
        ARouter.getInstance().build(RouterHelper.getInstance().getRouterPath(), RouterHelper.getInstance().getRouterGroup()).navigation(this);
        finish();
    }

    /**
     * The screen stays open with the failure status; the result is set to RESULT_CANCELED for when
     * it closes.
     */
    protected void onConfigFailed(Throwable throwable) {
        dismissProgress();
        DebugLogHelper.getInstance().insertReplyLogItem("配置失败：" + throwable);
        mTvStatus.setText(R.string.configlib_config_failed);
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        // The field stays null when no set-up was ever started.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
