/*
 * Serializable approval record holding status text, a message and the operation time as a
 * primitive long.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

public class MarketingMessageEntity implements Serializable {


    /**
     * 	String 	审批状态描述
     */
    public String approvalStatusDesc;
    /**
     * String 	操作内容
     */
    public String message;
    /**
     * Long 	操作时间
     */
    public long operateTime;


}
