/*
 * Event object carrying one search string through a getter and setter; content stays null until
 * set.
 */
package com.evrivo.project.event;

/**
 * 券码列表刷新; content is the search text (agent name or mobile) of the search page.
 */
public class CouponCodeRefresh {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
