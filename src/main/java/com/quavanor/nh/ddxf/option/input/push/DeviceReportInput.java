/*
 * Reports a client device by its client id, OS type and status.
 */
package com.quavanor.nh.ddxf.option.input.push;

import java.io.Serializable;

public class DeviceReportInput implements Serializable {
    private String clientId;
    /**
     * Both codes are bytes, so they hold -128 to 127, default to 0 and cannot be null, and the
     * class defines no named values for them.
     */
    private byte osType;
    private byte status;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public byte getOsType() {
        return osType;
    }

    public void setOsType(byte osType) {
        this.osType = osType;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }
}
