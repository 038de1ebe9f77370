/*
 * Serializable data holder for an IM member, mapped to the same JSON keys by both fastjson and
 * Gson annotations. The type and role constants give the values expected in the type and role
 * fields. name, avatar and mobile default to empty strings and hasMobile to 0, so these read as ""
 * or 0 when the JSON leaves them out.
 */
package com.evrivo.project.im;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FsImMember implements Serializable {
    /**
     * A fixed value, so a class change does not by itself make stored serialized members
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    //type
    public static final int MEMBER_TYPE_OWNER = 1; //房源
    public static final int MEMBER_TYPE_CUSTOMER = 2; //需求客户
    public static final int MEMBER_TYPE_CUSTOMER_SERVICE = 3; //需求客户专员
    public static final int MEMBER_TYPE_OWNER_SERVICE = 4; //房主专员
    public static final int MEMBER_TYPE_CALL_SERVICE = 5; //400
    public static final int MEMBER_TYPE_ROBOT = 6; //机器人
    public static final int MEMBER_TYPE_ADVISOR = 7;
    public static final int MEMBER_TYPE_NEWHOUSE_CUSTOMER_SERVICE = 8;
    public static final int MEMBER_TYPE_AGENT = 9;
    public static final int MEMBER_TYPE_REMOVED_BUYER = 11;
    public static final int MEMBER_TYPE_REMOVED_OWNER = 12;
    public static final int MEMBER_TYPE_REMOVED_BUYER_SERVICE = 20;
    public static final int MEMBER_TYPE_REMOVED_OWNER_SERVICE = 30;
    public static final int MEMBER_TYPE_UNKNOWN = -1;

    //role
    public static final int  MEMBER_ROLE_AGENT= 40;
    /**
     * Values for the role field, kept apart from the type codes. The agent role is 40 while the
     * agent type is 9.
     */
    public static final int  MEMBER_ROLE_NEWHOUSE_CUSTOMER_SERVICE= 80;   // 新房顾问
    public static final int  MEMBER_ROLE_ROBOT= 70;                        //机器人



    public FsImMember() {
        super();
    }
    /**
     * Each field carries the same key under both annotations, so whichever parser reads the
     * payload fills it the same way.
     */
    @JSONField(name = "id")
    @SerializedName(value = "id")
    private long id;

    @JSONField(name = "im_client_id")
    @SerializedName(value = "im_client_id")
    private String im_client_id;


    @JSONField(name = "type")
    @SerializedName(value = "type")
    private int type;

    @JSONField(name = "name")
    @SerializedName(value = "name")
    private String name = "";

    @JSONField(name = "gender")
    @SerializedName(value = "gender")
    private int gender;

    @JSONField(name = "avatar")
    @SerializedName(value = "avatar")
    private String avatar = "";

    @JSONField(name = "mobile")
    @SerializedName(value = "mobile")
    private String mobile = "";

    @JSONField(name = "has_mobile")
    @SerializedName(value = "has_mobile")
    private int hasMobile = 0;//是否有手机号  0：没有 1：有  默认：0

    @JSONField(name = "role")
    @SerializedName(value = "role")
    private int role;

    public int getHasMobile() {
        return hasMobile;
    }

    public void setHasMobile(int hasMobile) {
        this.hasMobile = hasMobile;
    }

    /**
     * customerId has no JSON annotations, unlike the fields above; it is set through its setter.
     */
    private long customerId;
    /**
     * Prints only customerId, name, avatar, im_client_id and type; id, mobile, gender and role are
     * left out.
     */
    @Override
    public String toString() {
        StringBuilder memberStr = new StringBuilder();
        memberStr.append("customerId=").append(customerId)
                .append(",name=").append(name)
                .append(",avatar=").append(avatar)
                .append(",im_client_id=").append(im_client_id)
                .append(",type=").append(type);
        return memberStr.toString();
    }

    public int getType() {
        return type;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }



    public String getIm_client_id() {
        return im_client_id;
    }

    public void setIm_client_id(String im_client_id) {
        this.im_client_id = im_client_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
