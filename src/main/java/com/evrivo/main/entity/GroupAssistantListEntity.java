package com.evrivo.main.entity;

import com.quavanor.nh.ddxf.option.input.im.ReceiversInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One mass message record; isExpand and publishTimeFormat are client-side display state, not
 * fields read from the server.
 */
public class GroupAssistantListEntity implements Serializable {

    /**
     * content
     * 消息内容
     * <p>
     * estateId
     * 楼盘Id
     * <p>
     * projectName
     * 楼盘名称
     * <p>
     * msgType
     * 消息类型， 1-文本， 2-图片
     * <p>
     * publishTime
     * 发布时间
     */

    public long estateId;
    public String projectName;
    public String content;
    public int msgType;
    public long publishTime;
    public String publishTimeFormat;
    public List<ReceiversInfo> receivers;
    /**
     * Starts collapsed for each new entity.
     */
    public boolean isExpand = false;
    public String receiverTitle;
    public GroupAssistantImage images;
    public long massMessageId;
    public long projectId;

}
