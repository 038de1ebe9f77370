/*
 * Holds per-house report counts, for one house within a project, as serializable fields: the
 * number of records, the number of guided customers, bookings and subscriptions, along with a
 * string key for the role.
 */
package com.quavanor.nh.ddxf.pojo.report;

import java.io.Serializable;

public class HouseSummary implements Serializable {

    /**
     * Fixed so that serialized summaries stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = -4111157723660598181L;
    /**房源id**/
    private int houseId;
    /**房源名称**/
    private String houseName;
    /**项目id**/
    private int projectId;
    /**带看记录**/
    private int recordNum;
    /**带看的客户数**/
    private int guideNum;
    /**预约**/
    private int bookNum;
    /**认购**/
    private int subscribeNum;
    /**带看的最大角色**/
    private String maxRoleKey;

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    /**
     * recordNum and guideNum are set independently, and nothing ties them together. Neither is
     * checked against bookNum or subscribeNum either, so callers must not assume any ordering
     * among these counts.
     */
    public int getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public int getGuideNum() {
        return guideNum;
    }

    public void setGuideNum(int guideNum) {
        this.guideNum = guideNum;
    }

    public int getBookNum() {
        return bookNum;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    /**
     * A plain string that is null when unset. This class does no lookup or validation of it.
     */
    public String getMaxRoleKey() {
        return maxRoleKey;
    }

    public void setMaxRoleKey(String maxRoleKey) {
        this.maxRoleKey = maxRoleKey;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
