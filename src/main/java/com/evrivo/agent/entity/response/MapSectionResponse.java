/*
 * Response carrying the list of map sections for one city id.
 */
package com.evrivo.agent.entity.response;

import com.evrivo.agent.entity.MapSectionsEntity;

import java.io.Serializable;
import java.util.List;

public class MapSectionResponse implements Serializable {
    public long cityId;
    public List<MapSectionsEntity> sectionDatas;
}
