/*
 * Parses a device reply to a write request, "+ok=" followed by hex, in the same way as the read
 * reply. The hex is cut into byte pairs, and slave, function, a four-digit start address, a
 * four-digit register field and the CRC are taken by fixed position. isValidReplyCommand admits
 * function 06 and 10 replies from slave 01, and toString reassembles the fields in upper case.
 */
package com.draradex.localControl.invt_ble.bean.command;

/**
 * Current version support format
 * 06
 * +ok=<br>
 * 0106            Slave Function<br>
 * 0155            Start Address<br>
 * 0001            Register Number<br>
 * xxxx            CRC16<br>
 * <p>
 * 10
 * +ok=<br>
 * 0110            Slave Function<br>
 * 0155            Start Address<br>
 * 0001            Register Number<br>
 * xxxx            CRC16<br>
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public final class ReplyOfWriteCommand {
    private static final String TAG0 = "=";
    private static final String DEFAULT = "";
    private String start = DEFAULT;
    private String slave = DEFAULT;
    private String function = DEFAULT;
    private String startAddress = DEFAULT;
    private String registerSize = DEFAULT;
    private String crc16 = DEFAULT;

    public ReplyOfWriteCommand(String replyOfWriteCommand) {
        // As in the read reply, index 1 needs non-empty text after "="; an odd-length hex part
        // leaves every field except start at its empty default.
        String[] replyOfWriteCommands = replyOfWriteCommand.split(TAG0);
        // This public setter stores the prefix as given, so "=" is re-added here and toString()
        // keeps it after the prefix.
        setStart(replyOfWriteCommands[0] + TAG0);
        replyOfWriteCommands = getModbuses(replyOfWriteCommands[1]);
        if (replyOfWriteCommands != null && replyOfWriteCommands.length > 0) {
            setSlave(replyOfWriteCommands);
            setFunction(replyOfWriteCommands);
            // Positions are fixed: "+ok=0106015500012345" gives slave "01", function "06",
            // startAddress "0155", registerSize "0001" and crc16 "2345". Fewer than six byte pairs
            // make these index reads throw.
            setStartAddress(replyOfWriteCommands);
            setRegisterSize(replyOfWriteCommands);
            setCRC16(replyOfWriteCommands);
        }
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
        slave = modbuses[0];
    }

    private void setFunction(String[] modbuses) {
        function = modbuses[1];
    }

    private void setStartAddress(String[] modbuses) {
        String modbus2 = modbuses[2];
        String modbus3 = modbuses[3];

        startAddress = modbus2 + modbus3;
    }

    private void setRegisterSize(String[] modbuses) {
        String modbus4 = modbuses[4];
        String modbus5 = modbuses[5];
        registerSize = modbus4 + modbus5;
    }

    private void setCRC16(String[] modbuses) {
        String modbusSecondLast = modbuses[modbuses.length - 2];
        String modbusLast = modbuses[modbuses.length - 1];
        crc16 = modbusSecondLast + modbusLast;
    }

    public static boolean isValidReplyCommand(String replyOfWriteCommand) {
        if (!replyOfWriteCommand.startsWith("+ok=")) {
            return false;
        }
        String[] replys = replyOfWriteCommand.split(TAG0);
        // Only the first four hex digits are checked: slave 01 with function 10 or 06.
        return replys[1].startsWith("0110")
                || replys[1].startsWith("0106");
    }

    @Override
    public String toString() {
        return (start + slave + function + startAddress + registerSize + crc16).toUpperCase();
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

    public String getStartAddress() {
        return startAddress;
    }

    public String getRegisterSize() {
        return registerSize;
    }

    public String getCRC16() {
        return crc16;
    }

    // Public, so callers can replace the prefix; the parsed fields are unaffected.
    public void setStart(String start) {
        this.start = start;
    }

}
