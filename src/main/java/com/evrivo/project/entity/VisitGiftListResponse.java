/*
 * Pairs one page of gift activities with its PageInfo paging data.
 */
package com.evrivo.project.entity;

import com.quavanor.common.basic.page.PageInfo;

import java.util.List;

public class VisitGiftListResponse {

    public List<VisitGiftEntity> pageData;

    public PageInfo pageInfo;
}
