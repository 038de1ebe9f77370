/*
 * Pairs an estate ID with the number of household types on sale; both are wrapper types, so either
 * may be null.
 */
package com.quavanor.nh.ddxf.option.input.project;

import java.io.Serializable;

public class EstateDataInput implements Serializable{

    private static final long serialVersionUID = 6326687232108527976L;
    //楼盘ID
    private Long estateId;

    //接待在售户型数
    private Integer sellingHouseholdNum;

    /**
     * Stores both values as given with no checks, so a null or negative count passes through
     * unchanged.
     */
    public EstateDataInput(Long estateId,Integer sellingHouseholdNum){
        this.estateId = estateId;
        this.sellingHouseholdNum = sellingHouseholdNum;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public Integer getSellingHouseholdNum() {
        return sellingHouseholdNum;
    }

    public void setSellingHouseholdNum(Integer sellingHouseholdNum) {
        this.sellingHouseholdNum = sellingHouseholdNum;
    }
}
