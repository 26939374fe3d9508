/*
 * Pairs a success or failure outcome of a BLE link configuration with the LinkedModule involved.
 * Both values come from the constructor, and either can later be replaced through its setter.
 */
package com.draradex.configlib.bean;

import com.draradex.configlib.blelink.LinkedModule;

public class SmartBleLinkConfigResult {

    /**
     * The only two outcomes a result can report.
     */
    public enum SmartBleLinkConfigStatus{
        SUCCESS,
        FAILED,
    }

    private SmartBleLinkConfigStatus status;
    private LinkedModule linkedModule;

    /**
     * Neither argument is checked, so the status or the module may be null.
     */
    public SmartBleLinkConfigResult(SmartBleLinkConfigStatus status, LinkedModule linkedModule) {
        this.status = status;
        this.linkedModule = linkedModule;
    }

    public LinkedModule getLinkedModule() {
        return linkedModule;
    }

    public SmartBleLinkConfigStatus getStatus() {
        return status;
    }

    public void setLinkedModule(LinkedModule linkedModule) {
        this.linkedModule = linkedModule;
    }

    public void setStatus(SmartBleLinkConfigStatus status) {
        this.status = status;
    }
}
