/*
 * Returns a created live room with exactly the members of LiveRoom and adds none of its own.
 */
package com.evrivo.project.entity.output;

import com.evrivo.project.entity.LiveRoom;

import java.io.Serializable;

public class CreateLiveRoomResponse extends LiveRoom implements Serializable {
}
