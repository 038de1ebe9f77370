/*
 * Filter options for the map: three FilterInfo lists for activity, estate cooperation and store
 * cooperation, plus a list of districts. Plain getters and setters keep list references as given,
 * so each starts null and callers share whatever list they set.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;
import java.util.List;

public class MapFilterInfo implements Serializable {

    private List<FilterInfo> activeItems;
    private List<FilterInfo> estateCooperationItems;
    private List<FilterInfo> storeCooperationItems;
    private List<DistrictInfo> districts;

    /**
     * May return null when this list was never set; check before iterating.
     */
    public List<FilterInfo> getActiveItems() {
        return activeItems;
    }

    public void setActiveItems(List<FilterInfo> activeItems) {
        this.activeItems = activeItems;
    }

    public List<FilterInfo> getEstateCooperationItems() {
        return estateCooperationItems;
    }

    public void setEstateCooperationItems(List<FilterInfo> estateCooperationItems) {
        this.estateCooperationItems = estateCooperationItems;
    }

    public List<FilterInfo> getStoreCooperationItems() {
        return storeCooperationItems;
    }

    public void setStoreCooperationItems(List<FilterInfo> storeCooperationItems) {
        this.storeCooperationItems = storeCooperationItems;
    }

    public List<DistrictInfo> getDistricts() {
        return districts;
    }

    public void setDistricts(List<DistrictInfo> districts) {
        this.districts = districts;
    }
}
