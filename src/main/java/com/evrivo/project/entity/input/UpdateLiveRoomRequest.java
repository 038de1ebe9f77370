/*
 * Inherits every field of a created room and adds roomID. roomID is a primitive long and is 0
 * until setRoomID is called.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

/**
 * Body of the request that edits a live room.
 */
public class UpdateLiveRoomRequest extends CreateLiveRoomRequest implements Serializable {
    private long roomID;

    public long getRoomID() {
        return roomID;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }
}
