package com.draradex.localmode.daqin_b50d.command;

/**
 * <p>
 * <b>Module Functions:Parses the reply data of the read command</b><br/>
 *
 */

public final class ReplyOfReadCommand {


    /**
     * Separator between the "+ok" header and the hex payload. String.split removes it, so setStart
     * adds it back.
     */
    private static final String TAG0 = "=";

    private static final String DEFAULT = "";

    private String start = DEFAULT;         // 命令头 ,"+ok="
    private String slave = DEFAULT;          // 从机号
    private String function = DEFAULT;       // 功能码
    private String valueLen = DEFAULT;       // 读取到的数据字节长度
    private String[] value;                  // 读取到的数据
    private String crc16 = DEFAULT;          // CRC校验码

    public ReplyOfReadCommand(String cmd) {
        // The reply must contain "=" followed by text. Otherwise cmds[1] does not exist and the
        // constructor throws. A bare "+ok=" also throws, because split drops trailing empty
        // strings.
        String[] cmds = cmd.split(TAG0);
        setStart(cmds[0]);
        String[] modbuses = getModbuses(cmds[1]);
        // An odd-length or empty payload leaves every field except start at "" and leaves value
        // null.
        if (modbuses == null || modbuses.length <= 0) return;
        // The payload needs at least three bytes (slave, function, byte count). Fewer makes the
        // setters index past the array.
        setSlave(modbuses);
        setFunction(modbuses);
        setValueLen(modbuses);
        setValue(modbuses);
        setCRC16(modbuses);
    }

    private void setStart(String start) {
        this.start = start + TAG0;
    }

    private String[] getModbuses(String content) {
        int length = content.length();
        // An odd number of hex characters cannot be split into whole bytes, so null is returned.
        if (length % 2 > 0) return null;
        int size = length / 2;
        String[] modbuses = new String[size];
        for (int i = 0; i < size; i++) {
            modbuses[i] = content.substring(i * 2, i * 2 + 2);
        }
        return modbuses;
    }

    private void setSlave(String[] modbuses) {
        slave = modbuses[0];
    }

    private void setFunction(String[] modbuses) {
        function = modbuses[1];
    }

    private void setValueLen(String[] modbuses) {
        valueLen = modbuses[2];
    }

    private void setValue(String[] modbuses) {
        StringBuilder builder = new StringBuilder();
        // Data bytes lie between the byte count (modbuses[2]) and the two CRC bytes
        for (int i = 3; i < modbuses.length - 2; i++) {
            builder.append(modbuses[i]);
        }
        // Each entry is four hex characters, i.e. one 16-bit register. For example, 6 data bytes
        // give 12 characters and 3 entries. Characters that do not fill a group of four are
        // dropped.
        int length = builder.length() / 4;
        value = new String[length];
        for (int i = 0; i < length; i++) {
            value[i] = builder.substring(i * 4, i * 4 + 4);
        }
    }

    private void setCRC16(String[] modbuses) {
        crc16 = modbuses[modbuses.length - 2] + modbuses[modbuses.length - 1];
    }

    @Override
    public String toString() {
        StringBuilder values = new StringBuilder();
        if (value != null) {
            for (String item : value) {
                values.append(item);
            }
        }
        return (start + slave + function + valueLen + values + crc16).toUpperCase();
    }

    public static boolean isValidReplyCommand(String reply) {
        // A reply is accepted only if the payload begins with slave "01" and function "03".
        if (!reply.startsWith("+ok" + TAG0)) return false;
        String[] replys = reply.split(TAG0, -1);
        return replys[1].startsWith("0103");
    }

    /**
     * Get the response data of the read command and get the CRC check code
     */
    public String getCRC16() {
        return crc16;
    }

    /**
     * Get the response data of the read command and get the function code
     */
    public String getFunction() {
        return function;
    }

    /**
     * Get the response data of the read command and obtain the slave number
     */
    public String getSlave() {
        return slave;
    }

    /**
     * Get the response data of the read command and acquire the command header
     */
    public String getStart() {
        return start;
    }

    /**
     * Obtain the response data of the read command and obtain the read data
     */
    public String[] getValue() {
        return value;
    }

    /**
     * Gets the response data for the read command and gets the number of bytes read
     */
    public String getValueLen() {
        return valueLen;
    }
}
