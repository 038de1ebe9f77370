/*
 * Serializable bundle of a HouseEstateBasic record, a HouseEstateImg record, a cooperation-type
 * string and an int crossed value. Each is stored and returned as given, with no derived values.
 */
package com.quavanor.nh.ddxf.option.output.house;

import com.quavanor.nh.ddxf.pojo.house.HouseEstateBasic;
import com.quavanor.nh.ddxf.pojo.house.HouseEstateImg;

import java.io.Serializable;

public class HouseEstateOutput implements Serializable {
    private static final long serialVersionUID = -2712279323383773879L;
    // 楼盘信息
    private HouseEstateBasic basic;
    // 楼盘图片数量
    private HouseEstateImg img;
    // 合作类型
    private String cooperationType;
    /**
     * Defaults to 0 when never set; this class gives it no meaning beyond storing it.
     */
    private int crossed;

    public HouseEstateBasic getBasic() {
        return basic;
    }

    public void setBasic(HouseEstateBasic basic) {
        this.basic = basic;
    }

    public HouseEstateImg getImg() {
        return img;
    }

    public void setImg(HouseEstateImg img) {
        this.img = img;
    }

    public String getCooperationType() {
        return cooperationType;
    }

    public void setCooperationType(String cooperationType) {
        this.cooperationType = cooperationType;
    }

    public int getCrossed() {
        return crossed;
    }

    public void setCrossed(int crossed) {
        this.crossed = crossed;
    }
}
