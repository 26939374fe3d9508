/*
 * Parses a read reply string into prefix, slave, function, byte count, register values and CRC,
 * and rebuilds it in upper case with toString. The constructor splits on "=" and cuts the text
 * after it into two-character hex bytes. It treats bytes 0 to 2 as the header and the last two as
 * the CRC, and groups the bytes in between into four-character register values. The constructor
 * checks no format; isValidReplyCommand tests the prefix and the 0103 bytes separately.
 */
package com.draradex.localmode.dy_5407_ble.bean.command;

/**
 * 回复读命令的数据
 * <p>
 * 回复读命令的格式为：
 * +ok=01 03 xx (xxxx)✖️n xxxx
 * <p>
 * 从起始地址开始，每一组四位十六进制字符表示一个地址的值
 */

public final class ReplyOfReadCommand {

    private static final String TAG0 = "=";
    private static final String DEFAULT = "";

    private String start = DEFAULT;         //开始标志
    private String slave = DEFAULT;         //modbus-slave 地址
    private String function = DEFAULT;         //modbus—功能码
    private String valueLen = DEFAULT;         //modbus-值得长度
    private String[] value;                 //modbus-值 每四个字符为一组
    private String crc16 = DEFAULT;         //crc校验码


    public ReplyOfReadCommand(String commandOfReply) {
        // Input with nothing after "=" yields a one-element array, so strings[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] strings = commandOfReply.split(TAG0);
        setStart(strings[0]);
        String[] modBus = getModbuses(strings[1]);
        // An odd-length body gives null here, so every field except start keeps its empty default
        // and value stays null.
        if (modBus != null && modBus.length > 0) {
            setSlave(modBus);
            setFunction(modBus);
            setValueLen(modBus);
            setValue(modBus);
            setCRC16(modBus);
        }
    }

    //设置开始标志
    private void setStart(String start) {
        // The separator removed by split is put back, so toString starts with e.g. "+ok=".
        this.start = start + TAG0;
    }

    private String[] getModbuses(String rawModbus) {
        int length = rawModbus.length();
        // Example: "0103060010" has length 10 and becomes the five bytes "01", "03", "06", "00",
        // "10".
        if (length % 2 > 0) return null;
        else {
            int size = length / 2;
            String[] modbuses = new String[size];
            for (int i = 0; i < size; i++) {
                modbuses[i] = rawModbus.substring(i * 2, i * 2 + 2);
            }
            return modbuses;
        }
    }

    private void setSlave(String[] modbuses) {
        this.slave = modbuses[0];
    }

    private void setFunction(String[] modbuses) {
        this.function = modbuses[1];
    }

    private void setValueLen(String[] modbuses) {
        this.valueLen = modbuses[2];
    }

    private void setValue(String[] modbuses) {
        StringBuilder sb = new StringBuilder();
        // For 01 03 06 00 10 00 04 05 21, indexes 3 to 6 are joined into "00100004" and 05 21 is
        // left for the CRC.
        for (int i = 3; i < modbuses.length - 2; i++) {
            sb.append(modbuses[i]);
        }

        // Characters past the last full group of four are dropped, and valueLen is never compared
        // with this count; "00100004" gives ["0010", "0004"].
        int repeat = sb.length() / 4;
        value = new String[repeat];
        for (int i = 0; i < repeat; i++)
            value[i] = sb.substring(i * 4, i * 4 + 4);
    }

    private void setCRC16(String[] modbuses) {
        this.crc16 = modbuses[modbuses.length - 2] + modbuses[modbuses.length - 1];
    }

    @Override
    public String toString() {
        // A null value array adds nothing, so the output still holds the header and CRC.
        String str = start + slave + function + valueLen + (value == null ? "" : String.join("", value)) + crc16;
        return str.toUpperCase();
    }

    /**
     * 用来验证该命令是否为读回复命令
     */
    public static boolean isValidReplyCommand(String command) {
        /**
         * eg，正确响应是 +ok=01 03 06 00 10 00 04 05 21，错误响应例子为：
         * +ok=01 83 02 C0 F1
         */
        boolean isValidReplyCommand = command.startsWith("+ok=")
                && command.split(TAG0, -1)[1].startsWith("0103");
        // True only for slave 01 with function 03, so the 83 error reply fails. The prefix check
        // runs first and guarantees an "=", and the -1 limit keeps an empty second part, so index
        // 1 exists here.
        return isValidReplyCommand;
    }

    public String getCRC16() {
        return crc16;
    }

    public String getFunction() {
        return function;
    }

    public String getSlave() {
        return slave;
    }

    public String getStart() {
        return start;
    }

    /**
     * Null when the body had odd length; the array itself is returned, so changes by callers show
     * up in toString.
     */
    public String[] getValue() {
        return value;
    }

    public String getValueLen() {
        return valueLen;
    }

}
