/*
 * Keeps one shared holder of device text values. getInstance creates it on the first call and
 * returns that same object afterwards, so figures set by one screen are seen by every later
 * getInstance caller in the process.
 */
package com.weldevio.cpu.zx.util;

/**
 * Holds the device figures the info screens have read.
 */
public class InfoStore {
    private static InfoStore instance;

    /**
     * Every figure is stored as a String, numbers such as the core count and SDK level included,
     * so callers convert them before setting.
     */
    private String model;
    private String brand;
    private String androidVersion;
    private String sdk;
    private String coreCount;
    private String board;
    private String glRenderer;
    private String glVendor;
    private String glVersion;
    private String glExtensions;

    public static InfoStore getInstance() {
        if (instance == null) {
            instance = new InfoStore();
        }
        return instance;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setCoreCount(String coreCount) {
        this.coreCount = coreCount;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setGlRenderer(String glRenderer) {
        this.glRenderer = glRenderer;
    }

    public void setGlVendor(String glVendor) {
        this.glVendor = glVendor;
    }

    public void setGlVersion(String glVersion) {
        this.glVersion = glVersion;
    }

    public void setGlExtensions(String glExtensions) {
        this.glExtensions = glExtensions;
    }
}
