package com.draradex.basecomponent.constant;

/**
 * Keys of the app's shared preferences (SharedPrefUtil).
 */
public class SharedPreKey {
    /** App language type chosen by the user; 0 follows the system. */
    public static final String LAN = "lan";
    /** Language type of the system language, written at every start. */
    public static final String LAN_DEFAULT = "lan_default";
    public static final String TOKEN = "token";
    public static final String USER_ID = "user_id";
    public static final String BASE_URL = "base_url";
}
