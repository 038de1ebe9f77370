/*
 * One page of map property results plus its paging info; the shop map expand model's estate list
 * call returns it.
 */
package com.evrivo.agent.entity.response;

import com.evrivo.agent.entity.BaseListResponse;
import com.evrivo.agent.entity.MapPropertyEntity;

import java.io.Serializable;
import java.util.List;

public class MapSearchPropertyResponse implements Serializable {
    public List<MapPropertyEntity> pageData;
    public BaseListResponse pageInfo;
}
