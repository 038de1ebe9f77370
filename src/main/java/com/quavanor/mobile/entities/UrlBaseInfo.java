/*
 * Serializable pair of a URL and its resource type code.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class UrlBaseInfo implements Serializable{
    private String url;
    /**
     * 资源类型
     */
    private byte urlType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The type is a byte, so only -128 to 127 fit, and an int value must be cast before
     * setUrlType.
     */
    public byte getUrlType() {
        return urlType;
    }

    public void setUrlType(byte urlType) {
        this.urlType = urlType;
    }
}
