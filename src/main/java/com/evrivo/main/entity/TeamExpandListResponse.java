/*
 * Paged ExpandEstateEntity list with PageInfo; unlike TeamExpandEstateInfo it is not Serializable.
 */
package com.evrivo.main.entity;

import com.quavanor.common.basic.page.PageInfo;

import java.util.List;

public class TeamExpandListResponse {

    public List<ExpandEstateEntity> pageData;
    public PageInfo pageInfo;

}
