/*
 * Carries only the room id, which is fixed in the constructor; the class has no accessors.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

/**
 * Body of the request that closes a live room.
 */
public class CloseLiveRequest implements Serializable {
    private long roomId;

    public CloseLiveRequest(long roomId) {
        this.roomId = roomId;
    }
}
