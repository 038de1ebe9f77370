/*
 * Describes a theme: an id, a tag with font and background colours, a topic title and content, and
 * flags for whether it is new, supports video and requests images.
 */
package com.quavanor.nh.ddxf.pojo.circle;

import java.io.Serializable;

public class HouseCircleThemeVo implements Serializable {
    private int themeId;
    private String themeTag;
    private String fontColor;
    private String backgroundColor;
    /**
     * A boxed Boolean, so it can be null, and the getIsNewFlag accessor gives the JavaBeans
     * property name isNewFlag.
     */
    private Boolean isNewFlag;
    /**
     * A primitive boolean that defaults to false, and the isSupportVideo and setSupportVideo pair
     * exposes it as the JavaBeans property supportVideo.
     */
    private boolean isSupportVideo;
    private String topicTitle;
    private String topicContent;
    /**
     * Follows the same naming pattern as isSupportVideo: the accessors isImageRequest and
     * setImageRequest give a property named imageRequest, which defaults to false.
     */
    private boolean isImageRequest;

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public String getThemeTag() {
        return themeTag;
    }

    public void setThemeTag(String themeTag) {
        this.themeTag = themeTag;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Boolean getIsNewFlag() {
        return isNewFlag;
    }

    public void setIsNewFlag(Boolean isNewFlag) {
        this.isNewFlag = isNewFlag;
    }

    public boolean isSupportVideo() {
        return isSupportVideo;
    }

    public void setSupportVideo(boolean isSupportVideo) {
        this.isSupportVideo = isSupportVideo;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public boolean isImageRequest() {
        return isImageRequest;
    }

    public void setImageRequest(boolean isImageRequest) {
        this.isImageRequest = isImageRequest;
    }
}
