/*
 * Caches the latest Wi-Fi scan results and the time of the last scan, and decides from them
 * whether a new scan is due. It also answers whether an SSID is seen on the 2.4 GHz or 5 GHz band.
 * The band tests check the connection's own frequency first, then every cached scan entry with the
 * same SSID, using WiFiUtil.is24GHz or is5GHz. Callers must store results through
 * setScanResultList and the time through setLastScanTime, because nothing here updates either.
 */
package com.draradex.configlib.help;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;

import com.draradex.configlib.utils.DateTimeUtil;
import com.draradex.configlib.utils.WiFiUtil;

import java.util.List;

public class WifiScanHelper {
    /**
     * Null until a non-empty list is stored; after that it keeps the given reference, and this
     * class never clears it.
     */
    private List<ScanResult> scanResultList = null;
    private long lastScanTime = 0;
    /**
     * Only stored and returned; no method here reads it.
     */
    private boolean isScanned = false;

    private static volatile WifiScanHelper instance = null;

    private WifiScanHelper() {

    }


    /**
     * 获取WiFi扫描实例
     */
    public static WifiScanHelper getInstance() {
        if (instance == null) {
            synchronized (WifiScanHelper.class) {
                if (instance == null) {
                    instance = new WifiScanHelper();
                }
            }
        }
        return instance;
    }


    public void setScanResultList(List<ScanResult> scanList) {
        // A null or empty list is ignored, so a scan with no results keeps the previous results.
        if (scanList != null && !scanList.isEmpty()) {
            scanResultList = scanList;
        }
    }


    public boolean checkIsNeedAndCanScan() {

        // A scan is due when there are no results, when no scan time has been set (0 or less), or
        // when more than 30 has passed since lastScanTime. That difference is counted in the units
        // of DateTimeUtil.getCurrentDateLongNoMills, which setLastScanTime must also use.
        return scanResultList == null || scanResultList.isEmpty() || lastScanTime <= 0
                || ((DateTimeUtil.getCurrentDateLongNoMills() - lastScanTime) > 30);
    }

    public boolean checkIsNeedAndCanScanP() {


        // Same rule, but on API level 28 and above it is always true, so a scan is always
        // requested there.
        return scanResultList == null || scanResultList.isEmpty() || lastScanTime <= 0
                || ((DateTimeUtil.getCurrentDateLongNoMills() - lastScanTime) > 30) || Build.VERSION.SDK_INT >= 28;
    }

    public boolean checkWifiHas24GHz(WifiInfo myWifiInfo) {
        if (myWifiInfo != null) {
            // WifiInfo.getSSID wraps UTF-8 names in double quotes; the regex strips one leading
            // and one trailing quote so the name matches ScanResult.SSID.
            return checkWifiHas24GHz(myWifiInfo.getSSID().replaceAll("^\"|\"$", ""), myWifiInfo.getFrequency(), scanResultList);
        } else {
            return false;
        }
    }

    public boolean checkWifiHas24GHz(ScanResult scanResult) {
        if (scanResult != null) {
            return checkWifiHas24GHz(scanResult.SSID, scanResult.frequency, scanResultList);
        } else {
            return false;
        }
    }


    /**
     * True when the given frequency is 2.4 GHz. Otherwise it is true only if some entry in
     * scanList with exactly the same SSID is on 2.4 GHz, for example a 5 GHz link whose router
     * also broadcasts that SSID on 2.4 GHz.
     */
    public static boolean checkWifiHas24GHz(String ssid, int frequency, List<ScanResult> scanList) {
        if (WiFiUtil.is24GHz(frequency)) {
            return true;
        }

        if (scanList != null && !scanList.isEmpty() && !TextUtils.isEmpty(ssid)) {
            for (ScanResult scanResult : scanList) {
                if (scanResult != null) {
                    if (ssid.equals(scanResult.SSID)) {
                        if (WiFiUtil.is24GHz(scanResult.frequency)) {
                            return true;
                        }
                    }
                }
            }
        }


        return false;
    }


    /**
     * Gives 1 as soon as an entry with this SSID is on 2.4 GHz, 0 if the SSID was seen only on
     * other bands, and -1 if it was not seen or there is nothing to search. For example, a 5 GHz
     * entry for the SSID sets 0, and a later 2.4 GHz entry returns 1.
     */
    public int checkWifiIs24GHz(String SSID) {
        int result = -1;
        if (scanResultList != null && !scanResultList.isEmpty() && !TextUtils.isEmpty(SSID)) {
            for (ScanResult scanResult : scanResultList) {
                if (scanResult != null) {
                    if (SSID.equals(scanResult.SSID)) {
                        if (WiFiUtil.is24GHz(scanResult.frequency)) {
                            return 1;
                        }
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    public boolean checkWifiHas5GHz(WifiInfo myWifiInfo) {
        if (myWifiInfo != null) {
            return checkWifiHas5GHz(myWifiInfo.getSSID().replaceAll("^\"|\"$", ""), myWifiInfo.getFrequency(), scanResultList);
        } else {
            return false;
        }
    }

    public boolean checkWifiHas5GHz(ScanResult scanResult) {
        if (scanResult != null) {
            return checkWifiHas5GHz(scanResult.SSID, scanResult.frequency, scanResultList);
        } else {
            return false;
        }
    }


    /**
     * Mirrors the 2.4 GHz check: true if the given frequency or any entry with the same SSID is 5
     * GHz.
     */
    public static boolean checkWifiHas5GHz(String ssid, int frequency, List<ScanResult> scanList) {
        if (WiFiUtil.is5GHz(frequency)) {
            return true;
        }

        if (scanList != null && !scanList.isEmpty() && !TextUtils.isEmpty(ssid)) {
            for (ScanResult scanResult : scanList) {
                if (scanResult != null) {
                    if (ssid.equals(scanResult.SSID)) {
                        if (WiFiUtil.is5GHz(scanResult.frequency)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Same three-way result as checkWifiIs24GHz, but for 5 GHz.
     */
    public int checkWifiIs5GHz(String SSID) {
        int result = -1;
        if (scanResultList != null && !scanResultList.isEmpty() && !TextUtils.isEmpty(SSID)) {
            for (ScanResult scanResult : scanResultList) {
                if (scanResult != null) {
                    if (SSID.equals(scanResult.SSID)) {
                        if (WiFiUtil.is5GHz(scanResult.frequency)) {
                            return 1;
                        }
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    public long getLastScanTime() {
        return lastScanTime;
    }

    public void setLastScanTime(long lastScanTime) {
        this.lastScanTime = lastScanTime;
    }

    public List<ScanResult> getScanResultList() {
        return scanResultList;
    }

    public boolean isScanned() {
        return isScanned;
    }

    public void setScanned(boolean scanned) {
        isScanned = scanned;
    }
}
