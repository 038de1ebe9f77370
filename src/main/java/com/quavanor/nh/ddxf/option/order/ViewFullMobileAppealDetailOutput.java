/*
 * Appeal detail output that adds contact details, three 0/1 visibility switches and a role list to
 * the fields inherited from OrderAppealBaseDetailOutput; every accessor here just reads or writes
 * its own field.
 */
package com.quavanor.nh.ddxf.option.order;

import com.quavanor.nh.ddxf.option.output.user.Role;

import java.io.Serializable;
import java.util.List;

/**
 * 申诉单明细出参
 */
public class ViewFullMobileAppealDetailOutput extends OrderAppealBaseDetailOutput implements Serializable {


    private String fullName;

    /** 邮箱 */
    private String email;

    // 手机号
    private String mobile;

    // 是否显示经济人信息(0 不展示  1 展示）
    private Byte isShowAgent;

    // 是否显示客户信息(0不展示  1 展示）
    private Byte isShowClient;

    // 是否显示号码(0不展示  1 展示）
    private Byte isShowNumber;

    // 所属角色
    private List<Role> roleResps;

    private Long id;



    /**
     * The three isShow flags are Byte wrappers and nothing here checks them, so a reader may see
     * null or a value other than 0 and 1 and must handle those cases itself.
     */
    public Byte getIsShowAgent() {
        return isShowAgent;
    }

    public void setIsShowAgent(Byte isShowAgent) {
        this.isShowAgent = isShowAgent;
    }

    public Byte getIsShowClient() {
        return isShowClient;
    }

    public void setIsShowClient(Byte isShowClient) {
        this.isShowClient = isShowClient;
    }

    public Byte getIsShowNumber() {
        return isShowNumber;
    }

    public void setIsShowNumber(Byte isShowNumber) {
        this.isShowNumber = isShowNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the same List reference that setRoleResps stored, so changes made through either
     * reference show in both.
     */
    public List<Role> getRoleResps() {
        return roleResps;
    }

    public void setRoleResps(List<Role> roleResps) {
        this.roleResps = roleResps;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
