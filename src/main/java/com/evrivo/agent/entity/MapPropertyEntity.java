/*
 * Public-field record for one estate or project shown on the map, extending MapBaseEntity.
 */
package com.evrivo.agent.entity;

public class MapPropertyEntity extends MapBaseEntity {

    public Long cityId;

    public Long districtId;

    public Long estateId;

    public String estateName;

    public Long projectId;

    public long projectStartTime;

    /**
     * Defaults to 3, while the section entity uses 2 and the store entity 4.
     */
    public int type = 3;

    public String sectionName;

    public String districtName;

    public String cityName;

    public String developerName;

    public String estateAddress;
    public Long officeId;


}
