/*
 * Builds the AT+INVDATA text for a Modbus write to slave 01, using the given function code and hex
 * value. The constructor fills the register count, the value byte count and the value, then a
 * byte-reversed CRC over the function's payload. Last comes the byte-count prefix, which covers
 * payload and CRC. toString returns the whole line upper-cased and ending in CR LF.
 */
package com.draradex.localmode.aotai.bean.command;

import com.draradex.localmode.aotai.util.HexConversionUtils;

public final class SendOfWriteCommand {

    private final static String START = "AT+INVDATA=";
    private final static String SLAVE = "01";
    private final static String END = "\r\n";

    private String modbusLen ;//AT+INVDATA=08,  字节数 = (scopeOfCRC16 + crc16).length / 2，后接 ","
    private String startAddress ;
    private String registerSize ;
    private String valueLen ;
    private String value ;
    private String function ;
    private String crc16 ;



    public SendOfWriteCommand(String startAddress, String endAddress, String value, String function) {
        this.function = function;
        this.startAddress = startAddress;

        this.setRegisterSize(startAddress,endAddress);
        this.setValueLen(value);
        this.setValue(value);
        this.setCRC16();

        //setModbusLen must below setCRC16
        this.setModbusLen();
    }

    private void setModbusLen(){
        this.modbusLen = (getScopeOfCRC16() + this.getCRC16()).length() / 2  + ",";
    }


    /**
     * It is public, but it changes only registerSize; crc16 and modbusLen keep the values computed
     * from the old count.
     */
    public void setRegisterSize(String startAddress16,String endAddress16){
        int startAddress10 =  HexConversionUtils.hexToDec_U16(startAddress16);
        int endAddress10 =  HexConversionUtils.hexToDec_U16(endAddress16);
        this.registerSize =  HexConversionUtils.decToHex_U16((endAddress10 - startAddress10 + 1));
    }

    /**
     * Counts value bytes as two hex characters each, so "00010002" gives 4; an odd-length value
     * leaves valueLen unset.
     */
    private void setValueLen(String value){
        if(value.length() % 2 > 0)
            return;

        this.valueLen =  HexConversionUtils.decToHex_U8(value.length() / 2);
    }

    private void setCRC16(){
        String scopeOfCRC16 = getScopeOfCRC16();
        this.crc16 = HexConversionUtils.getCRC16(scopeOfCRC16);

        //字节倒转
        this.crc16 =  HexConversionUtils.reverseHex(this.crc16);
    }


    //06 不需要 寄存器数量和数据字节数量
    private String getScopeOfCRC16(){
        // The match is exact, so only the string "06" takes the short form; any other code, such
        // as "10", includes the register count and the byte count.
        if(this.function.equals("06")){
            return  SendOfWriteCommand.SLAVE + this.function + this.startAddress + this.value;
        }
        else{
            return  SendOfWriteCommand.SLAVE + this.function + this.startAddress + this.registerSize + this.valueLen + this.value;
        }
    }


    @Override
    public String toString() {
        return (SendOfWriteCommand.START + this.modbusLen + getScopeOfCRC16() + this.crc16 + SendOfWriteCommand.END).toUpperCase();
    }

    private void setValue(String value){
        this.value = value;
    }



    public String getCRC16() {
        return crc16;
    }


}
