/*
 * Describes a project attachment by boxed id, name, file string and a time kept as text.
 */
package com.quavanor.nh.ddxf.pojo;

import java.io.Serializable;

public class ProjectAttach implements Serializable {
    /**
     * A boxed Long, null until set.
     */
    private Long attachmentId;
    private String attachmentName;
    private String attachmentFile;
    /**
     * A String, not a number, so no parsing or time ordering happens in this class.
     */
    private String time;

    public Long getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(Long attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getAttachmentFile() {
        return attachmentFile;
    }

    public void setAttachmentFile(String attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
