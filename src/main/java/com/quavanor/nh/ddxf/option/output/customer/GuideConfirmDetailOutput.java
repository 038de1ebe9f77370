/*
 * Detail view of one guide confirmation: the guide and record ids, the project name and id, the
 * customer, agent and staff, and who confirmed it and how. It also carries status codes,
 * timestamps, type details and any refusal reason. It holds data only: every field has a plain
 * getter and setter, and no method reads another field. Consistency between status, confirmer and
 * times therefore rests on the code that fills the object.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import com.quavanor.nh.ddxf.pojo.agent.Agent;
import com.quavanor.nh.ddxf.pojo.customer.Customer;
import com.quavanor.nh.ddxf.pojo.customer.GuideTypeDetail;
import com.quavanor.nh.ddxf.pojo.staff.Staff;

import java.io.Serializable;
import java.util.List;

public class GuideConfirmDetailOutput implements Serializable {

    private static final long       serialVersionUID = 4265154572881116401L;
    /**
     * guideId and guideRecordId are separate longs with their own accessors, and both default to
     * 0.
     */
    private long                    guideId;
    private long                    guideRecordId;
    private String                  houseName;             // 楼盘名称
    private Customer                customer;              // 客户信息
    private Agent                   agent;
    private Staff                   staff;
    private String                  confirmName;
    private String                  confirmMobile;
    private int                     confirmWay;
    private long                    confirmTime;
    /**
     * Int code that the field comment gives as 1 for developer and 2 for agency; an unset instance
     * keeps 0, which is neither value.
     */
    private int                     confirmByRole;         // 1开发商  2中介
    /**
     * Per the field comment, 0 means the default rule applies and any other value is the id of an
     * agency or developer staff member; since this is a long, an unset instance also reports 0.
     */
    private long                    confirmUser;           // 报备确认人 0-默认规则 中介或开发商员工id
    /**
     * Per the comment, 1 means no receipt is needed and 2 means one is; the default 0 matches
     * neither.
     */
    private int                     developerReceiptType; // 1无需收据（客户经理） 2需要收据
    /**
     * Status codes run from 0 to 6 as the comment lists them; because 0 is both the int default
     * and "awaiting evidence upload", an unset instance reads as that status.
     */
    private int                     guideConfirmStatus;    // 报备状态 0待上传凭证 1待审核  2待中介确认  3审核通过 4审核未通过 5中介不认可带看 6是否到访（删除）
    /**
     * Application time, distinct from confirmTime; both are longs that read 0 until set.
     */
    private long                    applyGuideTime;        // 申请时间
    private String                  guideRecordNo;
    private int                     houseId;
    /**
     * Null until set; the setter keeps the given list reference rather than a copy.
     */
    private List<GuideTypeDetail>   guideTypeDetailList;
    private String                  refuseGuideReason;

    public long getGuideId() {
        return guideId;
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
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

    public String getConfirmName() {
        return confirmName;
    }

    public void setConfirmName(String confirmName) {
        this.confirmName = confirmName;
    }

    public String getConfirmMobile() {
        return confirmMobile;
    }

    public void setConfirmMobile(String confirmMobile) {
        this.confirmMobile = confirmMobile;
    }

    public int getConfirmWay() {
        return confirmWay;
    }

    public void setConfirmWay(int confirmWay) {
        this.confirmWay = confirmWay;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public int getDeveloperReceiptType() {
        return developerReceiptType;
    }

    public void setDeveloperReceiptType(int developerReceiptType) {
        this.developerReceiptType = developerReceiptType;
    }

    public int getGuideConfirmStatus() {
        return guideConfirmStatus;
    }

    public void setGuideConfirmStatus(int guideConfirmStatus) {
        this.guideConfirmStatus = guideConfirmStatus;
    }

    public long getApplyGuideTime() {
        return applyGuideTime;
    }

    public void setApplyGuideTime(long applyGuideTime) {
        this.applyGuideTime = applyGuideTime;
    }

    public String getGuideRecordNo() {
        return guideRecordNo;
    }

    public void setGuideRecordNo(String guideRecordNo) {
        this.guideRecordNo = guideRecordNo;
    }

    public int getHouseId() {
        return houseId;
    }

    public List<GuideTypeDetail> getGuideTypeDetailList() {
        return guideTypeDetailList;
    }

    public void setGuideTypeDetailList(List<GuideTypeDetail> guideTypeDetailList) {
        this.guideTypeDetailList = guideTypeDetailList;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    /**
     * This setter sits apart from getConfirmTime above but still pairs with it to form the
     * confirmTime property.
     */
    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getRefuseGuideReason() {
        return refuseGuideReason;
    }

    public void setRefuseGuideReason(String refuseGuideReason) {
        this.refuseGuideReason = refuseGuideReason;
    }

    public long getGuideRecordId() {
        return guideRecordId;
    }

    public void setGuideRecordId(long guideRecordId) {
        this.guideRecordId = guideRecordId;
    }

    public int getConfirmByRole() {
        return confirmByRole;
    }

    public void setConfirmByRole(int confirmByRole) {
        this.confirmByRole = confirmByRole;
    }

    public long getConfirmUser() {
        return confirmUser;
    }

    public void setConfirmUser(long confirmUser) {
        this.confirmUser = confirmUser;
    }
}
