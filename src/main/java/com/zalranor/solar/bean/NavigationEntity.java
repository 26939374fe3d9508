/*
 * Plain data holder describing a navigation target. It holds a type and a display name, plus
 * optional start and end coordinates, addresses and an app name. Values are only stored and
 * returned; nothing is validated or derived.
 */
package com.zalranor.solar.bean;

public class NavigationEntity {

    private String appName;

    private String startAddr;

    private String endAddr;

    private double startLat;

    private double startLon;

    private double endLat;

    private double endLon;

    private String name;

    /**
     * Stored as given; no range is checked.
     */
    private int type;

    /**
     * Leaves the coordinates at 0.0 and the addresses and appName at null, so a 0.0 latitude
     * cannot be told apart from an unset one.
     */
    public NavigationEntity(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Arguments run latitude, longitude, address for the start and then the end, with appName
     * last. Swapping the same-typed doubles still compiles without any error.
     */
    public NavigationEntity(int type, String name, double startLat, double startLon, String startAddr, double endLat, double endLon, String endAddr, String appName) {
        this.type = type;
        this.name = name;
        this.startLat = startLat;
        this.startLon = startLon;
        this.startAddr = startAddr;
        this.endLat = endLat;
        this.endLon = endLon;
        this.endAddr = endAddr;
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public String getName() {
        return name;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public int getType() {
        return type;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public void setType(int type) {
        this.type = type;
    }
}
