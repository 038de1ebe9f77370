/*
 * Holds a single tag name for a video, stored and returned as given; it is the element type of
 * RecommendHouseVideoOutput's tag list.
 */
package com.quavanor.nh.ddxf.option.output.house;

import java.io.Serializable;

public class VideoTag implements Serializable {
    private String videoTagName;

    public String getVideoTagName() {
        return videoTagName;
    }

    public void setVideoTagName(String videoTagName) {
        this.videoTagName = videoTagName;
    }
}
