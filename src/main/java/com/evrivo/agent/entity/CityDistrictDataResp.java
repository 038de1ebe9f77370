/*
 * Response wrapper that holds a city's district markers as a list of DistrictData; the list stays
 * null when nothing sets it.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The districts of a city on the merchant map.
 */
public class CityDistrictDataResp implements Serializable {
    private List<DistrictData> districtDatas;

    public List<DistrictData> getDistrictDatas() {
        return districtDatas;
    }

    public void setDistrictDatas(List<DistrictData> districtDatas) {
        this.districtDatas = districtDatas;
    }
}
