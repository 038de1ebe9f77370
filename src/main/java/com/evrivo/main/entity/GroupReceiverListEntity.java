/*
 * Serializable holder of a realtor count and an int dateRange value.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

public class GroupReceiverListEntity implements Serializable {

    public long realtorsCount;
    public int dateRange;

}
