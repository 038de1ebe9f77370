/*
 * Serializable video tag holding display colors, an access value, an id, a name and a selection
 * flag, reached through plain getters and setters.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class HouseVideoTag implements Serializable {

    /**
     * 背景颜色
     */
    private String backgroundColor;

    /**
     * 权限
     */
    private int cAccess;

    /**
     * 文字颜色
     */
    private String fontColor;

    /**
     * 标签id
     */
    private int videoTagId;

    /**
     * 标签名称
     */
    private String videoTagName;

    /**
     * 是否选中
     */
    private boolean chiose;

    /**
     * Colors are kept as strings and are not parsed or checked here.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * The accessors keep the field's lowercase c after get and set, so they read getcAccess and
     * setcAccess.
     */
    public int getcAccess() {
        return cAccess;
    }

    public void setcAccess(int cAccess) {
        this.cAccess = cAccess;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getVideoTagId() {
        return videoTagId;
    }

    public void setVideoTagId(int videoTagId) {
        this.videoTagId = videoTagId;
    }

    public String getVideoTagName() {
        return videoTagName;
    }

    public void setVideoTagName(String videoTagName) {
        this.videoTagName = videoTagName;
    }

    /**
     * The selection flag is independent of the other fields and is stored unchanged by setChiose.
     */
    public boolean isChiose() {
        return chiose;
    }

    public void setChiose(boolean chiose) {
        this.chiose = chiose;
    }
}
