/*
 * Holds a store id and the list of regions to store for it, each set through a setter.
 */
package com.evrivo.project.entity.input;

import com.quavanor.nh.ddxf.option.myminiprogram.StoredCityInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Body of the request that sets the regions a store's mini program covers.
 */
public class StoreDistrictReq implements Serializable {
    private long storeId;
    /**
     * Despite its name, the list holds StoredCityInfo items rather than RegionInfo.
     */
    private List<StoredCityInfo> regionInfoList;

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public List<StoredCityInfo> getRegionInfoList() {
        return regionInfoList;
    }

    public void setRegionInfoList(List<StoredCityInfo> regionInfoList) {
        this.regionInfoList = regionInfoList;
    }
}
