/*
 * Adds a nullable Integer status to the inherited LiveRoom fields for the room update response;
 * status is public as well as reachable through its accessors.
 */
package com.evrivo.project.entity.output;

import com.evrivo.project.entity.LiveRoom;

import java.io.Serializable;

public class UpdateLiveRoomResponse extends LiveRoom implements Serializable{

    public Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
