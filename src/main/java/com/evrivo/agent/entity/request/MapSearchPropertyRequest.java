/*
 * Paged name search within a city; page size defaults to 15.
 */
package com.evrivo.agent.entity.request;

import java.io.Serializable;

public class MapSearchPropertyRequest implements Serializable {
    public long cityId;
    public String houseName;
    public int pageSize = 15;
    public int pageNo;
}
