/*
 * A read-only holder of a work order's service contact name and mobile; with no setters or
 * constructor, its fields stay null unless written reflectively.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

/**
 * A service work order of an IM group, shown in the chat's notice bar.
 */
public class TicketInfo implements Serializable {

    private String serviceName;
    private String serviceMobile;

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceMobile() {
        return serviceMobile;
    }
}
