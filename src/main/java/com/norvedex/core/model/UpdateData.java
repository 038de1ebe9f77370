/*
 * Holds one firmware update entry for the reader as plain strings: the vendor and device it is
 * meant for, its version, the url to fetch it from, and a scription text. Every field starts null
 * and is only set and read through the paired accessors, with no checks or conversion.
 */
package com.norvedex.core.model;

/**
 * One entry of the reader firmware update list.
 */
public class UpdateData {
    private String vendorName;
    private String deviceName;
    private String version;
    private String url;
    private String scription;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScription() {
        return scription;
    }

    public void setScription(String scription) {
        this.scription = scription;
    }
}
