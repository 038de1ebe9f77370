/*
 * Returns a live room's fields unchanged as the serializable close-live result.
 */
package com.evrivo.project.entity.output;

import com.evrivo.project.entity.LiveRoom;

import java.io.Serializable;

public class CloseLiveResponse extends LiveRoom implements Serializable {
}
