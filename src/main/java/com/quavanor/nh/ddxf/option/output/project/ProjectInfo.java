/*
 * Holds a project's summary attributes as public mutable fields that are read and written
 * directly, with no getters, setters or checks. Primitive fields are 0 or false when unset, while
 * teamId, the strings, the lists and the nested objects are null.
 */
package com.quavanor.nh.ddxf.option.output.project;

import com.quavanor.nh.ddxf.pojo.house.HouseEstateBasic;

import java.util.List;

public class ProjectInfo{

    //项目id
    public long projectId;

    //所属分行id
    public int branchId;

    //所属分行名称
    public String branchName;

    //重点项目
    public boolean importantProject;

    public boolean exclusive;

    public int onlineStatus;

    public long validBeginTime;

    public long validEndTime;

    public List<String> tagList;

    public List<Byte> marketingModes;

    /**
     * Boxed Long, unlike the other numeric fields, so it can be null.
     */
    public Long teamId;

    //项目经理
    public String projectManager;

    //项目生命周期
    public String projectLifeCycle;

    //项目级别
    public String projectLevel;

    //支持坐席分机
    public boolean supportOnlineOffice;

    //支持优惠券
    public boolean supportCouponConfig;

    public List<Byte> instockTypes;

    /**
     * Named projectCountOutput but typed ProjectCountInfo, unlike the ProjectCountOutput field of
     * ProjectDetailOutput.
     */
    public ProjectCountInfo projectCountOutput;

    public int houseResourceCount;

    public int mySallingHouseResourceCount;

    public boolean supportFactoring;

    public int carrierId;

    //待处理的带看数
    public int toBeHandleGuideNum;

    //待处理的报备数
    public int toBeHandleReferralNum;

    //待确认的回款驳回数
    public int receivableConfirmRejectNum;

    public long createTime;

    public HouseEstateBasic houseEstateBasic;
}
