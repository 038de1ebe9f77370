package com.evrivo.customer.entity;

import java.io.Serializable;

/**
 * fddRole holds "service" or "agent". Other values are not handled here.
 */
public class ChatMembers implements Serializable {
    public int fddId;
    public String fddRole;//  "fddRole": "service" 或  "agent"
}
