/*
 * Submits a ticket with a type code, title, content, an occurrence time, the initiator's id and
 * name, and attachment URLs.
 */
package com.quavanor.nh.ddxf.option.input.ticket;

import java.io.Serializable;
import java.util.List;

public class TicketInput implements Serializable {
    /**
     * type, occurrenceTime and initiatorId are primitives that default to 0, while the strings and
     * the list default to null.
     */
    private int type;
    private String title;
    private String content;
    /**
     * occurrenceTime is a long with no unit fixed by this class.
     */
    private long occurrenceTime;
    /**
     * initiatorId and initiatorName are set separately, so nothing keeps them consistent.
     */
    private int initiatorId;
    private String initiatorName;
    /**
     * The attachment list is shared by reference with whoever set it.
     */
    private List<String> attachUrls;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public long getOccurrenceTime() {
        return occurrenceTime;
    }

    public void setOccurrenceTime(long occurrenceTime) {
        this.occurrenceTime = occurrenceTime;
    }

    public int getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(int initiatorId) {
        this.initiatorId = initiatorId;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public List<String> getAttachUrls() {
        return attachUrls;
    }

    public void setAttachUrls(List<String> attachUrls) {
        this.attachUrls = attachUrls;
    }
}
