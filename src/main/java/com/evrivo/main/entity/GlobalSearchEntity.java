/*
 * Single search result holding project, customer and agent fields plus a handling status and time;
 * unlike most entities here it is not Serializable.
 */
package com.evrivo.main.entity;

public class GlobalSearchEntity {

    public long id;

    public long createTime;

    public String projectName;

    public long projectId;

    // 1：c端用户端，即客户列表；2：b端经纪人端，即报备；3：有归属关系为经纪人列表，无归属关系为推荐流程
    public int searchResultType;

    public String customerName;

    public long customerId;

    // hideNum为true时为中间四位隐掉的号码
    public String customerMobile;

    public boolean hideNum;

    public int dealWithStatus;

    public long dealWithTime;

    public String agentName;

    public String agentMobile;


}
