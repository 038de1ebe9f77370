/*
 * Pairs one attachment type code with the list of ProcessAttach entries of that type, in a
 * serializable holder with plain accessors.
 */
package com.quavanor.nh.ddxf.pojo.flow;

import com.quavanor.nh.ddxf.pojo.ProcessAttach;

import java.io.Serializable;
import java.util.List;

/**
 * 项目附件
 */
public class ProjectAttachmentAndContractDto implements Serializable{

    private int attachmentType;//1=项目附件，2=甲方合同，3=我方合同，4=法务文件

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    /**
     * Returns the stored list itself, not a copy, and the list is null until
     * setProjectAttachmentList is called.
     */
    public List<ProcessAttach> getProjectAttachmentList() {
        return projectAttachmentList;
    }

    public void setProjectAttachmentList(List<ProcessAttach> projectAttachmentList) {
        this.projectAttachmentList = projectAttachmentList;
    }

    //附件列表
    private List<ProcessAttach> projectAttachmentList;
}
