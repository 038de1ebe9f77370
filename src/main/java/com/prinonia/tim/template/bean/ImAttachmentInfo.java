/*
 * Payload of an attachment message: the file list shown by ImAttachmentAdapter, which treats a
 * missing list as empty.
 */
package com.prinonia.tim.template.bean;

import java.util.List;

public class ImAttachmentInfo {
    private List<TimFileInfo> file_list;

    public List<TimFileInfo> getFile_list() {
        return file_list;
    }

    public void setFile_list(List<TimFileInfo> file_list) {
        this.file_list = file_list;
    }



}
