/*
 * Serializable pair of a realtor id and that realtor's name.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

public class GroupReceiverInfo implements Serializable {

    public long realtorId;
    public String realtorName;
}
