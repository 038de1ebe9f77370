/*
 * Serializable figures: three nullable Integer counts and two amounts held as Strings, not
 * numbers.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

public class MarketingOperationEntity implements Serializable {


    public Integer recordNum;
    public Integer guideNum;
    public Integer dealNum;
    public String realIncome;
    public String realProfit;

}
