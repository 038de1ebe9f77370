/*
 * Holds one house circle entry: a string id, title and content, the house it is attached to with
 * its name and cover image, an openScopes string, and media given as an image list and a video
 * with a cover. All values are stored as given, and nothing here checks that a video has a cover
 * or that images are present.
 */
package com.quavanor.nh.ddxf.pojo.circle;

import java.io.Serializable;
import java.util.List;

public class HouseCircle implements Serializable {
    private String id;
    private String title;
    private String content;
    /**
     * A primitive int, so it defaults to 0, while the circle itself is identified by the String
     * id.
     */
    private int houseId;
    private String houseName;
    private String estateCoverImage;
    /**
     * Held as a single string, and this class does not split or parse it.
     */
    private String openScopes;
    private List<String> imageList;
    private String videoUrl;
    private String videoCoverUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getEstateCoverImage() {
        return estateCoverImage;
    }

    public void setEstateCoverImage(String estateCoverImage) {
        this.estateCoverImage = estateCoverImage;
    }

    public String getOpenScopes() {
        return openScopes;
    }

    public void setOpenScopes(String openScopes) {
        this.openScopes = openScopes;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so changes to that list show through
     * getImageList.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }
}
