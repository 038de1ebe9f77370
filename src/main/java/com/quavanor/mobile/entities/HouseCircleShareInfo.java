/*
 * Serializable share payload for a house circle post: the post detail, the share configuration, a
 * title and the sharing user's info. Each field has a plain getter and setter with no checks, so
 * any of them is null until it is set.
 */
package com.quavanor.mobile.entities;

import com.quavanor.nh.ddxf.option.output.circle.HouseCircleOutput;

import java.io.Serializable;

public class HouseCircleShareInfo implements Serializable {
    private HouseCircleOutput dynamicDetailResp;
    private ShareConfigDto shareConfigDto;
    private String title;
    private ShareUserInfo shareUserInfo;

    public HouseCircleOutput getDynamicDetailResp() {
        return dynamicDetailResp;
    }

    public void setDynamicDetailResp(HouseCircleOutput dynamicDetailResp) {
        this.dynamicDetailResp = dynamicDetailResp;
    }

    public ShareConfigDto getShareConfigDto() {
        return shareConfigDto;
    }

    public void setShareConfigDto(ShareConfigDto shareConfigDto) {
        this.shareConfigDto = shareConfigDto;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ShareUserInfo getShareUserInfo() {
        return shareUserInfo;
    }

    public void setShareUserInfo(ShareUserInfo shareUserInfo) {
        this.shareUserInfo = shareUserInfo;
    }
}
