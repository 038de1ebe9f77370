package com.evrivo.main.webx5.jsbridge;

import java.io.Serializable;

public class JsBridgeUserInfoEntity implements Serializable{
    /**
     * Plain fields passed to the web page; gender is an int code and userToken identifies the
     * user.
     */
    public long cityId;

    public String avatar; //用户头像

    public String cityName;//当前城市名称

    public long userId;//用户 ID

    public String userName;//姓名

    public int gender;//用户性别

    public String userToken;//用于用户识别的 token

    public String hashFddUserId;

    public String appVersion;//App 版本

    public String mobile;//注册手机号


}
