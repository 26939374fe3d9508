package com.zalranor.solar.constant;

/**
 * Preference keys of the app shell (the language keys are in basecomponent's SharedPreKey).
 */
public class SharedPreKey {
    /** REST base URL chosen by the data centre switch of the JS side. */
    public static final String BASE_URL = "base_url";
    /** The signed-in user's token, as the JS side passes it. */
    public static final String TOKEN = "token";
    public static final String USER_ID = "user_id";
}
