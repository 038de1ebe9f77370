/*
 * Names an attachment and holds its attachmentFile string, both stored as given and null until
 * set.
 */
package com.quavanor.nh.ddxf.pojo;

import java.io.Serializable;

public class ProcessAttach implements Serializable {
    private String attachName;
    private String attachmentFile;

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getAttachmentFile() {
        return attachmentFile;
    }

    public void setAttachmentFile(String attachmentFile) {
        this.attachmentFile = attachmentFile;
    }
}
