/*
 * Holds process-wide configuration values in one lazily created instance: system and platform
 * codes, a country code, a logger frequency brand, an AP config mode, a net verify timeout and six
 * feature flags. Each setConfigInfo overload sets a leading subset of these and puts every flag it
 * does not take back to its field default, so the last overload called decides all the flags.
 * getLoggerWifiFrequencyBrand reads the stored brand, but a ConfigParam passed to setConfigParam
 * overrides it when that param carries a non-empty value. The getters for the two codes and the
 * brand replace empty or null values with defaults.
 */
package com.draradex.configlib.help;

import android.text.TextUtils;

import com.draradex.configlib.bean.ConfigParam;

public class ParamInstance {
    /**
     * The getter returns "SETAPP" whenever this is null or empty, so setters may store either.
     */
    private String systemCode = "SETAPP";
    /**
     * The getter returns "Smart SetApp" for null or empty, the same as this initial value.
     */
    private String platformCode = "Smart SetApp";
    private ConfigParam configParam;
    /**
     * Returned as stored, with no fallback, so it is null after setCountryCode(null).
     */
    private String countryCode = "";
    private String loggerFrequencyBrand = "";
    /**
     * The defaults here (2, 180 and the six flags) are the same values the setConfigInfo overloads
     * restore for the arguments they leave out.
     */
    private int apConfigMode = 2;
    private int netVerifyTimeout = 180;
    private boolean isNeedCheckFrequency = true;
    private boolean isUseNewProcess = true;
    private boolean isUseSingleProcess = true;
    private boolean isUseAtBleCommand = false;
    private boolean isNeedNetVerify = true;
    private boolean isUseWebConfig = false;

    private static volatile ParamInstance instance = null;

    private ParamInstance() {

    }


    /**
     * 获取配置实例
     */
    public static ParamInstance getInstance() {
        // Double-checked locking over a volatile field, so all callers share the one instance.
        if (instance == null) {
            synchronized (ParamInstance.class) {
                if (instance == null) {
                    instance = new ParamInstance();
                }
            }
        }
        return instance;
    }


    public String getSystemCode() {
        // The check runs on every call, so a later empty value from setSystemInfo falls back to
        // the default again.
        return TextUtils.isEmpty(systemCode) ? "SETAPP" : systemCode;
    }

    @Deprecated
    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    /**
     * Sets both codes together; null or empty values are only replaced by the defaults when they
     * are read.
     */
    public void setSystemInfo(String systemCode, String platformCode) {
        this.systemCode = systemCode;
        this.platformCode = platformCode;
    }

    public String getPlatformCode() {
        return TextUtils.isEmpty(platformCode) ? "Smart SetApp" : platformCode;
    }

    @Deprecated
    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }


    /**
     * The ConfigParam's band when it has one, else the one setConfigInfo stored.
     */
    public String getLoggerWifiFrequencyBrand() {
        // Starts from the stored brand ("" if null) and switches to the ConfigParam's value only
        // when a param is set and its value is non-empty. For example, stored "A" with param "B"
        // gives "B", and stored "A" with param "" gives "A".
        String result = getLoggerFrequencyBrand();
        if (null != configParam && !TextUtils.isEmpty(configParam.getLoggerFrequencyBrand())) {
            result = configParam.getLoggerFrequencyBrand();
        }
        return result;
    }

    public int getApConfigMode() {
        return apConfigMode;
    }

    public void setApConfigMode(int apConfigMode) {
        this.apConfigMode = apConfigMode;
    }

    public ConfigParam getConfigParam() {
        return configParam;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLoggerFrequencyBrand() {
        // Maps null to "" so callers can compare without a null check; an empty value stays empty.
        return null == loggerFrequencyBrand ? "" : loggerFrequencyBrand;
    }

    public int getNetVerifyTimeout() {
        return netVerifyTimeout;
    }

    public boolean isNeedCheckFrequency() {
        return isNeedCheckFrequency;
    }

    public boolean isNeedNetVerify() {
        return isNeedNetVerify;
    }

    public boolean isUseAtBleCommand() {
        return isUseAtBleCommand;
    }

    public boolean isUseNewProcess() {
        return isUseNewProcess;
    }

    public boolean isUseSingleProcess() {
        return isUseSingleProcess;
    }

    public boolean isUseWebConfig() {
        return isUseWebConfig;
    }

    /**
     * The shortest overload sets the mode and brand, then resets the timeout to 180 and all six
     * flags to their defaults. This wipes anything set earlier through the single-field setters.
     */
    public void setConfigInfo(int apConfigMode, String loggerFrequencyBrand) {
        this.apConfigMode = apConfigMode;
        this.loggerFrequencyBrand = loggerFrequencyBrand;
        netVerifyTimeout = 180;
        isNeedCheckFrequency = true;
        isUseNewProcess = true;
        isUseSingleProcess = true;
        isUseAtBleCommand = false;
        isNeedNetVerify = true;
        isUseWebConfig = false;
    }


    /**
     * Takes a timeout but still resets all six flags.
     */
    public void setConfigInfo(int apConfigMode, String loggerFrequencyBrand, int netVerifyTimeout) {
        this.apConfigMode = apConfigMode;
        this.loggerFrequencyBrand = loggerFrequencyBrand;
        this.netVerifyTimeout = netVerifyTimeout;
        isNeedCheckFrequency = true;
        isUseNewProcess = true;
        isUseSingleProcess = true;
        isUseAtBleCommand = false;
        isNeedNetVerify = true;
        isUseWebConfig = false;
    }


    /**
     * Keeps isNeedCheckFrequency from the caller; the other five flags go back to their defaults.
     */
    public void setConfigInfo(int apConfigMode, String loggerFrequencyBrand, int netVerifyTimeout, boolean isNeedCheckFrequency) {
        this.apConfigMode = apConfigMode;
        this.loggerFrequencyBrand = loggerFrequencyBrand;
        this.netVerifyTimeout = netVerifyTimeout;
        this.isNeedCheckFrequency = isNeedCheckFrequency;
        isUseNewProcess = true;
        isUseSingleProcess = true;
        isUseAtBleCommand = false;
        isNeedNetVerify = true;
        isUseWebConfig = false;
    }


    /**
     * Adds isUseNewProcess. Single process and net verify are set to true, and AT BLE command and
     * web config are set to false.
     */
    public void setConfigInfo(int apConfigMode, String loggerFrequencyBrand, int netVerifyTimeout, boolean isNeedCheckFrequency,
                              boolean isUseNewProcess) {
        this.apConfigMode = apConfigMode;
        this.loggerFrequencyBrand = loggerFrequencyBrand;
        this.netVerifyTimeout = netVerifyTimeout;
        this.isNeedCheckFrequency = isNeedCheckFrequency;
        this.isUseNewProcess = isUseNewProcess;
        isUseSingleProcess = true;
        isUseAtBleCommand = false;
        isNeedNetVerify = true;
        isUseWebConfig = false;
    }

    /**
     * Leaves out the timeout and check-frequency arguments, so the timeout becomes 180 and
     * frequency checking is switched back on.
     */
    public void setConfigInfo(int apConfigMode, String loggerFrequencyBrand, boolean isUseNewProcess) {
        this.apConfigMode = apConfigMode;
        this.loggerFrequencyBrand = loggerFrequencyBrand;
        this.netVerifyTimeout = 180;
        isNeedCheckFrequency = true;
        this.isUseNewProcess = isUseNewProcess;
        isUseSingleProcess = true;
        isUseAtBleCommand = false;
        isNeedNetVerify = true;
        isUseWebConfig = false;
    }


    /**
     * Like the previous overload plus isUseSingleProcess; the timeout is 180 and frequency
     * checking is on.
     */
    public void setConfigInfo(int apConfigMode, String loggerFrequencyBrand, boolean isUseNewProcess, boolean isUseSingleProcess) {
        this.apConfigMode = apConfigMode;
        this.loggerFrequencyBrand = loggerFrequencyBrand;
        this.netVerifyTimeout = 180;
        isNeedCheckFrequency = true;
        this.isUseNewProcess = isUseNewProcess;
        this.isUseSingleProcess = isUseSingleProcess;
        isUseAtBleCommand = false;
        isNeedNetVerify = true;
        isUseWebConfig = false;
    }

    /**
     * Sets six values from the caller and resets isUseAtBleCommand, isNeedNetVerify and
     * isUseWebConfig.
     */
    public void setConfigInfo(int apConfigMode, String loggerFrequencyBrand, int netVerifyTimeout, boolean isNeedCheckFrequency,
                              boolean isUseNewProcess, boolean isUseSingleProcess) {
        this.apConfigMode = apConfigMode;
        this.loggerFrequencyBrand = loggerFrequencyBrand;
        this.netVerifyTimeout = netVerifyTimeout;
        this.isNeedCheckFrequency = isNeedCheckFrequency;
        this.isUseNewProcess = isUseNewProcess;
        this.isUseSingleProcess = isUseSingleProcess;
        isUseAtBleCommand = false;
        isNeedNetVerify = true;
        isUseWebConfig = false;
    }

    /**
     * Resets only isNeedNetVerify (to true) and isUseWebConfig (to false).
     */
    public void setConfigInfo(int apConfigMode, String loggerFrequencyBrand, int netVerifyTimeout, boolean isNeedCheckFrequency,
                              boolean isUseNewProcess, boolean isUseSingleProcess, boolean isUseAtBleCommand) {
        this.apConfigMode = apConfigMode;
        this.loggerFrequencyBrand = loggerFrequencyBrand;
        this.netVerifyTimeout = netVerifyTimeout;
        this.isNeedCheckFrequency = isNeedCheckFrequency;
        this.isUseNewProcess = isUseNewProcess;
        this.isUseSingleProcess = isUseSingleProcess;
        this.isUseAtBleCommand = isUseAtBleCommand;
        isNeedNetVerify = true;
        isUseWebConfig = false;
    }

    /**
     * Resets only isUseWebConfig, to false.
     */
    public void setConfigInfo(int apConfigMode, String loggerFrequencyBrand, int netVerifyTimeout, boolean isNeedCheckFrequency,
                              boolean isUseNewProcess, boolean isUseSingleProcess, boolean isUseAtBleCommand, boolean isNeedNetVerify) {
        this.apConfigMode = apConfigMode;
        this.loggerFrequencyBrand = loggerFrequencyBrand;
        this.netVerifyTimeout = netVerifyTimeout;
        this.isNeedCheckFrequency = isNeedCheckFrequency;
        this.isUseNewProcess = isUseNewProcess;
        this.isUseSingleProcess = isUseSingleProcess;
        this.isUseAtBleCommand = isUseAtBleCommand;
        this.isNeedNetVerify = isNeedNetVerify;
        isUseWebConfig = false;
    }

    /**
     * Sets every value it covers from its arguments and resets nothing.
     */
    public void setConfigInfo(int apConfigMode, String loggerFrequencyBrand, int netVerifyTimeout, boolean isNeedCheckFrequency,
                              boolean isUseNewProcess, boolean isUseSingleProcess, boolean isUseAtBleCommand, boolean isNeedNetVerify, boolean isUseWebConfig) {
        this.apConfigMode = apConfigMode;
        this.loggerFrequencyBrand = loggerFrequencyBrand;
        this.netVerifyTimeout = netVerifyTimeout;
        this.isNeedCheckFrequency = isNeedCheckFrequency;
        this.isUseNewProcess = isUseNewProcess;
        this.isUseSingleProcess = isUseSingleProcess;
        this.isUseAtBleCommand = isUseAtBleCommand;
        this.isNeedNetVerify = isNeedNetVerify;
        this.isUseWebConfig = isUseWebConfig;
    }

    /**
     * Stored as given; null turns off the override in getLoggerWifiFrequencyBrand.
     */
    public void setConfigParam(ConfigParam configParam) {
        this.configParam = configParam;
    }


    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    /**
     * Changes only the brand and leaves the other settings as they are, unlike setConfigInfo.
     */
    public void setLoggerFrequencyBrand(String loggerFrequencyBrand) {
        this.loggerFrequencyBrand = loggerFrequencyBrand;
    }

    public void setNeedCheckFrequency(boolean needCheckFrequency) {
        isNeedCheckFrequency = needCheckFrequency;
    }

    public void setNeedNetVerify(boolean needNetVerify) {
        isNeedNetVerify = needNetVerify;
    }

    /**
     * No range check; the value is stored exactly as given.
     */
    public void setNetVerifyTimeout(int netVerifyTimeout) {
        this.netVerifyTimeout = netVerifyTimeout;
    }

    public void setUseAtBleCommand(boolean useAtBleCommand) {
        isUseAtBleCommand = useAtBleCommand;
    }

    public void setUseNewProcess(boolean useNewProcess) {
        isUseNewProcess = useNewProcess;
    }

    public void setUseSingleProcess(boolean singleProcess) {
        isUseSingleProcess = singleProcess;
    }

    public void setUseWebConfig(boolean useWebConfig) {
        isUseWebConfig = useWebConfig;
    }
}
