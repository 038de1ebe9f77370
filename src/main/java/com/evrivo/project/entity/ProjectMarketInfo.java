/*
 * Adds the plan's city list to PlanBaseInfo's fields. Each CityInfo in the list carries its own
 * isSelect flag.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A market (promotion) plan of a project as listed, with the cities it is promoted in.
 */
public class ProjectMarketInfo extends PlanBaseInfo implements Serializable {
    /**
     * Null until set; the class does not copy or check the list.
     */
    private List<CityInfo> cities;

    public List<CityInfo> getCities() {
        return cities;
    }

    public void setCities(List<CityInfo> cities) {
        this.cities = cities;
    }
}
