/*
 * Builds the AT+INVDATA text that asks slave 01 for a Modbus function 03 read over a hex address
 * range. The constructor derives the register count from the two addresses, then computes and
 * byte-reverses a CRC over slave, function, address and count. Only after that does it compute the
 * byte-count prefix, which also covers the CRC. toString joins everything, upper-cased and ending
 * in CR LF.
 */
package com.draradex.localmode.aotai.bean.command;

import com.draradex.localmode.aotai.util.HexConversionUtils;

public final class SendOfReadCommand {

    private final static String FUNCTION = "03";
    private final static String START = "AT+INVDATA=";
    private final static String SLAVE = "01";
    private final static String END = "\r\n";

    private String modbusLen ;//AT+INVDATA=08,  字节数 = (scopeOfCRC16 + crc16).length / 2，后接 ","
    private String startAddress ;
    private String registerSize ;
    private String crc16 ;

    public SendOfReadCommand(String startAddress, String endAddress) {
        this.startAddress = startAddress;
        // Must run before setCRC16, since the CRC scope includes registerSize.
        this.registerSize = getRegisterSize(startAddress,endAddress);
        this.setCRC16();

        //setModbusLen must below setCRC16
        this.setModbusLen();
    }

    private void setModbusLen(){
        // The byte count is written in decimal with no padding: if scope and CRC together are 16
        // hex characters, modbusLen is "8,".
        this.modbusLen = (getScopeOfCRC16() + getCrc16()).length() / 2  + ",";
    }

    private String getRegisterSize(String startAddress16,String endAddress16){
        int startAddress10 =  HexConversionUtils.hexToDec_U16(startAddress16);
        int endAddress10 =  HexConversionUtils.hexToDec_U16(endAddress16);
        // The range is inclusive, so start 0000 and end 0009 give 10 registers.
        String size16 =  HexConversionUtils.decToHex_U16((endAddress10 - startAddress10 + 1));

        return size16;
    }

    private void setCRC16(){
        String scopeOfCRC16 = getScopeOfCRC16();
        this.crc16 = HexConversionUtils.getCRC16(scopeOfCRC16);

        //字节倒转
        this.crc16 =  HexConversionUtils.reverseHex(this.crc16);
    }

    private String getScopeOfCRC16(){
        return  SendOfReadCommand.SLAVE + SendOfReadCommand.FUNCTION + this.startAddress + this.registerSize;
    }


    @Override
    public String toString() {
        return (SendOfReadCommand.START + this.modbusLen + getScopeOfCRC16() + this.crc16 + SendOfReadCommand.END).toUpperCase();
    }


    public String getCrc16() {
        return crc16;
    }

    public String getRegisterSize() {
        return registerSize;
    }

    public String getStartAddress() {
        return startAddress;
    }

    /**
     * The setters only store a value; crc16 and modbusLen are computed once in the constructor and
     * are not refreshed.
     */
    public void setCrc16(String crc16) {
        this.crc16 = crc16;
    }

    public void setRegisterSize(String registerSize) {
        this.registerSize = registerSize;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }
}
