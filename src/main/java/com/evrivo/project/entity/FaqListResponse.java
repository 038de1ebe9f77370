/*
 * Holds one page of FAQ list entries with its PageInfo paging data.
 */
package com.evrivo.project.entity;

import com.quavanor.common.basic.page.PageInfo;

import java.util.List;

public class FaqListResponse {
    public PageInfo pageInfo;
    public List<FaqListEntity> pageData;
}
