/*
 * House extended with a two-level map whose leaf sets hold HouseResouseExtends rows, which order
 * themselves by house number through compareTo.
 */
package com.quavanor.nh.ddxf.option.output.house;

import com.quavanor.nh.ddxf.pojo.house.House;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeMap;

/**
 * 房源详情
 */
public class HouseResourceOutput extends House implements Serializable {

    private static final long serialVersionUID = 2566896032962312415L;

    /**
     * Both map levels are TreeMaps, so outer and inner String keys iterate in natural String
     * order.
     */
    private TreeMap<String, TreeMap<String, Set<HouseResouseExtends>>> houseResourceMap;// 房源相关信息map

    public TreeMap<String, TreeMap<String, Set<HouseResouseExtends>>> getHouseResourceMap() {
        return houseResourceMap;
    }

    public void setHouseResourceMap(TreeMap<String, TreeMap<String, Set<HouseResouseExtends>>> houseResourceMap) {
        this.houseResourceMap = houseResourceMap;
    }
}
