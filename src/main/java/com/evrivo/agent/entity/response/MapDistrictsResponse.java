/*
 * Response carrying the district list for one city, returned by the shop map expand model.
 */
package com.evrivo.agent.entity.response;

import com.evrivo.agent.entity.MapDistrictsEntity;

import java.io.Serializable;
import java.util.List;

public class MapDistrictsResponse implements Serializable {
    public long cityId;
    public List<MapDistrictsEntity> districtDatas;
}
