/*
 * Carries a ticket for display: id, title, content, creation time, and a status given only as a
 * description and a colour string, with no status code held here.
 */
package com.quavanor.nh.ddxf.option.output.ticket;

import java.io.Serializable;

public class TicketResp implements Serializable {
    private Long ticketId;
    private String title;
    private String content;
    private Long createTime;
    private String statusDesc;
    /**
     * Stored as given with no format check, and set independently of statusDesc, so the caller
     * must keep the two in step.
     */
    private String statusColor;

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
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

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }
}
