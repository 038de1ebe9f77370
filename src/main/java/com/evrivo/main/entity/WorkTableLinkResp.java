/*
 * Serializable bean of five link strings kept private behind getter and setter pairs. Nothing here
 * builds, checks or defaults the links; each field holds exactly what was last set.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

public class WorkTableLinkResp implements Serializable {

    /**
     * briefReportDetailUrl String 简报详细数据
     */
    private String briefReportDetailUrl;

    /**
     * operationDetailUrl String 运营数据链接
     */
    private String operationDetailUrl;

    /**
     * quantityUrl String 数量数据链接
     */
    private String quantityUrl;

    /**
     * subEstateListUrl String 分管楼盘链接
     */
    private String subEstateListUrl;

    /**
     * totalEstateListUrl String 新增楼盘链接
     */
    private String totalEstateListUrl;

    /**
     * Getters return the field as stored, so a link that was never set is null.
     */
    public String getBriefReportDetailUrl() {
        return briefReportDetailUrl;
    }

    /**
     * Setters assign without checks; null or an empty string is stored unchanged.
     */
    public void setBriefReportDetailUrl(String briefReportDetailUrl) {
        this.briefReportDetailUrl = briefReportDetailUrl;
    }

    /**
     * The remaining pairs follow the same get and set pattern, each on its own field, and none
     * affects another.
     */
    public String getOperationDetailUrl() {
        return operationDetailUrl;
    }

    public void setOperationDetailUrl(String operationDetailUrl) {
        this.operationDetailUrl = operationDetailUrl;
    }

    public String getQuantityUrl() {
        return quantityUrl;
    }

    public void setQuantityUrl(String quantityUrl) {
        this.quantityUrl = quantityUrl;
    }

    public String getSubEstateListUrl() {
        return subEstateListUrl;
    }

    public void setSubEstateListUrl(String subEstateListUrl) {
        this.subEstateListUrl = subEstateListUrl;
    }

    public String getTotalEstateListUrl() {
        return totalEstateListUrl;
    }

    public void setTotalEstateListUrl(String totalEstateListUrl) {
        this.totalEstateListUrl = totalEstateListUrl;
    }
}
