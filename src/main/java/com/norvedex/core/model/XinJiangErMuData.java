/*
 * Holds a customer's name and phone number as two strings with plain getters and setters; both
 * start null and nothing checks their content.
 */
package com.norvedex.core.model;

public class XinJiangErMuData implements Cloneable{
    private String custom_name;//客户姓名

    public String getCustom_name() {
        return custom_name;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    private String phone_num;//客户手机号
}
