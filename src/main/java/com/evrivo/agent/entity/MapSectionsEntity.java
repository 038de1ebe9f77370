/*
 * Public-field record for one map section, with its district, pinyin and counts of houses, stores
 * and agents.
 */
package com.evrivo.agent.entity;

public class MapSectionsEntity extends MapBaseEntity {

    public Long sectionId;
    public Long districtId;
    public String districtName;
    public String pinyin;
    public String sectionName;
    public int type = 2;

    public int houses;
    public int stores;
    public int agents;

}
