/*
 * Read-only bean for one estate entry of a house card, with getters only.
 */
package com.prinonia.tim.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A recommended estate inside a house card message; field names follow the JSON keys.
 */
public class ImEstateInfo implements Serializable {

    /**
     * project_id and unit_avg_price are ints and stay 0 unless filled, while the String fields and
     * tags stay null.
     */
    private int project_id;
    private String estate_name;
    private String district_name;
    private String section_name;
    private int unit_avg_price;
    private String commission;
    private String cover_img;
    /**
     * tags is null rather than empty when unset, so check it before iterating.
     */
    private List<String> tags;

    public int getProject_id() {
        return project_id;
    }

    public String getEstate_name() {
        return estate_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getSection_name() {
        return section_name;
    }

    public int getUnit_avg_price() {
        return unit_avg_price;
    }

    public String getCommission() {
        return commission;
    }

    public String getCover_img() {
        return cover_img;
    }

    public List<String> getTags() {
        return tags;
    }
}
