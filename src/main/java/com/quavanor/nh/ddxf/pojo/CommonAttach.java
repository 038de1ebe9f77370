/*
 * Pairs a titile string with a url; it is filled through setters or all at once through the
 * two-argument constructor.
 */
package com.quavanor.nh.ddxf.pojo;

import java.io.Serializable;

public class CommonAttach implements Serializable {
    private String titile;
    private String url;

    public CommonAttach() {
    }

    /**
     * Assigns both fields as given, without checking for null or empty values.
     */
    public CommonAttach(String titile, String url) {
        this.titile = titile;
        this.url = url;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
