/*
 * One page of GroupAssistantListEntity items together with the PageInfo describing that page.
 */
package com.evrivo.main.entity;

import com.quavanor.common.basic.page.PageInfo;

import java.io.Serializable;
import java.util.List;

public class GroupAssistantListResponse implements Serializable {

    public List<GroupAssistantListEntity> pageData;
    public PageInfo pageInfo;

}
