/*
 * A record template with per-entry settings for output: a check value, three byte flags and a
 * position. Fields start at their declared values and change only through the setters.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import com.quavanor.nh.ddxf.pojo.customer.RecordTemplate;

import java.io.Serializable;

public class RecordTemplateOutput extends RecordTemplate implements Serializable {
    private static final long serialVersionUID = -1196002609196460995L;
    /**
     * Set explicitly to 0, which is also the int default.
     */
    private int               check      = 0;
    /**
     * Byte flags default to 0, and the setters accept any byte value without range checks.
     */
    private byte              isSetted;
    private byte              isSysParam;
    private byte              isMandatory;
    /**
     * Starts at -1 rather than 0, so an entry whose position was never set can be told apart from
     * one set to 0.
     */
    private int               position   = -1;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public byte getIsSetted() {
        return isSetted;
    }

    public void setIsSetted(byte isSetted) {
        this.isSetted = isSetted;
    }

    public byte getIsSysParam() {
        return isSysParam;
    }

    public void setIsSysParam(byte isSysParam) {
        this.isSysParam = isSysParam;
    }

    public byte getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(byte isMandatory) {
        this.isMandatory = isMandatory;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
