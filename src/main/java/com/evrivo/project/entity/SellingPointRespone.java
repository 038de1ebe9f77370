/*
 * Returns one chosen selling point alongside a tag record. Because SellPointInfo extends
 * SellPointTagInfo, both fields hold tag data. They may point at different objects, and either is
 * null if unset.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

public class SellingPointRespone implements Serializable {
    /*经纪人选择的项目卖点内容信息表*/
    private SellPointInfo sellingPointDto;

    /*项目营销卖点标签信息表*/
    private SellPointTagInfo sellingPointTagDto;

    public SellPointInfo getSellingPointDto() {
        return sellingPointDto;
    }

    public void setSellingPointDto(SellPointInfo sellingPointDto) {
        this.sellingPointDto = sellingPointDto;
    }

    public SellPointTagInfo getSellingPointTagDto() {
        return sellingPointTagDto;
    }

    public void setSellingPointTagDto(SellPointTagInfo sellingPointTagDto) {
        this.sellingPointTagDto = sellingPointTagDto;
    }
}
