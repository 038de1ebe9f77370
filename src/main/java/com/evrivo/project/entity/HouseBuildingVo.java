/*
 * Holds a building's id, name and unit names. There are no setters, so the values arrive only with
 * the object's data.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A building of a project with the names of its units (house management filter).
 */
public class HouseBuildingVo implements Serializable {
    private long buildingId;
    private String buildingName;
    /**
     * Can be null when the data has no units.
     */
    private List<String> units;

    public long getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public List<String> getUnits() {
        return units;
    }
}
