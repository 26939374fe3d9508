package com.draradex.localmode.daqin_b50d.command;

/**
 * <p/>
 * <b>Module Functions:Parsing the response data of the write command</b><br/>
 */

public final class ReplyOfWriteCommand {

    private static final String TAG0 = "=";

    private static final String DEFAULT = "";

    private String start = DEFAULT;             // 命令头 ,"+ok="
    private String slave = DEFAULT;              // 从机号
    private String function = DEFAULT;           // 功能码
    private String startAddress = DEFAULT;       // 起始寄存器地址
    private String registerSize = DEFAULT;       // 写入寄存器长度
    private String crc16 = DEFAULT;              // CRC校验码

    public ReplyOfWriteCommand(String cmd) {
        // The reply must contain "=" with text after it, or cmds[1] does not exist and this
        // throws.
        String[] cmds = cmd.split(TAG0);
        // This setter stores the header as given, so "=" is re-added here, as in the read reply.
        setStart(cmds[0] + TAG0);
        String[] modbuses = getModbuses(cmds[1]);
        // An odd-length or empty payload leaves every field except start at "".
        if (modbuses == null || modbuses.length <= 0) return;
        // Fields are read at fixed byte positions 0 to 5, so the payload needs at least six bytes.
        // The CRC is always taken from the last two bytes.
        setSlave(modbuses);
        setFunction(modbuses);
        setStartAddress(modbuses);
        setRegisterSize(modbuses);
        setCRC16(modbuses);
    }

    private String[] getModbuses(String content) {
        int length = content.length();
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

    private void setStartAddress(String[] modbuses) {
        startAddress = modbuses[2] + modbuses[3];
    }

    private void setRegisterSize(String[] modbuses) {
        registerSize = modbuses[4] + modbuses[5];
    }

    private void setCRC16(String[] modbuses) {
        crc16 = modbuses[modbuses.length - 2] + modbuses[modbuses.length - 1];
    }

    public static boolean isValidReplyCommand(String reply) {
        if (!reply.startsWith("+ok" + TAG0)) return false;
        String[] replys = reply.split(TAG0, -1);
        // Replies to both function 10 and function 06 are accepted. Both are parsed with the same
        // fixed layout.
        return replys[1].startsWith("0110") || replys[1].startsWith("0106");
    }

    @Override
    public String toString() {
        return (start + slave + function + startAddress + registerSize + crc16).toUpperCase();
    }

    /**
     * Get the response data of the write command and get the CRC check code
     */
    public String getCRC16() {
        return crc16;
    }

    /**
     * Get the response data of the write command and get the function code
     */
    public String getFunction() {
        return function;
    }

    /**
     * Get the response data of the write command and get the register size
     */
    public String getRegisterSize() {
        return registerSize;
    }

    /**
     * Obtain the response data of the write command and obtain the slave number
     */
    public String getSlave() {
        return slave;
    }

    public String getStart() {
        return start;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
