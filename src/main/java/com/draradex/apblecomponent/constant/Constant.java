/*
 * Fixed settings for Bluetooth scanning and connection: timings in milliseconds, retry and request
 * codes, an AT command string and a table of UUID triples.
 */
package com.draradex.apblecomponent.constant;

import java.util.UUID;

public class Constant {
    public static final boolean IS_NEED_CHECK_GPS = true;
    /**
     * 2 * 60 * 1000 = 120000 ms, two minutes.
     */
    public static final long SCAN_INTERVAL = 2 * 60 * 1000;
    /**
     * 20 * 1000 = 20000 ms, twenty seconds.
     */
    public static final long TIME_OUT = 20 * 1000;
    public static final int RETRY_CONNECT_COUNT = 2;
    public static final int REQUEST_CODE_BLE = 1;
    public static final int REQUEST_CODE_GPS = 2;
    public static final int REQUEST_CODE_PERMISSION = 3;
    public static final int GET_SENSOR_COUNT = 2;
    public static final boolean IS_NEED_RESCAN = false;
    /**
     * Sent as text; the command ends with carriage return and line feed.
     */
    public static final String GET_SENSOR = "AT+DTYPE\r\n";

    /**
     * Six rows of three UUIDs each; in the first three rows the second and third entries are
     * equal, while the last three rows hold three different values. All rows but the first are
     * built on the Bluetooth base UUID ending 00805f9b34fb.
     */
    public static final UUID[][] LOCAL_MODE_UUID_LIST = {
            {UUID.fromString("0000fee0-0000-1000-8000-00805f9b89f5"),
                    UUID.fromString("0000fee1-0000-1000-8000-00805f9b89f5"),
                    UUID.fromString("0000fee1-0000-1000-8000-00805f9b89f5")},
            {UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb")},
            {UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb")},
            {UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("0000fed6-0000-1000-8000-00805f9b34fb")},
            {UUID.fromString("00002b00-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("00002b11-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("00002b10-0000-1000-8000-00805f9b34fb")},
            {UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("0000fed5-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("0000fed6-0000-1000-8000-00805f9b34fb")}
    };


}
