/*
 * Serializable row for one room of a listing, holding ids, room counts, prices and areas. It
 * orders rows by houseNo through compareTo, so a sorted collection of these rows lists them by
 * house number. Every other member is a plain getter or setter.
 */
package com.quavanor.nh.ddxf.option.output.house;

import java.io.Serializable;

/**
 * 房源房间
 */
public class HouseResouseExtends implements Serializable, Comparable<HouseResouseExtends> {

    private static final long serialVersionUID = -5839037898541361835L;

    private int houseResourceId;                 // 房源ID
    private int flatId;                          // 房间ID
    private String flatName;                     // 房源名称
    private int flatShi;                         // 房间室
    private int flatTing;                        // 房间厅
    private int flatWei;                         // 房间卫
    private int flatChu;                         // 房间厨
    /**
     * Area is held as text, not as a number, so numeric comparison or arithmetic needs parsing
     * first.
     */
    private String flatArea;                     // 套内面积
    private String houseNo;                      // 房号
    /**
     * Prices are long; both default to 0 when unset.
     */
    private long floorPrice;                     // 楼层价
    private long floorAvgPrice;                  // 楼层均价
    private String houseArea;                    // 面积



    public int getHouseResourceId() {
        return houseResourceId;
    }

    public void setHouseResourceId(int houseResourceId) {
        this.houseResourceId = houseResourceId;
    }

    public int getFlatId() {
        return flatId;
    }

    public void setFlatId(int flatId) {
        this.flatId = flatId;
    }

    public String getFlatName() {
        return flatName;
    }

    public void setFlatName(String flatName) {
        this.flatName = flatName;
    }

    public int getFlatShi() {
        return flatShi;
    }

    public void setFlatShi(int flatShi) {
        this.flatShi = flatShi;
    }

    public int getFlatTing() {
        return flatTing;
    }

    public void setFlatTing(int flatTing) {
        this.flatTing = flatTing;
    }

    public int getFlatWei() {
        return flatWei;
    }

    public void setFlatWei(int flatWei) {
        this.flatWei = flatWei;
    }

    public int getFlatChu() {
        return flatChu;
    }

    public void setFlatChu(int flatChu) {
        this.flatChu = flatChu;
    }

    public String getFlatArea() {
        return flatArea;
    }

    public void setFlatArea(String flatArea) {
        this.flatArea = flatArea;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public long getFloorPrice() {
        return floorPrice;
    }

    public void setFloorPrice(long floorPrice) {
        this.floorPrice = floorPrice;
    }

    public long getFloorAvgPrice() {
        return floorAvgPrice;
    }

    public void setFloorAvgPrice(long floorAvgPrice) {
        this.floorAvgPrice = floorAvgPrice;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    /**
     * Equal house numbers compare as 0, so a sorted set treats two rows with the same houseNo as
     * one and keeps only the first, even if their other fields differ.
     */
    @Override
    public int compareTo(HouseResouseExtends hre){
        // String.compareTo orders lexicographically, e.g. "10" sorts before "9" because '1' < '9';
        // a null houseNo on either row throws NullPointerException.
        return this.getHouseNo().compareTo(hre.getHouseNo());
    }
}
