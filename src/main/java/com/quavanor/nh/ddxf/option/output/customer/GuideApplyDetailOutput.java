/*
 * Detail view of one guided-visit application: its id, the project name, the customer and the time
 * submitted. It also holds the agent and staff involved and any evidence images with their upload
 * time. All fields are independent bean properties with no derived values or checks.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import com.quavanor.nh.ddxf.pojo.agent.Agent;
import com.quavanor.nh.ddxf.pojo.customer.Customer;
import com.quavanor.nh.ddxf.pojo.staff.Staff;

import java.io.Serializable;
import java.util.List;

public class GuideApplyDetailOutput implements Serializable {
    private static final long serialVersionUID = -4606341382832642633L;
    /**
     * Reads 0 when unset, since long fields default to zero.
     */
    private long              applyId;          // 带看申请Id
    private String            houseName;        // 楼盘名称
    private Customer          customer;         // 客户信息
    private long              applyTime;        // 提交时间
    private Agent             agent;
    private Staff             staff;
    /**
     * Null until set; the setter stores the passed list itself, so later changes to that list show
     * through the getter.
     */
    private List<String>      evidenceImages;
    /**
     * Long time value for the evidence upload, separate from applyTime and 0 if never set.
     */
    private long              evidenceUploadTime;

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public Agent getAgent() {
        return agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public Staff getStaff() {
        return staff;
    }

    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    public List<String> getEvidenceImages() {
        return evidenceImages;
    }

    public void setEvidenceImages(List<String> evidenceImages) {
        this.evidenceImages = evidenceImages;
    }

    public long getEvidenceUploadTime() {
        return evidenceUploadTime;
    }

    public void setEvidenceUploadTime(long evidenceUploadTime) {
        this.evidenceUploadTime = evidenceUploadTime;
    }

}
