/*
 * Serializable pair of one conversation member's numeric id and role string.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class ConversationMembers implements Serializable {

    //会话成员
    public int fddId; //成员id
    public String fddRole; //成员角色
}
