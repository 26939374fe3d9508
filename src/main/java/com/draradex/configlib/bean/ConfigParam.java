/*
 * Holds the settings for one device-configuration run: the logger's own Wi-Fi identity and
 * credentials, the router network it should join, the logger chip type, config type and mode, and
 * a Bluetooth LE name and MTU. The object travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. Each
 * enum is sent as its ordinal, with -1 standing for null.
 */
package com.draradex.configlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.configlib.constant.Type;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

public class ConfigParam implements Parcelable {
    private String loggerSn;
    private String loggerSSID;
    private String loggerBSSID;
    private String loggerWifiPwd = null;
    /**
     * Defaults to OPEN, so an object never given a logger security type still parcels a real
     * ordinal rather than -1.
     */
    private WiFiSecureType loggerWifiSecureType = WiFiSecureType.OPEN;
    /**
     * Starts as an empty string rather than null, unlike the other String fields.
     */
    private String loggerFrequencyBrand = "";

    private String routerSSID;
    private String routerBSSID;
    private String routerPwd;
    private String routerAuth;
    private String routerEncrypt;
    private WiFiSecureType routerSecureType;

    private Type.LoggerChipType loggerChipType;
    private String configType;

    /**
     * Used unless setConfigMode is called. Rebuilding from a Parcel overwrites it with whatever
     * int was written.
     */
    private int configMode = 2;

    private String bleName;
    /**
     * Used unless setBleMtu is called. It is parcelled as a plain int with no range check in
     * either direction.
     */
    private int bleMtu = 203;

    public ConfigParam() {
    }

    /**
     * Reads the 17 values in exactly the order writeToParcel writes them. Swapping two reads, or
     * adding a field on one side only, shifts every later value into the wrong field.
     */
    protected ConfigParam(Parcel in) {
        loggerSn = in.readString();
        loggerSSID = in.readString();
        loggerBSSID = in.readString();
        loggerWifiPwd = in.readString();
        int tmpLoggerWifiSecureType = in.readInt();
        // Inverts the ordinal encoding: a stored -1 gives null, and a stored 2 gives values()[2].
        // An int beyond the enum's length throws ArrayIndexOutOfBoundsException, so both sides
        // must use the same enum declaration.
        loggerWifiSecureType = tmpLoggerWifiSecureType == -1 ? null : WiFiSecureType.values()[tmpLoggerWifiSecureType];
        loggerFrequencyBrand = in.readString();
        routerSSID = in.readString();
        routerBSSID = in.readString();
        routerPwd = in.readString();
        routerAuth = in.readString();
        routerEncrypt = in.readString();
        int tmpRouterSecureType = in.readInt();
        routerSecureType = tmpRouterSecureType == -1 ? null : WiFiSecureType.values()[tmpRouterSecureType];
        int tmpLoggerChipType = in.readInt();
        // Same -1-for-null ordinal decoding as the two security types, applied to the chip type
        // enum.
        loggerChipType = tmpLoggerChipType == -1 ? null : Type.LoggerChipType.values()[tmpLoggerChipType];
        configType = in.readString();
        configMode = in.readInt();
        bleName = in.readString();
        bleMtu = in.readInt();
    }

    /**
     * Writes 12 strings and 5 ints. Strings go through writeString, which also carries null, so
     * only the enums need the -1 marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loggerSn);
        dest.writeString(loggerSSID);
        dest.writeString(loggerBSSID);
        dest.writeString(loggerWifiPwd);
        // The ordinal depends on the declaration order of the enum constants. Reordering
        // WiFiSecureType changes which constant a reader gets back.
        dest.writeInt(loggerWifiSecureType == null ? -1 : loggerWifiSecureType.ordinal());
        dest.writeString(loggerFrequencyBrand);
        dest.writeString(routerSSID);
        dest.writeString(routerBSSID);
        dest.writeString(routerPwd);
        dest.writeString(routerAuth);
        dest.writeString(routerEncrypt);
        dest.writeInt(routerSecureType == null ? -1 : routerSecureType.ordinal());
        dest.writeInt(loggerChipType == null ? -1 : loggerChipType.ordinal());
        dest.writeString(configType);
        dest.writeInt(configMode);
        dest.writeString(bleName);
        dest.writeInt(bleMtu);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR is what the Parcelable mechanism looks up to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray supplies typed arrays.
     */
    public static final Creator<ConfigParam> CREATOR = new Creator<ConfigParam>() {
        @Override
        public ConfigParam createFromParcel(Parcel in) {
            return new ConfigParam(in);
        }

        @Override
        public ConfigParam[] newArray(int size) {
            return new ConfigParam[size];
        }
    };

    public WiFiSecureType getLoggerWifiSecureType() {
        return loggerWifiSecureType;
    }

    public void setLoggerWifiSecureType(WiFiSecureType loggerWifiSecureType) {
        this.loggerWifiSecureType = loggerWifiSecureType;
    }

    public String getLoggerSn() {
        return loggerSn;
    }

    public void setLoggerSn(String loggerSn) {
        this.loggerSn = loggerSn;
    }

    public String getRouterSSID() {
        return routerSSID;
    }

    public void setRouterSSID(String routerSSID) {
        this.routerSSID = routerSSID;
    }

    public String getRouterPwd() {
        return routerPwd;
    }

    public void setRouterPwd(String routerPwd) {
        this.routerPwd = routerPwd;
    }

    public int getConfigMode() {
        return configMode;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    public String getLoggerSSID() {
        return loggerSSID;
    }

    public void setLoggerSSID(String loggerSSID) {
        this.loggerSSID = loggerSSID;
    }

    public String getLoggerWifiPwd() {
        return loggerWifiPwd;
    }

    public void setLoggerWifiPwd(String loggerWifiPwd) {
        this.loggerWifiPwd = loggerWifiPwd;
    }

    public Type.LoggerChipType getLoggerChipType() {
        return loggerChipType;
    }

    public void setLoggerChipType(Type.LoggerChipType loggerChipType) {
        this.loggerChipType = loggerChipType;
    }

    public WiFiSecureType getRouterSecureType() {
        return routerSecureType;
    }

    public void setRouterSecureType(WiFiSecureType routerSecureType) {
        this.routerSecureType = routerSecureType;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getLoggerBSSID() {
        return loggerBSSID;
    }

    public void setLoggerBSSID(String loggerBSSID) {
        this.loggerBSSID = loggerBSSID;
    }

    public String getRouterAuth() {
        return routerAuth;
    }

    public void setRouterAuth(String routerAuth) {
        this.routerAuth = routerAuth;
    }

    public String getRouterEncrypt() {
        return routerEncrypt;
    }

    public void setRouterEncrypt(String routerEncrypt) {
        this.routerEncrypt = routerEncrypt;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getRouterBSSID() {
        return routerBSSID;
    }

    public void setRouterBSSID(String routerBSSID) {
        this.routerBSSID = routerBSSID;
    }

    public String getLoggerFrequencyBrand() {
        return loggerFrequencyBrand;
    }

    public void setLoggerFrequencyBrand(String loggerFrequencyBrand) {
        this.loggerFrequencyBrand = loggerFrequencyBrand;
    }

    public int getBleMtu() {
        return bleMtu;
    }

    public void setBleMtu(int bleMtu) {
        this.bleMtu = bleMtu;
    }
}
