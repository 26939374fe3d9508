/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.basecomponent.constant;

public final class SharedPreKey {
    public static final String LAN = "LAN";
    public static final String LAN_DEFAULT = "LAN_DEFAULT";
}
