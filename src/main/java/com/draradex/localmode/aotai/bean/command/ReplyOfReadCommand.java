/*
 * Parses a read reply, "+ok=" followed by hex, into Modbus parts: slave, function, byte count,
 * register values and CRC. The constructor splits at '=', cuts the hex into two-character pairs
 * and hands them to one setter per field. toString joins the parts back in upper case, and
 * isValidReplyCommand is the static check for a reply's prefix and function.
 */
package com.draradex.localmode.aotai.bean.command;

public final class ReplyOfReadCommand{
    private static final String TAG0 = "=";

    private static final String DEFAULT = "";

    //+ok=
    private String start ;
    //01
    private String slave ;
    //03
    private String function ;
    //92
    private String valueLen ;
    //1232 7432 0032 2132 5421
    private String[] value ;
    //3256
    private String CRC16 ;


    public ReplyOfReadCommand(String reply) {
        this.start = DEFAULT;
        this.slave = DEFAULT;
        this.function = DEFAULT;
        this.valueLen = DEFAULT;
        this.CRC16 = DEFAULT;


        // Without a limit, split drops a trailing empty part, so the text after '=' must be
        // non-empty or replys[1] does not exist; isValidReplyCommand passes -1 for that reason.
        String[] replys  = reply.split(TAG0);
        this.setStart(replys[0]);


        String[] modbuses = this.getModbuses(replys[1]);
        // An odd count of hex characters yields null, and then every field but start keeps its
        // empty default and value stays null.
        if(null != modbuses && modbuses.length > 0){
            this.setSlave(modbuses);
            this.setFunction(modbuses);
            this.setValueLen(modbuses);
            this.setValue(modbuses);
            this.setCRC16(modbuses);
        }
    }

    private void setStart(String reply){
        this.start = reply + TAG0;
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

    private void setValueLen(String[] modbuses){
        this.valueLen = modbuses[2];
    }


    /**
     * Skips the slave, function and count pairs at the front and the two CRC pairs at the end,
     * then regroups the rest into four-character registers. For "+ok=010304AAAABBBBCCDD" the pairs
     * are 01,03,04,AA,AA,BB,BB,CC,DD, so value is [AAAA, BBBB] and CRC16 is CCDD; a tail shorter
     * than four characters is dropped.
     */
    private void setValue(String[] modbuses){
        StringBuilder sb = new StringBuilder();

        for(int i = 3;i < modbuses.length - 2;i ++){
            sb.append(modbuses[i]);
        }

        this.value = new String[sb.length() / 4];
        for(int i = 0;i <  this.value.length; i ++){
            this.value[i] = sb.substring(i * 4, i * 4 + 4);
        }
    }

    private void setCRC16(String[] modbuses){
        this.CRC16 = modbuses[modbuses.length - 2] + modbuses[modbuses.length - 1];
    }


    @Override
    public String toString() {
        StringBuilder values = new StringBuilder();
        if(null != value){
            for(String v : value){
                values.append(v);
            }
        }
        return (start + slave + function + valueLen + values + CRC16).toUpperCase();
    }

    public static boolean isValidReplyCommand(String reply){
        boolean isTrue = false;
        if(!reply.startsWith("+ok=")){
            return false;
        }

        String[] replys  = reply.split(TAG0, -1);

        // A reply counts as valid only when its hex starts with slave 01 and function 03.
        isTrue = replys[1].startsWith("0103");

        return isTrue;
    }

    public String getCRC16() {
        return CRC16;
    }

    public String getFunction() {
        return function;
    }

    public String getSlave() {
        return slave;
    }

    public String getStart() {
        return start;
    }

    public String[] getValue() {
        return value;
    }

    public String getValueLen() {
        return valueLen;
    }
}
