/*
 * Plain mutable bean for one ticket attachment, holding its own id, the owning ticket's id and a
 * URL string; all three are null until set, and the setters do no checking.
 */
package com.quavanor.nh.ddxf.option.output.ticket;

public class TicketAttachResp {
    private Long attachId;

    private Long ticketId;

    private String attachUrl;

    public Long getAttachId() {
        return attachId;
    }

    public void setAttachId(Long attachId) {
        this.attachId = attachId;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }
}
