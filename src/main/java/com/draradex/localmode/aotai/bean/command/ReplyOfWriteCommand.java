/*
 * Parses the reply to a write command, "+ok=" followed by hex, into slave, function, a two-byte
 * start address, a two-byte register size and a two-byte CRC. The hex is cut into two-character
 * pairs and each setter reads fixed positions, so the layout is the same for function 06 and 10.
 * toString rejoins the parts in upper case.
 */
package com.draradex.localmode.aotai.bean.command;

public final class ReplyOfWriteCommand {

    private static final String TAG0 = "=";
    private static final String DEFAULT = "";

    //+ok=
    private String start ;
    //01
    private String slave ;
    //06 10
    private String function ;
    //0000
    private String startAddress ;
    //0001
    private String registerSize ;
    //1234
    private String CRC16;


    public ReplyOfWriteCommand(String reply) {
        this.start = DEFAULT;
        this.slave = DEFAULT;
        this.function = DEFAULT;
        this.startAddress = DEFAULT;
        this.registerSize = DEFAULT;
        this.CRC16 = DEFAULT;


        String[] replys  = reply.split(TAG0);
        // As in the read reply, the '=' is added back here, so toString starts with "+ok=".
        this.setStart(replys[0] + TAG0);

        // Odd-length hex gives null, leaving every part except start at its empty default.
        String[] modbuses = this.getModbuses(replys[1]);
        if(null != modbuses && modbuses.length > 0){
            this.setSlave(modbuses);
            this.setFunction(modbuses);
            this.setStartAddress(modbuses);
            this.setRegisterSize(modbuses);
            this.setCRC16(modbuses);
        }
    }

    private String[] getModbuses(String scopeOfModbus){
        int length = scopeOfModbus.length();
        if(length % 2 > 0)
            return null;

        String[] modbuses = new String[length / 2];
        String modbus = null;
        for(int i = 0;i < modbuses.length; i++){
            modbus = scopeOfModbus.substring(i * 2, i * 2 + 2);
            modbuses[i] = modbus;
        }
        return modbuses;
    }

    private void setSlave(String[] modbuses){
        this.slave = modbuses[0];
    }

    private void setFunction(String[] modbuses){
        this.function = modbuses[1];

    }

    /**
     * For "+ok=0110000A0002CCDD" the pairs are 01,10,00,0A,00,02,CC,DD, giving start address 000A,
     * register size 0002 and, from the last two pairs, CRC16 CCDD.
     */
    private void setStartAddress(String[] modbuses){
        this.startAddress = modbuses[2] + modbuses[3];
    }

    private void setRegisterSize(String[] modbuses){
        this.registerSize = modbuses[4] + modbuses[5];
    }

    private void setCRC16(String[] modbuses){
        this.CRC16 = modbuses[modbuses.length - 2] + modbuses[modbuses.length - 1];
    }

    public static boolean isValidReplyCommand(String reply){
        boolean isTrue = false;
        if(!reply.startsWith("+ok=")){
            return isTrue;
        }

        // Limit -1 keeps an empty part after '=', so "+ok=" alone reaches the startsWith check and
        // returns false instead of failing on the index.
        String[] replys  = reply.split(TAG0, -1);

        // Accepts only slave 01 with function 10 or 06; any other reply, including a read reply
        // with 03, is rejected.
        isTrue = replys[1].startsWith("0110") || replys[1].startsWith("0106");

        return isTrue;
    }

    @Override
    public String toString() {
        return (start + slave + function + startAddress + registerSize + CRC16).toUpperCase();
    }

    public String getCRC16() {
        return CRC16;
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

    /**
     * Stores start as given, unlike the constructor, which always ends it with '='.
     */
    public void setStart(String start) {
        this.start = start;
    }
}
