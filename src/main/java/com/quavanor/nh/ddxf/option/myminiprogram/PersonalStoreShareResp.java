/*
 * Gathers what a personal store share needs: share text and image, mini program ID and path, a QR
 * code, the estates on sale and their count, the store user, labels, city and region names, an H5
 * estate URL, a web page URL, a poster title and a mini program type. Lists are held and returned
 * by reference, without copying.
 */
package com.quavanor.nh.ddxf.option.myminiprogram;

import com.quavanor.nh.ddxf.pojo.Label;

import java.io.Serializable;
import java.util.List;

public class PersonalStoreShareResp implements Serializable {

    //分享文本
    private String shareText;

    //微程序id
    private String wxAppId;

    //微程序路径
    private String wxAppPath;

    //分享图片
    private String shareImgUrl;

    //小程序二维码
    private String smallProgramQrCode;

    //在售楼盘数量
    private Integer count4EstateOnSale;

    //对接楼盘
    private List<ProjectBriefDetailResp> projects;

    //用户
    private StoreUser user;

    /**
     * These labels belong to the share as a whole; each entry in projects carries its own labels
     * list as well.
     */
    private List<Label> labels;

    private String estateDetailUrlH5;

    /**
     * Several names are held in one String, and this class sets no separator for them.
     */
    private String masterCityNames;

    private String masterRegionNames;

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int miniProgramType;

    private String webpageUrl;

    private String posterTitle;

    /**
     * This pair and getMiniProgramType/setMiniProgramType below read and write the same field, so
     * a value set through either one is seen by both. Bean tools that name properties after
     * accessors see two names here, miniprogramType and miniProgramType.
     */
    public int getMiniprogramType() {
        return miniProgramType;
    }

    public void setMiniprogramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWxAppPath() {
        return wxAppPath;
    }

    public void setWxAppPath(String wxAppPath) {
        this.wxAppPath = wxAppPath;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getSmallProgramQrCode() {
        return smallProgramQrCode;
    }

    public void setSmallProgramQrCode(String smallProgramQrCode) {
        this.smallProgramQrCode = smallProgramQrCode;
    }

    /**
     * Set apart from projects, so nothing here keeps it equal to the size of that list.
     */
    public Integer getCount4EstateOnSale() {
        return count4EstateOnSale;
    }

    public void setCount4EstateOnSale(Integer count4EstateOnSale) {
        this.count4EstateOnSale = count4EstateOnSale;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this response.
     */
    public List<ProjectBriefDetailResp> getProjects() {
        return projects;
    }

    public void setProjects(List<ProjectBriefDetailResp> projects) {
        this.projects = projects;
    }

    public StoreUser getUser() {
        return user;
    }

    public void setUser(StoreUser user) {
        this.user = user;
    }

    public String getMasterCityNames() {
        return masterCityNames;
    }

    public void setMasterCityNames(String masterCityNames) {
        this.masterCityNames = masterCityNames;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public String getEstateDetailUrlH5() {
        return estateDetailUrlH5;
    }

    public void setEstateDetailUrlH5(String estateDetailUrlH5) {
        this.estateDetailUrlH5 = estateDetailUrlH5;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getMasterRegionNames() {
        return masterRegionNames;
    }

    public void setMasterRegionNames(String masterRegionNames) {
        this.masterRegionNames = masterRegionNames;
    }

    public String getPosterTitle() {
        return posterTitle;
    }

    public void setPosterTitle(String posterTitle) {
        this.posterTitle = posterTitle;
    }

    /**
     * Uses the same field as getMiniprogramType above.
     */
    public int getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }
}
