/*
 * Carries a command string and an expected-reply string, both replaceable through setters, on top
 * of the guid and rawType handed to the OfflineBaseReqBean constructor.
 */
package com.draradex.configlib.socket.api.netty.reqbean;

public class AtCommandWithExpRetBean extends OfflineBaseReqBean {

    private String expectedRet;
    private String command;

    public AtCommandWithExpRetBean(String guid,int rawType,String expectedRet, String command) {
        super(guid,rawType);
        this.expectedRet = expectedRet;
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public String getExpectedRet() {
        return expectedRet;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setExpectedRet(String expectedRet) {
        this.expectedRet = expectedRet;
    }
}
