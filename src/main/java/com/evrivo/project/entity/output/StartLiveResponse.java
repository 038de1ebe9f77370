/*
 * Response for starting a live broadcast: it keeps the LiveRoom state it inherits and adds one
 * AnchorBaseInfo reference for the anchor, which stays null until setAnchor is called.
 */
package com.evrivo.project.entity.output;

import com.evrivo.project.entity.AnchorBaseInfo;
import com.evrivo.project.entity.LiveRoom;

import java.io.Serializable;

/**
 * @Description:开播response
 */
public class StartLiveResponse extends LiveRoom implements Serializable {
    private AnchorBaseInfo anchor;

    public AnchorBaseInfo getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBaseInfo anchor) {
        this.anchor = anchor;
    }
}
