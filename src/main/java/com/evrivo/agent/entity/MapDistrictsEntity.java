/*
 * A district point on the map, extending MapBaseEntity for its coordinates, with public counts and
 * a type code that starts at 1.
 */
package com.evrivo.agent.entity;

public class MapDistrictsEntity extends MapBaseEntity {

    //1.地区
    //2.楼盘
    //3.门店
    public int type = 1;
    public Long districtId;
    public String districtName;
    public int stores;
    public int agents;
    public int houses;
    public String pinyin;

}
