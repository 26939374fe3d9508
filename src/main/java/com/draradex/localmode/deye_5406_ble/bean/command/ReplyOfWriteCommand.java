/*
 * Parses the reply a device sends after a register write, in the form prefix=hex, into slave,
 * function, start address, register count and CRC, all kept as hex text. The constructor splits on
 * "=", cuts the hex into two-character bytes and reads the fields from fixed byte positions.
 * isValidReplyCommand accepts only replies from slave 01 with function 10 or 06. toString
 * reassembles the stored fields in uppercase.
 */
package com.draradex.localmode.deye_5406_ble.bean.command;

/**
 * 写寄存器的应答命令来源逆变器，以"+ok="开始
 * <p>
 * 格式： +ok=Modbus <br>
 *Modbus（Byte Len）= Slave（1）+ Function（1）+ Start_Address（2）+ Register_Size（2）+ CRC16（2）
 *</p>
 */
public final class ReplyOfWriteCommand
{
    private static final String TAG0 = "=";
    private static final String DEFAULT = "";

    private String start = DEFAULT;
    private String slave = DEFAULT;
    private String function = DEFAULT;
    private String startAddress = DEFAULT;
    private String registerSize = DEFAULT;
    private String crc16 = DEFAULT;

    public ReplyOfWriteCommand(String data)
    {
        // array[1] must exist: the input needs hex text after "=".
        String[] array = data.split(TAG0);
        // As in ReplyOfReadCommand, the "=" is re-added, so start holds the whole prefix.
        setStart(array[0] + TAG0);
        // Fields are read at fixed positions 0 to 5, and the CRC is read from the last two bytes.
        // The input therefore needs at least six bytes; with exactly six, the CRC overlaps bytes 4
        // and 5.
        String[] modbus = getModbuses(array[1]);
        if(modbus != null && modbus.length > 0)
        {
            setSlave(modbus);
            setFunction(modbus);
            setStartAddress(modbus);
            setRegisterSize(modbus);
            setCRC16(modbus);
        }
    }

    private String[] getModbuses(String s)
    {
        int len = s.length();
        // An odd hex length returns null, which leaves every field at "".
        if(len % 2 > 0) return null;

        String[] m = new String[len / 2];
        for(int i = 0; i < m.length; i++)
        {
            m[i] = s.substring(i * 2, i * 2 + 2);
        }
        return m;
    }

    private void setSlave(String[] modbus)
    {
        this.slave = modbus[0];
    }

    private void setFunction(String[] modbus)
    {
        this.function = modbus[1];
    }

    private void setStartAddress(String[] modbus)
    {
        // The two address bytes are joined into one four-digit hex string. For "011000100002"
        // followed by two CRC bytes, startAddress is "0010" and registerSize is "0002".
        this.startAddress = modbus[2] + modbus[3];
    }

    private void setRegisterSize(String[] modbus)
    {
        this.registerSize = modbus[4] + modbus[5];
    }

    private void setCRC16(String[] modbus)
    {
        this.crc16 = modbus[modbus.length - 2] + modbus[modbus.length - 1];
    }

    public static boolean isValidReplyCommand(String command)
    {
        if(command.startsWith("+ok="))
        {
            String[] array = command.split(TAG0, -1);
            // 10 and 06 are the Modbus write-multiple and write-single function codes. The limit
            // -1 on the split keeps "+ok=" from leaving array[1] missing.
            return array[1].startsWith("0110") || array[1].startsWith("0106");
        }
        return false;
    }

    @Override
    public String toString()
    {
        String s = start + slave + function + startAddress + registerSize + crc16;
        return s.toUpperCase();
    }

    public String getCRC16()
    {
        return crc16;
    }

    public String getFunction()
    {
        return function;
    }

    public String getRegisterSize()
    {
        return registerSize;
    }

    public String getSlave()
    {
        return slave;
    }

    public String getStart()
    {
        return start;
    }

    public String getStartAddress()
    {
        return startAddress;
    }

    /**
     * Replaces the prefix that toString puts in front of the Modbus bytes.
     */
    public void setStart(String start)
    {
        this.start = start;
    }
}
