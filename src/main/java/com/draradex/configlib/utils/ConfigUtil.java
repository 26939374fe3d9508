/*
 * Static helpers for device network configuration: mapping Wi-Fi capabilities text to auth and
 * encryption labels, deriving AP and BLE names from a serial number, framing and unframing TCP
 * commands through TcpSendCommand and TcpReceiveData, choosing frequency-band tips and deciding
 * whether a 2.4 GHz check applies, per-dongle-type timing and port values, and detecting an
 * encryption flag in BLE advertising bytes. Most methods depend only on their arguments;
 * packetTcpCommand(String) and the frequency checks read the ParamInstance and WifiScanHelper
 * singletons. The dongle-type tables treat type 2 specially and all others alike.
 */
package com.draradex.configlib.utils;

import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.draradex.commonutil.apputil.AppUtils;
import com.draradex.configlib.R;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.DebugLogHelper;
import com.draradex.configlib.help.ParamInstance;
import com.draradex.configlib.help.WifiScanHelper;
import com.draradex.configlib.socket.tcp.TcpReceiveData;
import com.draradex.configlib.socket.tcp.TcpSendCommand;

public class ConfigUtil {

    /**
     * Substring checks in order: "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" matches WPA2-PSK first and gives
     * "WPA2PSK", "[WPA-PSK-TKIP]" gives "WPAPSK", and WEP or no match gives "OPEN"; empty input
     * throws.
     */
    public static String getDeviceAuth(String capabilities) {
        if (TextUtils.isEmpty(capabilities)) {
            throw new IllegalArgumentException("capabilities == null");
        }
        if (capabilities.contains("WEP")) {
            return "OPEN";
        } else if (capabilities.contains("WPA2-PSK")) {
            return "WPA2PSK";
        } else if (capabilities.contains("WPA-PSK") && !capabilities.contains("WPA2-PSK")) {
            return "WPAPSK";
        }
        return "OPEN";
    }

    /**
     * TKIP anywhere wins, so "[WPA2-PSK-TKIP+CCMP]" gives "TKIP"; WPA2-PSK without it gives "AES".
     * For WEP, a 10 or 26 character password gives "WEP-H", 5 or 13 gives "WEP-A", and any other
     * length throws with a localized message. Anything else returns an empty string.
     */
    public static String getDeviceEncrypt(Application application, String capabilities, String password) {
        if (TextUtils.isEmpty(capabilities)) {
            throw new IllegalArgumentException("capabilities == null");
        }
        if (capabilities.contains("TKIP")) {
            return "TKIP";
        } else if (capabilities.contains("WPA2-PSK") && !capabilities.contains("TKIP")) {
            return "AES";
        } else {
            if (capabilities.contains("WEP")) {
                if (!TextUtils.isEmpty(password) && (password.length() == 10 || password.length() == 26)) {
                    return "WEP-H";
                } else if (!TextUtils.isEmpty(password) && (password.length() == 5 || password.length() == 13)) {
                    return "WEP-A";
                }
                throw new IllegalArgumentException(application.getString(R.string.configlib_configutil_1));
            }
        }
        return "";
    }

    /**
     * Strips one leading zero only: "0123" gives "AP_123" and "00123" gives "AP_0123", whereas
     * getBleNameFromSn keeps it ("0123" gives "AP_0123").
     */
    public static String getSSIDFromSn(String SN) {
        if (TextUtils.isEmpty(SN)) {
            throw new IllegalArgumentException();
        }
        if (SN.startsWith("0")) {
            return String.format("AP_%s", SN.substring(1));
        } else {
            return String.format("AP_%s", SN);
        }
    }

    public static String getBleNameFromSn(String SN) {
        if (TextUtils.isEmpty(SN)) {
            throw new IllegalArgumentException();
        }
        return "AP_" + SN;
    }

    /**
     * Frames the command with the logger SN of the current config, or an empty SN when none is
     * set.
     */
    public static String packetTcpCommand(String command) {
        ConfigParam configParam = ParamInstance.getInstance().getConfigParam();
        return packetTcpCommand(command, configParam == null ? "" : configParam.getLoggerSn());
    }

    public static String packetTcpCommand(String command, String sn) {
        return new TcpSendCommand(sn, command).toString();
    }

    public static String parseTcpReceive(String received) {
        return parseTcpReceive(received, false);
    }

    /**
     * Raw mode returns the info field unchanged; otherwise it is decoded from hex into text.
     */
    public static String parseTcpReceive(String received, boolean isRawResponse) {
        TcpReceiveData receiveData = new TcpReceiveData(received);
        if (isRawResponse) {
            return receiveData.getInfo();
        } else {
            return HexConversionUtil.hexToText(receiveData.getInfo());
        }
    }

    /**
     * This and the following tip methods pick the dual-band text only for the exact value
     * "2.4GHz,5GHz"; any other value, null included, gets the single-band text.
     */
    public static String parseWiFiFrequencyBandTips(Context context, String frequencyBrand) {
        if ("2.4GHz,5GHz".equals(frequencyBrand)) {
            return context.getResources().getString(R.string.configlib_wifi_frequency_tips_2);
        }
        return context.getResources().getString(R.string.configlib_wifi_frequency_tips_1);
    }

    public static String parseWiFiFrequencyBandTipsSmartLink(Context context, String frequencyBrand) {
        if ("2.4GHz,5GHz".equals(frequencyBrand)) {
            return context.getResources().getString(R.string.configlib_wifi_frequency_tips_2);
        }
        return context.getResources().getString(R.string.configlib_smartlink_sec_activity_6);
    }

    public static String parseWiFiFrequencyBandTipsSmartLink1(Context context, String frequencyBrand) {
        if ("2.4GHz,5GHz".equals(frequencyBrand)) {
            return context.getResources().getString(R.string.configlib_smartlink_sec_dialog_2_2);
        }
        return context.getResources().getString(R.string.configlib_smartlink_sec_dialog_2_1);
    }

    public static String parseWiFiFrequencyBandTipsGrowatt(Context context, String frequencyBrand) {
        if ("2.4GHz,5GHz".equals(frequencyBrand)) {
            return context.getResources().getString(R.string.configlib_wifi_frequency_tips_2);
        }
        return context.getResources().getString(R.string.configlib_smartlink_sec_activity_6);
    }

    public static String parseWiFiFrequencyBandTipsGrowatt1(Context context, String frequencyBrand) {
        if ("2.4GHz,5GHz".equals(frequencyBrand)) {
            return context.getResources().getString(R.string.configlib_growatt_config_first_activity_12);
        }
        return context.getResources().getString(R.string.configlib_growatt_config_first_activity_9);
    }

    /**
     * True for any value other than the exact dual-band string, including null.
     */
    public static boolean checkIsNeedCheckWiFiFrequencyByBrand(String frequencyBrand) {
        return !"2.4GHz,5GHz".equals(frequencyBrand);
    }

    /**
     * A change is needed only when the global check is on, the band is not dual, and the network
     * has no 2.4 GHz band; the ScanResult overload applies the same rule.
     */
    public static boolean checkIsNeedChangeWiFiFrequency(String frequencyBrand, WifiInfo wifiInfo) {
        return ParamInstance.getInstance().isNeedCheckFrequency()
                && checkIsNeedCheckWiFiFrequencyByBrand(frequencyBrand)
                && !WifiScanHelper.getInstance().checkWifiHas24GHz(wifiInfo);
    }

    public static boolean checkIsNeedChangeWiFiFrequency(String frequencyBrand, ScanResult scanResult) {
        return ParamInstance.getInstance().isNeedCheckFrequency()
                && checkIsNeedCheckWiFiFrequencyByBrand(frequencyBrand)
                && !WifiScanHelper.getInstance().checkWifiHas24GHz(scanResult);
    }

    /**
     * Only the language code "zh" selects the Chinese help page; every other language gets the
     * English one.
     */
    public static String parseWebDeviceConfigUrl(Context context) {
        if ("zh".equals(AppUtils.getLan(context))) {
            return "https://help.example/docs/share/device-config-zh?#";
        } else {
            return "https://help.example/docs/share/device-config-en?#";
        }
    }

    /**
     * Dongle type 2 uses 10 seconds, port 8899 and a 500 ms delay in these three methods; every
     * other type uses 7 seconds, port 48899 and 2000 ms.
     */
    public static int parseConfigTimeOut(int dongleType) {
        if (dongleType == 2) {
            return 10;
        }
        return 7;
    }

    public static int parseConfigPort(int dongleType) {
        if (dongleType == 2) {
            return 8899;
        }
        return 48899;
    }

    public static int parseConfigDelayTime(int dongleType) {
        if (dongleType == 2) {
            return 500;
        }
        return 2000;
    }

    /**
     * Types 0, 1 and 2 map to labels; any other value gives "Unknown".
     */
    public static String parseConfigModeLabel(int dongleType) {
        switch (dongleType) {
            case 0:
                return "NIO";
            case 1:
                return "UDP";
            case 2:
                return "TCP";
        }
        return "Unknown";
    }

    /**
     * Returns 5 for every dongle type.
     */
    public static int parseConfigTimeOut4Verify(int dongleType) {
        return 5;
    }

    /**
     * Brands that need a frequency check wait for the scan (at least 5 seconds); others skip it.
     */
    public static int parseScanTimeOut4GetWifiInfo(String frequencyBrand, int scanTimeout) {
        // For example "2.4GHz" with scanTimeout 8 returns 8, with 0 or -1 returns 5; "2.4GHz,5GHz"
        // returns 0 regardless.
        if (checkIsNeedCheckWiFiFrequencyByBrand(frequencyBrand)) {
            return scanTimeout > 0 ? scanTimeout : 5;
        }
        return 0;
    }

    public static String formatSSID(String ssid, boolean isEscape) {
        return isEscape ? StringUtil.escapeString(ssid) : ssid;
    }

    /**
     * An empty or null password becomes "NONE" in raw mode and "none" otherwise; a non-empty one
     * is escaped whatever isRaw is.
     */
    public static String formatPassword(String password, boolean isRaw) {
        if (TextUtils.isEmpty(password)) {
            return isRaw ? "NONE" : "none";
        }
        return StringUtil.escapeString(password);
    }

    /**
     * Scans BLE advertising structures for manufacturer-specific data and reports whether its
     * first byte after the two-byte manufacturer ID is 0x31; null or empty input gives false
     * without logging.
     */
    public static boolean checkIsSupportAesEncrypt(byte[] manufacturerData) {
        if (manufacturerData == null || manufacturerData.length == 0) {
            return false;
        }
        boolean isSupportAesEncrypt = false;
        try {
            DebugLogHelper.getInstance().insertReplyLogItem("开始解析蓝牙广播数据：\n" + StringUtil.printByteArray(manufacturerData));
            int index = 0;
            // Walk the advertising structures: [length][type][data...]
            while (index < manufacturerData.length) {
                // The length byte counts the type byte plus the data, hence the decrement; a zero
                // length marks the end of the data.
                int length = manufacturerData[index++] & 0xFF;
                if (length == 0) {
                    break;
                }
                length--;
                int type = manufacturerData[index++] & 0xFF;
                // Type 0xFF is manufacturer-specific data. For example 05 FF 34 12 31 00 gives
                // data length 4, skips the ID 34 12, extracts [31, 00], sets the flag true and
                // advances to index 6, the end. A later such structure overwrites the result.
                if (type == 0xFF) {
                    byte manufacturerId0 = manufacturerData[index++];
                    byte manufacturerId1 = manufacturerData[index++];
                    byte[] manufacturerSpecificData = length > 2 ? StringUtil.extractBytes(manufacturerData, index, length - 2) : new byte[0];
                    if (manufacturerSpecificData.length > 0) {
                        byte aesFlag = manufacturerSpecificData[0];
                        isSupportAesEncrypt = aesFlag == 0x31;
                        DebugLogHelper.getInstance().insertReplyLogItem("解析蓝牙广播获得Manufacturer Data原始值：" + StringUtil.printByteArray(manufacturerSpecificData) + ", 解析值：" + aesFlag);
                    }
                    index += length - 2;
                } else {
                    index += length;
                }
            }
        } catch (Exception e) {
            // Reading past the end of a truncated structure throws; the result is then false.
            e.printStackTrace();
            isSupportAesEncrypt = false;
            DebugLogHelper.getInstance().insertReplyLogItem("解析蓝牙广播数据异常：" + e);
        } finally {
            // The final decision is logged whether or not parsing succeeded.
            DebugLogHelper.getInstance().insertReplyLogItem("判断当前是否支持加密：" + (isSupportAesEncrypt ? "支持" : "不支持"));
        }
        return isSupportAesEncrypt;
    }
}
