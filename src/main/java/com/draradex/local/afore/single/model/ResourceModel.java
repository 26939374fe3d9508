package com.draradex.local.afore.single.model;

/** The asset files of the real-time and parameter pages. */
public final class ResourceModel {

    private ResourceModel() {
    }

    public static String getResourceFileName(boolean realTime) {
        return realTime ? "local/afore_single/realtime.json" : "local/afore_single/params.json";
    }
}
