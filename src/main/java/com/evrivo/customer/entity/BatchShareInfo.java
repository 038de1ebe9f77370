/*
 * Holds one editable block of share text, an edit flag and a number for a batch share.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

public class BatchShareInfo implements Serializable {
    /**
     * Starts as a fixed sample of newline-separated "label: value" lines, so a fresh instance
     * already has text to show; setContent replaces it whole.
     */
    private String content = "项目名称: 竹林雅苑\n" +
            "客户姓名: 林先生\n" +
            "客户手机: 131***4455\n" +
            "报备时间: 2018.09.08 12:30\n" +
            "预计到访: 2018.09.08 12:30\n" +
            "渠道来源: 房多多\n" +
            "指定销售: 曾小倩 柳蚊蚊 赵鱼松 严大良 罗清波";

    private boolean isEdite;
    /**
     * Defaults to an empty string rather than null, so getNumber returns null only after
     * setNumber(null).
     */
    private String number = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isEdite() {
        return isEdite;
    }

    public void setEdite(boolean edite) {
        isEdite = edite;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
