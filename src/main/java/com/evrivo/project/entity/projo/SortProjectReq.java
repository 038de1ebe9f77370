/*
 * Serializable pair of nullable project ids, one for a start position and one for an end position.
 * The accessors read and write them without checks.
 */
package com.evrivo.project.entity.projo;

import java.io.Serializable;

/**
 * Implements Serializable directly rather than extending BaseRequest.
 */
public class SortProjectReq implements Serializable {
    /**
     * Boxed, so either id can be null when not supplied.
     */
    private Long startPositionProjectId;

    private Long endPositionProjectId;

    public Long getStartPositionProjectId() {
        return startPositionProjectId;
    }

    public void setStartPositionProjectId(Long startPositionProjectId) {
        this.startPositionProjectId = startPositionProjectId;
    }

    public Long getEndPositionProjectId() {
        return endPositionProjectId;
    }

    public void setEndPositionProjectId(Long endPositionProjectId) {
        this.endPositionProjectId = endPositionProjectId;
    }
}
