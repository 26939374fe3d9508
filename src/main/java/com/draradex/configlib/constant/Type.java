package com.draradex.configlib.constant;

public class Type {

    /**
     * Wi-Fi chip of the logger; decides which config path is used.
     */
    public enum LoggerChipType {
        HF, ESP, OTHER
    }
}
