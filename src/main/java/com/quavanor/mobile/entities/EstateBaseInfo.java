/*
 * Serializable estate summary with an id, name, region, image, favorite flag and project id,
 * reached through plain getters and setters with no checks.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class EstateBaseInfo implements Serializable {
    /**
     * A boxed Long, so the id can be null when absent, while projectId is a primitive that
     * defaults to 0.
     */
    private Long estateId;//楼盘id
    private String estateName;//楼盘名
    private String estateRegion;//地址
    private String estateImage;//楼盘图片
    /**
     * The boolean field is named isFavorite, so its accessors are the bean-style pair isFavorite
     * and setFavorite.
     */
    private boolean isFavorite;//是否收藏
    private long projectId;

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getEstateRegion() {
        return estateRegion;
    }

    public void setEstateRegion(String estateRegion) {
        this.estateRegion = estateRegion;
    }

    public String getEstateImage() {
        return estateImage;
    }

    public void setEstateImage(String estateImage) {
        this.estateImage = estateImage;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }
}
