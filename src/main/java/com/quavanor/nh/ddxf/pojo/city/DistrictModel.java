package com.quavanor.nh.ddxf.pojo.city;

import java.io.Serializable;
import java.util.List;

public class DistrictModel implements Serializable {
    private int districtId;
    private String districtName;
    private String mapLat;
    private String mapLng;
    private List<BlockModel> blockModelList;

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getMapLat() {
        return mapLat;
    }

    public void setMapLat(String mapLat) {
        this.mapLat = mapLat;
    }

    public String getMapLng() {
        return mapLng;
    }

    public void setMapLng(String mapLng) {
        this.mapLng = mapLng;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are seen
     * by this district. The list is null until a setter supplies one.
     */
    public List<BlockModel> getBlockModelList() {
        return blockModelList;
    }

    public void setBlockModelList(List<BlockModel> blockModelList) {
        this.blockModelList = blockModelList;
    }
}
