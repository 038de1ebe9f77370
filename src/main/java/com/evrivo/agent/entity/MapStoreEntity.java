/*
 * Public-field record for one store on the map, with its location names, manager contact, images,
 * company and activity counts.
 */
package com.evrivo.agent.entity;

import java.util.List;

public class MapStoreEntity extends MapBaseEntity {

    /**
     * Defaults to 4; getType and setType read and write this same public field.
     */
    public int type = 4;

    public Integer storeId;
    public String name;
    public String shortName;

    public int regionId;

    public String regionName;

    public String address;

    public String storeManagerName;

    public String storeManagerTel;

    public List<String> images;

    public int cityId;

    public String cityName;

    public int districtId;

    public String districtName;

    public int blockId;

    public String blockName;

    public int networkStoreId;

    public int userCount;

    /**
     * Guide, referral and sign counts each come in four windows, named by the suffixes 1m, 3m, 6m
     * and 1y.
     */
    public int guidesLast6m;
    public int guidesLast1y;
    public int guidesLast3m;
    public int guidesLast1m;

    public int referralsLast6m;
    public int referralsLast1y;
    public int referralsLast3m;
    public int referralsLast1m;

    public int signsLast6m;
    public int signsLast1y;
    public int signsLast3m;
    public int signsLast1m;

    public Integer companyId;

    public String companyName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
