/*
 * Parses a read-register reply of the form prefix=hex into its Modbus fields, and keeps every
 * field as hex text rather than as numbers. The constructor splits the reply on "=" and cuts the
 * hex part into two-character bytes. The first three bytes fill slave, function and value length,
 * the bytes between those and the last two become the register values, and the last two bytes are
 * the CRC. isValidReplyCommand is a static check that callers can run on the raw string before
 * constructing. toString joins the stored parts back together in uppercase.
 */
package com.draradex.localmode.deye_5406_ble.bean.command;

/**
 * 读寄存器的应答命令来源逆变器，以"+ok="开始
 * <p>格式： +ok=Modbus <br>
 *Modbus（Byte Len）= Slave（1）+ Function（1）+ Value_Len（1）+ Value（n*2）+ CRC16（2）
 *</p>
 */
public final class ReplyOfReadCommand
{
    private static final String TAG0 = "=";
    private static final String DEFAULT = "";

    private String start = DEFAULT;
    private String slave = DEFAULT;
    private String function = DEFAULT;
    private String valueLen = DEFAULT;
    private String[] value;
    private String crc16 = DEFAULT;

    public ReplyOfReadCommand(String data)
    {
        // The input must contain "=" followed by the hex body: array[0] is the prefix and array[1]
        // is the Modbus bytes.
        String[] array = data.split(TAG0);
        setStart(array[0]);
        String[] modbus = getModbuses(array[1]);
        if(modbus != null && modbus.length > 0)
        {
            setSlave(modbus);
            setFunction(modbus);
            setValueLen(modbus);
            setValue(modbus);
            setCRC16(modbus);
        }
    }

    private void setStart(String s)
    {
        // split removed the "=", so it is added back here and toString can rebuild the whole
        // reply.
        start = s + TAG0;
    }

    private String[] getModbuses(String s)
    {
        int len = s.length();
        // Odd-length hex is not a whole number of bytes, so null is returned and the constructor
        // leaves every field at "" with value null.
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

    private void setValueLen(String[] modbus)
    {
        this.valueLen = modbus[2];
    }

    private void setValue(String[] modbus)
    {
        StringBuilder sb = new StringBuilder();
        // Value bytes run from index 3 up to, but not including, the two CRC bytes. For
        // "0103020064" plus two CRC bytes, only 00 and 64 are taken.
        for(int i = 3; i < modbus.length - 2; i++)
        {
            sb.append(modbus[i]);
        }

        // The number of registers comes from the text length, not from valueLen: each 16-bit
        // register is four hex chars, so "0064" gives ["0064"], and any leftover under four chars
        // is dropped.
        value = new String[sb.length() / 4];
        for(int i = 0; i < value.length; i++)
        {
            value[i] = sb.substring(i * 4, i * 4 + 4);
        }
    }

    private void setCRC16(String[] modbus)
    {
        this.crc16 = modbus[modbus.length - 2] + modbus[modbus.length - 1];
    }

    @Override
    public String toString()
    {
        // value is still null when the hex body had odd length.
        String s = start + slave + function + valueLen + (value == null ? "" : String.join("", value)) + crc16;
        return s.toUpperCase();
    }

    public static boolean isValidReplyCommand(String command)
    {
        if(!command.startsWith("+ok="))
        {
            return false;
        }

        // The limit -1 keeps a trailing empty string, so "+ok=" gives array[1] = "" and the check
        // returns false. The prefix "0103" also requires slave byte 01.
        String[] array = command.split(TAG0, -1);
        //合法的Function Code是03
        return array[1].startsWith("0103");
    }

    public String getCRC16()
    {
        return crc16;
    }

    public String getFunction()
    {
        return function;
    }

    public String getSlave()
    {
        return slave;
    }

    public String getStart()
    {
        return start;
    }

    public String[] getValue()
    {
        return value;
    }

    public String getValueLen()
    {
        return valueLen;
    }
}
