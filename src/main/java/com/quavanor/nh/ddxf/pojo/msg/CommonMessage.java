package com.quavanor.nh.ddxf.pojo.msg;

import java.io.Serializable;

public class CommonMessage implements Serializable {
    /**
     * All numeric fields are primitives, so unset values read as 0, and a zero id or businessId
     * cannot be told apart from a missing one.
     */
    private long id;
    private int msgType;
    private String title;
    private String content;
    private long businessId;
    /**
     * The payload is kept as an opaque string and nothing here parses it, so its format is up to
     * whoever sets and reads it.
     */
    private String payLoad;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public String getPayLoad() {
        return payLoad;
    }

    public void setPayLoad(String payLoad) {
        this.payLoad = payLoad;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
