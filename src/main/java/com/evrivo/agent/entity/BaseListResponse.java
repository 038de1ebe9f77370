/*
 * Public paging fields: total, page size and page number, each 0 until set.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;

public class BaseListResponse implements Serializable{

    public int total;
    public int pageSize;
    public int pageNo;
}
