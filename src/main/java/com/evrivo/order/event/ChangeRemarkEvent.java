/*
 * Serializable event carrying one remark string, given in the constructor and replaceable later
 * through the setter.
 */
package com.evrivo.order.event;

import java.io.Serializable;

public class ChangeRemarkEvent implements Serializable{

    private String note_remark;

    public ChangeRemarkEvent(String note_remark) {
        this.note_remark = note_remark;
    }

    public String getNote_remark() {
        return note_remark;
    }

    public void setNote_remark(String note_remark) {
        this.note_remark = note_remark;
    }
}
