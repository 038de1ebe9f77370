/*
 * Carries the data for one outgoing notification as a serializable bean. It holds routing fields
 * such as pushType, processType and redirectUrl, ids for the house, market, room, estate, project
 * and coupon the message refers to, an optional SMS text, and a nested Aps with badge, sound and
 * alert. Callers fill it through setters and read it through getters, and no method depends on
 * another, so setters may run in any order. Four string getters turn null into an empty string,
 * while toString prints the raw fields.
 */
package com.quavanor.nh.ddxf.pojo.msg;

import java.io.Serializable;

public class PayLoad implements Serializable {
    private String redirectUrl;
    /**
     * A free-form string kept apart from the typed fields; nothing in this class builds it from
     * them or parses it.
     */
    private String payload;
    private int houseId;
    /**
     * Backs two accessor pairs, getCustomerMobile/setCustomerMobile and
     * getCustMobile/setCustMobile, so a value written through either pair is read back by both.
     */
    private String custMobile;
    /**
     * Stored as a plain int with no range check, so any value is kept as given, and 0 is returned
     * when it was never set.
     */
    private int pushType;//定义消息类型
    private long businessId;
    /**
     * Like pushType, an unchecked int that defaults to 0.
     */
    private int processType;//定义进个界面, 发短信还是推送等
    /**
     * Null until setAps is called. Aps is a non-static inner class, so an instance can only be
     * made from an existing PayLoad, as in payLoad.new Aps().
     */
    private Aps aps;
    private String otherParam;
    private int marketCityId;
    /**
     * A long, while marketCityId and estateId are ints, so ids beyond the int range fit here but
     * not in those fields.
     */
    private long marketId;//楼盘id
    private long roomId;
    private int estateId;
    private String msg;//发送短信
    /**
     * Kept as an int, so values other than 1 and 0 are stored unchanged, and an unset field reads
     * 0 (not urgent).
     */
    private int isPress; //是否加急 1:是, 0:否
    private long guideId;//通知对象
    private int projectId;
    private int factoringFlag;
    private String  marketTitle;
    /**
     * Exposed through isDefault() and setDefault, so bean tools see a property named default
     * rather than isDefault.
     */
    private boolean isDefault;
    private int   marketStatus;
    private boolean   supportCouponConfig;
    private long   couponId;
    private String   title;
    /**
     * Public, so callers can assign it directly without the setter. getHouseCircleId returns it as
     * is, null included.
     */
    public String   houseCircleId;
    /**
     * 邀请事件ID
     */
    private String  inviteEventId;
    /**
     * 城市下云 支撑群ID
     */
    private String cloudGroupId;
    /**
     * 定义该使用红包的那部分人群
     */
    public int couponType;

    /**
     * 城市运营规划id
     */
    private long cityOperatePlanId;

    /**
     * 项目运营规划id
     */
    private long projectOperatePlanId;

    /**
     * 活动id
     */
    private long activityId;
    /**
     * 创建时间
     */
    private long createTime;


    /**
     * Null until set. getUndoJobText reports null as an empty string.
     */
    private  String undoJobText;

    /** 是否需要referralId */
    private boolean needReferralSeq ;

    /**
     * 报备唯一id
     */
    private long referralId ;

    /**
     * 跳转的主页的标签。 1代表 客源
     */
    private int tabIndex;
    /**
     * 跳转到地人内记录, 1代表客源列表页
     */
    private int tabInnerIndex;

    /**
     * couponType is a public field, so it may also be written without this setter.
     */
    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public long getGuideId() {
        return guideId;
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    /**
     * Reads the same custMobile field as getCustMobile.
     */
    public String getCustomerMobile() {
        return custMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.custMobile = customerMobile;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public int getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public String getOtherParam() {
        return otherParam;
    }

    public void setOtherParam(String otherParam) {
        this.otherParam = otherParam;
    }

    public int getMarketCityId() {
        return marketCityId;
    }

    public void setMarketCityId(int marketCityId) {
        this.marketCityId = marketCityId;
    }

    public long getMarketId() {
        return marketId;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }

    /**
     * Second accessor pair over custMobile. A setCustomerMobile call is visible here and the
     * reverse also holds.
     */
    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }

    /**
     * Returns the raw int, so callers comparing it with 1 must treat any other value as not
     * urgent.
     */
    public int getIsPress() {
        return isPress;
    }

    public void setIsPress(int isPress) {
        this.isPress = isPress;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getMarketTitle() {
        return marketTitle;
    }

    public void setMarketTitle(String marketTitle) {
        this.marketTitle = marketTitle;
    }

    /**
     * Returns the isDefault field, which is false until setDefault(true) is called.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public int getMarketStatus() {
        return marketStatus;
    }

    public void setMarketStatus(int marketStatus) {
        this.marketStatus = marketStatus;
    }

    public boolean isSupportCouponConfig() {
        return supportCouponConfig;
    }

    public void setSupportCouponConfig(boolean supportCouponConfig) {
        this.supportCouponConfig = supportCouponConfig;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    /**
     * Never returns null. An unset title, or one set to null, comes back as "", while toString
     * still prints title='null'.
     */
    public String getTitle() {
        return title == null ? "" :title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored reference, or null when none was set.
     */
    public Aps getAps() {
        return aps;
    }

    public void setAps(Aps aps) {
        this.aps = aps;
    }

    /**
     * Unlike getTitle, this getter passes null through.
     */
    public String getHouseCircleId() {
        return houseCircleId;
    }

    public void setHouseCircleId(String houseCircleId) {
        this.houseCircleId = houseCircleId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getFactoringFlag() {
        return factoringFlag;
    }

    public void setFactoringFlag(int factoringFlag) {
        this.factoringFlag = factoringFlag;
    }

    /**
     * Maps null to "", so an unset or null invite event id reads as an empty string.
     */
    public String getInviteEventId() {
        return inviteEventId == null ? "" :inviteEventId;
    }

    public void setInviteEventId(String inviteEventId) {
        this.inviteEventId = inviteEventId;
    }

    /**
     * Maps null to "", the same as getInviteEventId.
     */
    public String getCloudGroupId() {
        return cloudGroupId == null ? "" :cloudGroupId;
    }

    public void setCloudGroupId(String cloudGroupId) {
        this.cloudGroupId = cloudGroupId;
    }

    public long getCityOperatePlanId() {
        return cityOperatePlanId;
    }

    public void setCityOperatePlanId(long cityOperatePlanId) {
        this.cityOperatePlanId = cityOperatePlanId;
    }

    public long getProjectOperatePlanId() {
        return projectOperatePlanId;
    }

    public void setProjectOperatePlanId(long projectOperatePlanId) {
        this.projectOperatePlanId = projectOperatePlanId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    /**
     * Returns whatever long the caller stored; the class itself never sets a time, so an unset
     * value reads 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Maps null to "", so callers can test for an empty string without a null check.
     */
    public String getUndoJobText() {
        return undoJobText == null ? "" :undoJobText;
    }

    public void setUndoJobText(String undoJobText) {
        this.undoJobText = undoJobText;
    }

    /**
     * False by default, so a payload built without calling the setter does not ask for a referral
     * sequence.
     */
    public boolean isNeedReferralSeq() {
        return needReferralSeq;
    }

    public void setNeedReferralSeq(boolean needReferralSeq) {
        this.needReferralSeq = needReferralSeq;
    }

    /**
     * Reads 0 when never set, because the field is a primitive long.
     */
    public long getReferralId() {
        return referralId;
    }

    public void setReferralId(long referralId) {
        this.referralId = referralId;
    }

    /**
     * Reads 0 when never set. Per the field note, 1 selects the customer-source tab.
     */
    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabInnerIndex() {
        return tabInnerIndex;
    }

    public void setTabInnerIndex(int tabInnerIndex) {
        this.tabInnerIndex = tabInnerIndex;
    }

    /**
     * Push block holding a badge count, a sound name and alert text. As an inner class, each
     * instance keeps a reference to its enclosing PayLoad, so serializing an Aps also writes that
     * PayLoad.
     */
    public class Aps implements Serializable {
        /**
         * Reads 0 until setBadge is called.
         */
        private int badge;
        private String sound;
        /**
         * Starts as "" rather than null, so getAlert returns "" until setAlert stores another
         * value, which may be null.
         */
        private String alert="";


        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public int getBadge() {
            return badge;
        }

        public void setBadge(int badge) {
            this.badge = badge;
        }




    }

    /**
     * Builds a one-line dump from the raw fields. Null strings print as 'null', and aps prints
     * through Object's default toString because Aps does not override it. The fields
     * needReferralSeq, referralId, tabIndex and tabInnerIndex are not included.
     */
    @Override
    public String toString() {
        return "PayLoad{" +
                "redirectUrl='" + redirectUrl + '\'' +
                ", payload='" + payload + '\'' +
                ", houseId=" + houseId +
                ", custMobile='" + custMobile + '\'' +
                ", pushType=" + pushType +
                ", businessId=" + businessId +
                ", processType=" + processType +
                ", aps=" + aps +
                ", otherParam='" + otherParam + '\'' +
                ", marketCityId=" + marketCityId +
                ", marketId=" + marketId +
                ", roomId=" + roomId +
                ", estateId=" + estateId +
                ", msg='" + msg + '\'' +
                ", isPress=" + isPress +
                ", guideId=" + guideId +
                ", projectId=" + projectId +
                ", factoringFlag=" + factoringFlag +
                ", marketTitle='" + marketTitle + '\'' +
                ", isDefault=" + isDefault +
                ", marketStatus=" + marketStatus +
                ", supportCouponConfig=" + supportCouponConfig +
                ", couponId=" + couponId +
                ", title='" + title + '\'' +
                ", houseCircleId='" + houseCircleId + '\'' +
                ", inviteEventId='" + inviteEventId + '\'' +
                ", cloudGroupId='" + cloudGroupId + '\'' +
                ", cityOperatePlanId=" + cityOperatePlanId +
                ", projectOperatePlanId=" + projectOperatePlanId +
                ", activityId=" + activityId +
                ", createTime=" + createTime +
                ", undoJobText='" + undoJobText + '\'' +
                ", couponType=" + couponType +
                '}';
    }
}
