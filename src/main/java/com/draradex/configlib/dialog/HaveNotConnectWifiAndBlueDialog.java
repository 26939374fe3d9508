/*
 * Shows a full-screen guide for turning on Bluetooth and WiFi. Each section shows either an
 * animated tip with a button that opens the system settings, or a confirmation; the WiFi
 * confirmation also shows the SSID. The radio states come from setters or fragment arguments. If
 * neither gives one, the state is read once from BluetoothAdapter or WifiManager and cached in a
 * field. notifyUiChanged re-renders from those fields. The back key is swallowed, so the back
 * button's ActionListener is the only exit.
 */
package com.draradex.configlib.dialog;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.basecomponent.constant.SharedPreKey;
import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.CompatUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonwidget.Dialog.BaseFragmentDialog;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.configlib.R;
import com.draradex.configlib.utils.ConfigUtil;

import pl.droidsonroids.gif.GifImageView;

/**
 * Extends BaseFragmentDialog with back-key and outside-touch cancelling turned off.
 */
public class HaveNotConnectWifiAndBlueDialog extends BaseFragmentDialog {
    private Context mCtx;

    private SubImageButton mBtnBack;
    private SubTextView mTvWifiTitle;
    private GifImageView mGifImageviewWifi;
    private GifImageView mGifImageviewBle;
    private SubButton mBtnNextWifi;
    private SubButton mBtnNextBle;
    private LinearLayout mlyWifiGifTip;
    private LinearLayout mlyWifiConfirmTip;
    private LinearLayout mlyBleGifTip;
    /**
     * -1 means unknown. checkBleIsOpen replaces it with the adapter state on first use and keeps
     * it, so later renders do not re-read Bluetooth unless setBlueState sets a new value.
     */
    private int mBlueState = -1;
    /**
     * -1 means unknown. checkWifiIsOpen fills it from WifiManager once and caches it, just as the
     * Bluetooth state is cached.
     */
    private int mWifiState = -1;
    private SubTextView mTvWiFiSSID;
    private String mCurrentWifiSSID;
    private SubTextView mTvBleTitle;
    private ActionListener mActionListener;
    private SubTextView tvFrequencyTips;
    /**
     * Starts as "" and is set back to "" in onCreateView if it is null there.
     */
    private String loggerFrequencyBrand = "";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        configDialog();
        mCtx = getContext();
        View v = inflater.inflate(R.layout.configlib_smartblelink_tip_activity, null);
        // The minimum width is the screen width minus 30dp on each side; the window is made
        // full-screen later in onActivityCreated.
        v.setMinimumWidth(MeasureUtils.getScreenWidth(mCtx) - SizeUtils.dip2px(getContext(), 30) * 2);
        SubTextView tvTitle = v.findViewById(R.id.tvTitle);
        tvTitle.setText("");
        // WiFi region
        mGifImageviewWifi = v.findViewById(R.id.gifImageviewWifi);
        mTvWifiTitle = v.findViewById(R.id.tvWifiTitle);
        mlyWifiGifTip = v.findViewById(R.id.lyWifiGifTip);
        mlyWifiConfirmTip = v.findViewById(R.id.lyWifiConfirmTip);
        mBtnNextWifi = v.findViewById(R.id.btnNextWifi);
        mTvWiFiSSID = v.findViewById(R.id.tvWifiConnected);
        tvFrequencyTips = v.findViewById(R.id.tvFrequencyTips);
        // Ble region
        mGifImageviewBle = v.findViewById(R.id.gifImageviewBle);
        mTvBleTitle = v.findViewById(R.id.tvBleTitle);
        mlyBleGifTip = v.findViewById(R.id.lyBleGifTip);
        mBtnNextBle = v.findViewById(R.id.btnNextBle);
        mBtnBack = v.findViewById(R.id.btnBack);

        mBtnNextWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = CompatUtil.openWiFiSettings();
                startActivity(intent);
            }
        });

        mBtnNextBle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while settings are shown; its sections change only when
                // notifyUiChanged runs again.
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the back button does nothing, and since cancelling is
                // disabled the dialog then has no exit.
                if (mActionListener != null) {
                    mActionListener.onBackClicked();
                }
            }
        });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming every back key event keeps the hardware back key from closing the
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;//拦截返回按钮
                } else {
                    return false;
                }
            }
        });

        // When arguments exist they override setter values. A missing key gives -1 for the states,
        // which means the live lookup, and null for the strings.
        if (getArguments() != null) {
            mBlueState = getArguments().getInt("blueState", -1);
            mWifiState = getArguments().getInt("wifiState", -1);
            mCurrentWifiSSID = getArguments().getString("currentWifiSSID");
            loggerFrequencyBrand = getArguments().getString("loggerFrequencyBrand");
        }

        // Guarantees a non-null value at this point, whether the argument was missing or the
        // setter was given null.
        if (loggerFrequencyBrand == null) loggerFrequencyBrand = "";

        // Must run after the views are bound; calling notifyUiChanged before onCreateView would
        // dereference null view fields.
        notifyUiChanged();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the window transparent and stretches it to fill the screen; the null checks skip
        // this if no dialog or window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void configDialog() {
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);
    }

    public interface ActionListener {
        void onBackClicked();
    }

    public void notifyUiChanged() {
        // When both radios are on, this branch returns before tvFrequencyTips is set, so that text
        // is filled only when at least one radio is off.
        if (checkBleIsOpen() && checkWifiIsOpen()) {
            showBleConfirm();
            showWifiConfirm(getCurrentWifiSSID());

            return;
        }

        // Each check reads the cached state, so this second pass makes no new system calls.
        if (!checkBleIsOpen()) {
            showBleGifTip();
        } else {
            showBleConfirm();
        }

        if (!checkWifiIsOpen()) {
            showWifiGifTip();
        } else {
            showWifiConfirm(getCurrentWifiSSID());
        }

        tvFrequencyTips.setText(ConfigUtil.parseWiFiFrequencyBandTips(mCtx, loggerFrequencyBrand));
    }

    private void showWifiGifTip() {
        mTvWifiTitle.setText(getString(R.string.configlib_smartblelink_3));
        mlyWifiGifTip.setVisibility(View.VISIBLE);
        mlyWifiConfirmTip.setVisibility(View.GONE);
        showWifiGif();
    }

    private void showWifiConfirm(String wifiSSID) {
        mTvWifiTitle.setText(getString(R.string.configlib_smartblelink_7));
        mlyWifiGifTip.setVisibility(View.GONE);

        mlyWifiConfirmTip.setVisibility(View.VISIBLE);
        // A null or empty SSID shows blank text rather than "null".
        mTvWiFiSSID.setText(TextUtils.isEmpty(wifiSSID) ? "" : wifiSSID);
    }

    private void showBleGifTip() {
        mTvBleTitle.setText(getString(R.string.configlib_smartblelink_5));
        // Bluetooth has no separate confirmation block; only the tip block is shown or hidden.
        mlyBleGifTip.setVisibility(View.VISIBLE);
        showBleGif();
    }

    private void showBleConfirm() {
        mTvBleTitle.setText(getString(R.string.configlib_smartblelink_8));
        mlyBleGifTip.setVisibility(View.GONE);
    }

    private int getLanguage() {
        if (mCtx != null) {
            // The language comes from shared preferences; before mCtx is set it falls back to
            // English.
            return SharedPrefUtil.getInt(mCtx, SharedPreKey.LAN);
        } else {
            return LanguageUtil.LAN_EN;
        }
    }

    private void showBleGif() {
        // Only LAN_ZH picks the Chinese animation; any other value, including an unset preference,
        // picks the English one.
        if (getLanguage() == LanguageUtil.LAN_ZH) {
            mGifImageviewBle.setImageResource(R.drawable.ic_bleconfig_blue_setting_tip_zh);
        } else {
            mGifImageviewBle.setImageResource(R.drawable.ic_bleconfig_blue_setting_tip_en);
        }
    }

    private void showWifiGif() {
        if (getLanguage() == LanguageUtil.LAN_ZH) {
            mGifImageviewWifi.setImageResource(R.drawable.ic_bleconfig_wifi_setting_tip_zh);
        } else {
            mGifImageviewWifi.setImageResource(R.drawable.ic_bleconfig_wifi_setting_tip_en);
        }
    }

    private boolean checkWifiIsOpen() {
        if (mWifiState == -1) {
            // The system service is fetched through the application context, not through the
            // fragment's context.
            WifiManager wifimanager = (WifiManager) mCtx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mWifiState = wifimanager.getWifiState();
        }

        // Only WIFI_STATE_ENABLED counts as on. For example, a cached WIFI_STATE_ENABLING shows
        // the WiFi tip, not the confirmation.
        return mWifiState == WifiManager.WIFI_STATE_ENABLED;
    }

    private boolean checkBleIsOpen() {
        if (mBlueState == -1) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            mBlueState = adapter.getState();
        }
        // Only STATE_ON counts as on, so STATE_TURNING_ON still shows the Bluetooth tip.
        return mBlueState == BluetoothAdapter.STATE_ON;

    }

    private String getCurrentWifiSSID() {
        return mCurrentWifiSSID;
    }

    public void setActionListener(ActionListener actionListener) {
        this.mActionListener = actionListener;
    }

    /**
     * Arguments read in onCreateView override this. After the dialog is shown, call
     * notifyUiChanged to apply a new value; -1 forces a live lookup.
     */
    public void setBlueState(int bleState) {
        this.mBlueState = bleState;
    }


    public void setCurrentWifiSSID(String currentWifiSSID) {
        this.mCurrentWifiSSID = currentWifiSSID;
    }

    /**
     * A null set after onCreateView is not normalised again before the next notifyUiChanged.
     */
    public void setLoggerFrequencyBrand(String loggerFrequencyBrand) {
        this.loggerFrequencyBrand = loggerFrequencyBrand;
    }

    public void setWifiState(int wifiState) {
        this.mWifiState = wifiState;
    }
}
