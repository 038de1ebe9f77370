/*
 * Read-only bean for an image-and-text link card: a picture URL, a title, body text and a target
 * URL, each a String that stays null unless filled.
 */
package com.prinonia.tim.template.bean;

import java.io.Serializable;

/**
 * Payload of an image-and-text link message.
 */
public class ImImgTextInfo implements Serializable {

    private String img_url;
    private String title;
    private String content;
    private String url;

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
