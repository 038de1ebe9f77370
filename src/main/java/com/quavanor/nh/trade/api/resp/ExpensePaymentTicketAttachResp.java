/*
 * Describes one attachment of an expense payment ticket: its id, owning ticket id, type code, URL,
 * name and note, stored and returned as set. Every field starts null. No serialVersionUID is
 * declared, so Java derives one from the class shape.
 */
package com.quavanor.nh.trade.api.resp;

import java.io.Serializable;

public class ExpensePaymentTicketAttachResp implements Serializable {

    private Long attachId;

    /**
     * Links the attachment to its ticket; several attachments may carry the same value, since
     * nothing here requires it to be unique.
     */
    private Long ticketId;

    /**
     * {@link com.quavanor.nh.trade.domain.expense.enums.EnumExpensePaymentTicketAttachType}
     */
    private Byte attachType;

    /**
     * Held as a plain string that this class neither checks nor normalizes.
     */
    private String attachUrl;

    private String attachName;

    private String attachNote;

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

    public Byte getAttachType() {
        return attachType;
    }

    public void setAttachType(Byte attachType) {
        this.attachType = attachType;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getAttachNote() {
        return attachNote;
    }

    public void setAttachNote(String attachNote) {
        this.attachNote = attachNote;
    }
}
