/*
 * Holds one receiver as an id plus a name for an im input.
 */
package com.quavanor.nh.ddxf.option.input.im;

import java.io.Serializable;

public class ReceiversInfo implements Serializable {

    /**
     * Primitive long, so it is 0 when unset and never null.
     */
    private long fddId;
    private String fddName;

    public long getFddId() {
        return fddId;
    }

    public void setFddId(long fddId) {
        this.fddId = fddId;
    }

    public String getFddName() {
        return fddName;
    }

    public void setFddName(String fddName) {
        this.fddName = fddName;
    }
}
