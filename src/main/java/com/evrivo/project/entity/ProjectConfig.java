/*
 * Stores a project's referral and guided-viewing configuration: protection periods, feature
 * switches, rule texts, audit stamps and hidden-number format data. Boolean flags are exposed
 * through get-prefixed methods rather than is-prefixed ones. Two getters turn an unset value of 0
 * into a fallback, while the plain getters still return the raw field. copy() builds a new
 * instance field by field, so editing a copy leaves the original's scalar and String fields
 * untouched but shares the hideNumberFormats list.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 项目配置信息
 */

public class ProjectConfig implements Serializable {


    private int projectId;
    private int developerProtection; //开发商保护期
    private boolean supportHiddenguidesee; //是否支持隐号带看
    private boolean supportScan; //是否支持扫码
    private boolean supportWechatofficialaccounts; //是否支持微信公众号
    private boolean suppoetCertificate; //是否支持出证书
    private String certificateDescription; //证书类型&数量
    private String guideReportRule; //带看报备规则
    private String guideSeeRule; //带看到访和类型规则
    private String guideDealCommissionRule; //带看结佣规则
    private boolean autoAccept; //配置自动受理
    /**
     * Stored separately from autoAccept, and neither setter checks the other, so a period can be
     * set while auto-accept is off.
     */
    private int autoAcceptPeriod; //自动受理时长
    /**
     * getReportIntervalTimeWithDefault treats 0 as "not configured", so a real value of 0 cannot
     * be read back through that getter.
     */
    private int reportIntervalTime; //报备保护期
    /**
     * Follows the same convention: 0 means unset, and getShowProtectWithDefault replaces it.
     */
    private int showProtectTime; //到访保护
    private long createTime; //创建时间
    private long createBy; //创建人
    private long updateTime; //修改时间
    private long updateBy; //修改人
    private int status; //状态
    private String settlementRule; //结算规则
    private boolean needApplyGuideTime; //是否需要申请看房时间
    private boolean supportHiddenreferral; //支持隐号报备
    private boolean supportShortmsgGuide; //支持短信带看
    /**
     * The list and the two Strings below are independent; nothing in this class derives
     * hideNumberFormat or its description from the list entries.
     */
    private List<HideNumberFormat> hideNumberFormats; //隐号格式列表
    private String hideNumberFormatDesc;//隐号带看格式描述
    private String hideNumberFormat;//隐号带看格式

    public String getHideNumberFormatDesc() {
        return hideNumberFormatDesc;
    }

    public void setHideNumberFormatDesc(String hideNumberFormatDesc) {
        this.hideNumberFormatDesc = hideNumberFormatDesc;
    }

    public String getHideNumberFormat() {
        return hideNumberFormat;
    }

    public void setHideNumberFormat(String hideNumberFormat) {
        this.hideNumberFormat = hideNumberFormat;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getDeveloperProtection() {
        return developerProtection;
    }

    public void setDeveloperProtection(int developerProtection) {
        this.developerProtection = developerProtection;
    }

    public boolean getSupportHiddenguidesee() {
        return supportHiddenguidesee;
    }

    public void setSupportHiddenguidesee(boolean supportHiddenguidesee) {
        this.supportHiddenguidesee = supportHiddenguidesee;
    }

    public boolean getSupportScan() {
        return supportScan;
    }

    public void setSupportScan(boolean supportScan) {
        this.supportScan = supportScan;
    }

    public boolean getSupportWechatofficialaccounts() {
        return supportWechatofficialaccounts;
    }

    public void setSupportWechatofficialaccounts(boolean supportWechatofficialaccounts) {
        this.supportWechatofficialaccounts = supportWechatofficialaccounts;
    }

    public boolean getSuppoetCertificate() {
        return suppoetCertificate;
    }

    public void setSuppoetCertificate(boolean suppoetCertificate) {
        this.suppoetCertificate = suppoetCertificate;
    }

    public String getCertificateDescription() {
        return certificateDescription;
    }

    public void setCertificateDescription(String certificateDescription) {
        this.certificateDescription = certificateDescription;
    }

    public String getGuideReportRule() {
        return guideReportRule;
    }

    public void setGuideReportRule(String guideReportRule) {
        this.guideReportRule = guideReportRule;
    }

    public String getGuideSeeRule() {
        return guideSeeRule;
    }

    public void setGuideSeeRule(String guideSeeRule) {
        this.guideSeeRule = guideSeeRule;
    }

    public String getGuideDealCommissionRule() {
        return guideDealCommissionRule;
    }

    public void setGuideDealCommissionRule(String guideDealCommissionRule) {
        this.guideDealCommissionRule = guideDealCommissionRule;
    }

    public boolean getAutoAccept() {
        return autoAccept;
    }

    public void setAutoAccept(boolean autoAccept) {
        this.autoAccept = autoAccept;
    }

    public int getAutoAcceptPeriod() {
        return autoAcceptPeriod;
    }

    public void setAutoAcceptPeriod(int autoAcceptPeriod) {
        this.autoAcceptPeriod = autoAcceptPeriod;
    }

    public int getReportIntervalTime() {
        return reportIntervalTime;
    }

    /**
     * Returns 30 when the field is 0 and the stored value otherwise; for example, 0 gives 30 and
     * 45 gives 45. Negative values are not caught and pass through unchanged.
     */
    public int getReportIntervalTimeWithDefault() {
        return reportIntervalTime == 0 ? 30 : reportIntervalTime;
    }

    public void setReportIntervalTime(int reportIntervalTime) {
        this.reportIntervalTime = reportIntervalTime;
    }

    /**
     * Returns 20 for a stored 0 and the field otherwise; for example, 0 gives 20 and 15 gives 15.
     * A negative value is returned as is.
     */
    public int getShowProtectWithDefault() {
        return showProtectTime == 0 ? 20 : showProtectTime;
    }

    public int getShowProtectTime() {
        return showProtectTime;
    }

    public void setShowProtectTime(int showProtectTime) {
        this.showProtectTime = showProtectTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSettlementRule() {
        return settlementRule;
    }

    public void setSettlementRule(String settlementRule) {
        this.settlementRule = settlementRule;
    }

    public boolean getNeedApplyGuideTime() {
        return needApplyGuideTime;
    }

    public void setNeedApplyGuideTime(boolean needApplyGuideTime) {
        this.needApplyGuideTime = needApplyGuideTime;
    }

    public boolean getSupportHiddenreferral() {
        return supportHiddenreferral;
    }

    public void setSupportHiddenreferral(boolean supportHiddenreferral) {
        this.supportHiddenreferral = supportHiddenreferral;
    }

    public boolean getSupportShortmsgGuide() {
        return supportShortmsgGuide;
    }

    public void setSupportShortmsgGuide(boolean supportShortmsgGuide) {
        this.supportShortmsgGuide = supportShortmsgGuide;
    }

    public List<HideNumberFormat> getHideNumberFormats() {
        return hideNumberFormats;
    }

    public void setHideNumberFormats(List<HideNumberFormat> hideNumberFormats) {
        this.hideNumberFormats = hideNumberFormats;
    }

    /**
     * Creates a new ProjectConfig and assigns all 26 fields directly, bypassing the setters. Every
     * declared field appears in this list, so any field added later must also be added here, or
     * the copy will carry the field's default value instead.
     */
    public ProjectConfig copy() {
        ProjectConfig config = new ProjectConfig();
        config.projectId = projectId;
        config.developerProtection = developerProtection;
        config.supportHiddenguidesee = supportHiddenguidesee;
        config.supportScan = supportScan;
        config.supportWechatofficialaccounts = supportWechatofficialaccounts;
        config.suppoetCertificate = suppoetCertificate;
        config.certificateDescription = certificateDescription;
        config.guideReportRule = guideReportRule;
        config.guideSeeRule = guideSeeRule;
        config.guideDealCommissionRule = guideDealCommissionRule;
        config.autoAccept = autoAccept;
        config.autoAcceptPeriod = autoAcceptPeriod;
        config.reportIntervalTime = reportIntervalTime;
        config.showProtectTime = showProtectTime;
        config.createTime = createTime;
        config.createBy = createBy;
        config.updateTime = updateTime;
        config.updateBy = updateBy;
        config.status = status;
        config.settlementRule = settlementRule;
        config.needApplyGuideTime = needApplyGuideTime;
        config.supportHiddenreferral = supportHiddenreferral;
        config.supportShortmsgGuide = supportShortmsgGuide;
        // Only the reference is copied, so both configs point at the same list, and adding or
        // removing formats through one shows through the other. Call setHideNumberFormats on the
        // copy if its list must change independently.
        config.hideNumberFormats = hideNumberFormats;
        config.hideNumberFormat = hideNumberFormat;
        config.hideNumberFormatDesc = hideNumberFormatDesc;

        // Scalars are now separate values and Strings are immutable, so the list above is the only
        // state shared between the original and the returned copy.
        return config;
    }


}
