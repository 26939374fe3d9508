/*
 * Parses a write reply into prefix, slave, function, two-byte start address, two-byte register
 * count and CRC, and rebuilds it in upper case with toString. The constructor cuts the text after
 * "=" into two-character bytes and reads fixed positions 0 to 5 plus the last two, so it needs at
 * least six bytes. isValidReplyCommand separately accepts only slave 01 with function 10 or 06.
 */
package com.draradex.localmode.dy_5407_ble.bean.command;

/**
 * 写命令的回复
 * 回复写命令的格式为：
 * +ok=01 10 87 54 00 10 8C 9F
 */

public final class ReplyOfWriteCommand {

    private static final String TAG0 = "=";
    private static final String DEFAULT = "";

    private String start = DEFAULT;         //开始标志
    private String slave = DEFAULT;         //modbus-slave 地址
    private String function = DEFAULT;         //modbus—功能码
    private String startAddress = DEFAULT;         //起始地址
    private String registerSize = DEFAULT;         //写入的寄存器大小
    private String crc16 = DEFAULT;         //crc校验码


    public ReplyOfWriteCommand(String commandOfReply) {
        String[] strings = commandOfReply.split(TAG0);
        // The "=" is added back here, before setStart, rather than inside it. Because setStart is
        // public, the prefix can also be replaced later.
        setStart(strings[0] + TAG0);
        String[] modBus = getModbuses(strings[1]);
        // An odd-length body leaves every field but start empty.
        if (modBus != null && modBus.length > 0) {
            setSlave(modBus);
            setFunction(modBus);
            setStartAddress(modBus);
            setRegisterSize(modBus);
            setCRC16(modBus);
        }
    }

    private String[] getModbuses(String rawModbus) {
        int length = rawModbus.length();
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

    //设置开始标志
    public void setStart(String start) {
        this.start = start;
    }

    //设置起始地址
    private void setStartAddress(String[] modbuses) {
        // For "+ok=0110875400108C9F" this yields "8754", the register count "0010" and the CRC
        // "8C9F".
        this.startAddress = modbuses[2] + modbuses[3];
    }

    //设置寄存器数量
    private void setRegisterSize(String[] modbuses) {
        this.registerSize = modbuses[4] + modbuses[5];
    }

    private void setCRC16(String[] modbuses) {
        this.crc16 = modbuses[modbuses.length - 2] + modbuses[modbuses.length - 1];
    }

    /**
     * 用来验证该命令是否为写回复命令
     */
    public static boolean isValidReplyCommand(String command) {
        boolean isValid = command.startsWith("+ok=");
        if (!isValid)
            return false;

        // The prefix check above guarantees an "=", so strings[1] exists, and the -1 limit keeps
        // it even when it is empty.
        String[] strings = command.split(TAG0, -1);
        command = strings[1];
        //某些设备的错误写命令响应为 +ok=01 86 02 C3 A1,因此需要对写命令的功能码进行验证
        return command.startsWith("0110") || command.startsWith("0106");
    }

    @Override
    public String toString() {
        String str = start + slave + function + startAddress + registerSize + crc16;
        return str.toUpperCase();
    }

    public String getCRC16() {
        return crc16;
    }

    public String getFunction() {
        return function;
    }

    public String getRegisterSize() {
        return registerSize;
    }

    public String getSlave() {
        return slave;
    }

    public String getStart() {
        return start;
    }

    public String getStartAddress() {
        return startAddress;
    }

}
