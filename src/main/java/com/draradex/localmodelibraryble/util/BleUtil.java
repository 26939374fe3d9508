package com.draradex.localmodelibraryble.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.List;

/**
 * Checks used by the scan helpers: platform level, the encryption flag of an advertisement, and matching scanned
 * devices against the targets (names match exactly, addresses ignore case).
 */
public final class BleUtil {

    private BleUtil() {
    }

    /** Android 12 (API 31) and later ask for BLUETOOTH_SCAN/CONNECT instead of location. */
    public static boolean checkDeviceIsAndroid12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** The advertisement's manufacturer data (AD type 0xFF) starts with 0x31 when the device encrypts. */
    public static boolean checkIsSupportAesEncrypt(byte[] scanRecord) {
        if (scanRecord == null) {
            return false;
        }
        boolean isSupport = false;
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + length >= scanRecord.length) {
                break;
            }
            if ((scanRecord[index + 1] & 0xFF) == 0xFF && length >= 2) {
                isSupport = (scanRecord[index + 2] & 0xFF) == 0x31;
            }
            index += length + 1;
        }
        return isSupport;
    }

    public static boolean checkIsTargetDeviceByName(String name, String target) {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(target) && name.trim().equals(target.trim());
    }

    public static boolean checkIsTargetDeviceByAddress(String address, String target) {
        return !TextUtils.isEmpty(address) && !TextUtils.isEmpty(target) && address.trim().equalsIgnoreCase(target.trim());
    }

    /** info (a name, or an address when isAddress) is one of the targets and not found yet. */
    public static boolean checkDeviceIsCanAdd(String info, List<String> targets, List<String> found, boolean isAddress) {
        if (targets == null) {
            return false;
        }
        for (String target : targets) {
            if (matches(info, target, isAddress)) {
                return !contains(found, target, isAddress);
            }
        }
        return false;
    }

    /** Every target has been found. */
    public static boolean checkIsCanStopScan(List<String> targets, List<String> found, boolean isAddress) {
        if (targets == null || targets.isEmpty()) {
            return false;
        }
        for (String target : targets) {
            if (!contains(found, target, isAddress)) {
                return false;
            }
        }
        return true;
    }

    private static boolean contains(List<String> list, String target, boolean isAddress) {
        if (list != null) {
            for (String item : list) {
                if (matches(item, target, isAddress)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean matches(String info, String target, boolean isAddress) {
        return isAddress ? checkIsTargetDeviceByAddress(info, target) : checkIsTargetDeviceByName(info, target);
    }
}
