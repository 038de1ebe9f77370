/*
 * Holds a staff member's details: numeric ids and type as ints, and profile fields as Strings.
 * Every String getter turns a null field into an empty string, so readers through getters never
 * see null text. The int fields read 0 when unset. Java serialization writes the fields
 * themselves, so a null string stays null in that form even though its getter shows "".
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

public class StaffInfo implements Serializable {

    /**
     * 员工ID
     */
    private int staffId;

    /**
     * 员工姓名
     */
    private String staffName;

    /**
     * 员工邮箱
     */
    private String staffEmail;

    /**
     * 员工手机
     */
    private String staffMobile;

    /**
     * 员工性别
     */
    private String gender;

    /**
     * 员工生日
     */
    private String birthday;

    /**
     * 微信账号
     */
    private String wechatNumber;

    /**
     * 员工签名
     */
    private String selfSign;

    /**
     * 员工头像
     */
    private String profileUrl;

    /**
     * 所属门店
     */
    private int storeId;

    /**
     * 员工类型
     */
    private int type;

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    /**
     * Returns "" when the name is null, so callers can concatenate or compare without a null
     * check. The cost is that null and "" cannot be told apart through this getter.
     */
    public String getStaffName() {
        return staffName==null?"":staffName;
    }

    /**
     * Setters store null without change; the substitution with "" happens only when a value is
     * read.
     */
    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    /**
     * The same null-to-empty rule applies here and to every other String getter in this class.
     */
    public String getStaffEmail() {
        return staffEmail==null?"":staffEmail;
    }

    public void setStaffEmail(String staffEmail) {
        this.staffEmail = staffEmail;
    }

    public String getStaffMobile() {
        return staffMobile==null?"":staffMobile;
    }

    public void setStaffMobile(String staffMobile) {
        this.staffMobile = staffMobile;
    }

    public String getGender() {
        return gender==null?"":gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday==null?"":birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWechatNumber() {
        return wechatNumber==null?"":wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public String getSelfSign() {
        return selfSign==null?"":selfSign;
    }

    public void setSelfSign(String selfSign) {
        this.selfSign = selfSign;
    }

    public String getProfileUrl() {
        return profileUrl==null?"":profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    /**
     * storeId and type are primitive ints, so they need no null guard. Both read 0 when never set,
     * and no range is checked.
     */
    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
