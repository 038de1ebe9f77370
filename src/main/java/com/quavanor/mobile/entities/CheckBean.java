/*
 * Gson target for the upgrade lookup response; the field names must match the JSON keys for values
 * to be filled.
 */
package com.quavanor.mobile.entities;

public class CheckBean {

    /**
     * 安装地址
     */
    public String install_url;
    /**
     * 版本
     */
    public String versionShort;
}
