package com.evrivo.customer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Public fields are read and written directly, so nothing here validates them.
 */
public class GroupChatEntity implements Serializable {

    public String groupId;//群id
    public String type;//群类型 andchart_r:扫楼群   andchart_s:服务群   ....
    public String groupName;//群名称
    public String bizType;// 业务类型  common通用  scan_floor扫楼
    public long projectId;//项目id
    public long agentId;//经纪人id
    public long carrierId;//项目组id
    public long estateId;//楼盘Id
    public String createTime;//创建时间
    public String cloudGroupId;//存到顶云的Id
    public String lastActiveTime;//最近活跃时间定时更新。
    public List<ChatMembers> members;//被拉人员
}
