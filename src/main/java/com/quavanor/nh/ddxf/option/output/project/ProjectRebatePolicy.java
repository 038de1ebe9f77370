/*
 * Holds a project's rebate policy as public fields; rebateStatus chooses whether the policy opens
 * through the estate detail page (0) or directly (1).
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;

public class ProjectRebatePolicy implements Serializable{

    public long projectId;
    // 经纪人姓名-合作门店-电话
    public String rebateContent;

    /**
     * 状态,0-返佣政策需要跳转到楼盘详情页面，1-直接打开楼盘返佣政策
     */
    public int rebateStatus;

    public String rebateUrl;
}
