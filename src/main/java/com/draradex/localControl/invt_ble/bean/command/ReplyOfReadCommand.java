/*
 * Parses a device reply to a read request, such as "+ok=" followed by hex, into its fields. The
 * constructor splits on "=" and cuts the hex part into two-character bytes. Slave, function and
 * length come from the first three bytes and the CRC from the last two. Everything in between is
 * grouped into four-character register words. toString joins the fields back in upper case, and
 * isValidReplyCommand is the check meant to run before constructing one.
 */
package com.draradex.localControl.invt_ble.bean.command;

@SuppressWarnings({"NullableProblems", "WeakerAccess", "unused"})
public final class ReplyOfReadCommand {
    private static final String TAG0 = "=";
    private static final String DEFAULT = "";
    private String[] value;
    private String start = DEFAULT;
    private String slave = DEFAULT;
    private String function = DEFAULT;
    private String valueLen = DEFAULT;
    private String crc16 = DEFAULT;

    /**
     * Current version support format
     * 03
     * +ok=						Start
     * 0103						Slave function
     * 18							Value Len
     * C0000001000000000000000000000000		value.substring(i*4,i*4+4)
     * FFFF						CRC16
     */

    public ReplyOfReadCommand(String replyOfReadCommand) {
        // Needs non-empty text after the first "=" (split drops a trailing empty part), or index 1
        // throws. An odd-length hex part leaves the fields at their empty defaults and value null.
        String[] replyOfReadCommands = replyOfReadCommand.split(TAG0);
        setStart(replyOfReadCommands[0]);
        replyOfReadCommands = getModbuses(replyOfReadCommands[1]);
        if (replyOfReadCommands != null && replyOfReadCommands.length > 0) {
            setSlave(replyOfReadCommands);
            setFunction(replyOfReadCommands);
            setValueLen(replyOfReadCommands);
            setValue(replyOfReadCommands);
            setCRC16(replyOfReadCommands);
        }
    }

    private void setStart(String prefix) {
        // split removed the "=", so it is added back here to keep toString's output in the
        // received form.
        start = prefix + TAG0;
    }

    private String[] getModbuses(String modbusStr) {
        int modbusLen = modbusStr.length();
        if (modbusLen % 2 > 0) {
            return null;
        }
        String[] modbuses = new String[modbusLen / 2];
        for (int i = 0; i < modbuses.length; i++) {
            modbuses[i] = modbusStr.substring(i * 2, i * 2 + 2);
        }
        return modbuses;
    }

    private void setSlave(String[] modbuses) {
        String slave = modbuses[0];
        this.slave = slave;
    }

    private void setFunction(String[] modbuses) {
        String function = modbuses[1];
        this.function = function;
    }

    private void setValueLen(String[] modbuses) {
        String valueLen = modbuses[2];
        this.valueLen = valueLen;
    }

    private void setValue(String[] modbuses) {
        StringBuilder valueBuilder = new StringBuilder();
        // Value bytes are taken by position, not from valueLen: for "+ok=0103040001000AFFFF",
        // bytes 3 to 6 give "0001000A", so value becomes {"0001", "000A"} and crc16 "FFFF".
        // Integer division drops a trailing partial word.
        for (int i = 3; i < modbuses.length - 2; i++) {
            valueBuilder.append(modbuses[i]);
        }
        String valueStr = valueBuilder.toString();
        value = new String[valueStr.length() / 4];
        for (int i = 0; i < value.length; i++) {
            value[i] = valueStr.substring(i * 4, i * 4 + 4);
        }
    }

    private void setCRC16(String[] modbuses) {
        String crc16 = modbuses[modbuses.length - 2] + modbuses[modbuses.length - 1];
        this.crc16 = crc16;
    }

    public static boolean isValidReplyCommand(String replyOfReadCommand) {
        if (!replyOfReadCommand.startsWith("+ok=")) {
            return false;
        }
        String[] replys = replyOfReadCommand.split(TAG0);
        // Accepts only replies whose hex part starts with slave 01 and function 03.
        return replys[1].startsWith("0103");
    }

    @Override
    public String toString() {
        StringBuilder valueBuilder = new StringBuilder();
        if (value != null) {
            for (String word : value) {
                valueBuilder.append(word);
            }
        }
        return (start + slave + function + valueLen + valueBuilder + crc16).toUpperCase();
    }

    public String getStart() {
        return start;
    }

    public String getSlave() {
        return slave;
    }

    public String getFunction() {
        return function;
    }

    public String getValueLen() {
        return valueLen;
    }

    public String[] getValue() {
        return value;
    }

    public String getCRC16() {
        return crc16;
    }
}
