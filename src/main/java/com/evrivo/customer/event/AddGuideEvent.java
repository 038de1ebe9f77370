package com.evrivo.customer.event;

import java.io.Serializable;

/**
 * 登记带看信息
 */
public class AddGuideEvent implements Serializable {

    /**
     * Public mutable fields with no validation; customerGender uses 0 for male and 1 for female.
     */
    public long projectId;//楼盘id
    public String customerName; //客户姓名
    public String customerMobile; //客户手机号
    public int customerGender; //客户性别（0表示男，1表示女）

    //经纪人信息
    public String agentMobile;//经纪人手机号

    public String houseName;//房间名字
}
