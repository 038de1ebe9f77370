/*
 * Describes the current stage of a process: a display name, a colour string, a node code and a
 * numeric status.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

public class CurrentNodeInfo implements Serializable {

    /**
     * nodeName : 3601
     * colorValue : #45F891
     * nodeCode : 900002
     */

    private String nodeName;
    /**
     * As the sample above shows, a hex colour string such as "#45F891", kept as text for the
     * caller to parse.
     */
    private String colorValue;
    private String nodeCode;
    
    /**
     * A primitive, so a missing value reads as 0, which is none of the three listed states.
     */
    private int nodeStatus;// 1 常规；2 异常；3 已取消

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getNodeStatus() {
        return nodeStatus;
    }

    public void setNodeStatus(int nodeStatus) {
        this.nodeStatus = nodeStatus;
    }
}
