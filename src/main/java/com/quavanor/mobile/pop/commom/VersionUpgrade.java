/*
 * Plain data holder for a version-upgrade result: status, version name and code, channel URL and
 * remark.
 */
package com.quavanor.mobile.pop.commom;

public class VersionUpgrade {
    public String status;
    public String version;
    public String channelUrl;
    public int versionCode;
    public String remark;
}
