/*
 * Serializable set of three independent boolean switches, each false until set, so any combination
 * can be set, including all of them off.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 *  确认带看验证
 */

public class ConfirmGuideMethodInfo implements Serializable {

    private boolean msgCode;
    private boolean qrCode;
    private boolean materials;

    public boolean isMsgCode() {
        return msgCode;
    }

    public void setMsgCode(boolean msgCode) {
        this.msgCode = msgCode;
    }

    public boolean isQrCode() {
        return qrCode;
    }

    public void setQrCode(boolean qrCode) {
        this.qrCode = qrCode;
    }

    public boolean isMaterials() {
        return materials;
    }

    public void setMaterials(boolean materials) {
        this.materials = materials;
    }
}
