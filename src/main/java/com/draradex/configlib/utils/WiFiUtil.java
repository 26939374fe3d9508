/*
 * Tells the Wi-Fi band of a frequency in MHz from two open ranges.
 */
package com.draradex.configlib.utils;

public class WiFiUtil {

    /**
     * Channel 1-14 centre frequencies, MHz.
     */
    public static boolean is24GHz(int freq) {
        return freq > 2400 && freq < 2500;
    }

    public static boolean is5GHz(int freq) {
        return freq > 4900 && freq < 5900;
    }
}
