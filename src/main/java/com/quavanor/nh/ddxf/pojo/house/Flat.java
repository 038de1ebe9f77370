package com.quavanor.nh.ddxf.pojo.house;

import java.io.Serializable;

public class Flat implements Serializable {
    private long flatId;
    private String flatName;
    private String coverPicUrl;
    /**
     * Area is text, so no unit or numeric form is enforced here.
     */
    private String area;
    /**
     * Primitive ints that default to 0 with no bounds check, so negative values are stored as
     * given.
     */
    private int shi;
    private int ting;
    private int wei;
    private boolean isSelect;

    public long getFlatId() {
        return flatId;
    }

    public void setFlatId(long flatId) {
        this.flatId = flatId;
    }

    public String getFlatName() {
        return flatName;
    }

    public void setFlatName(String flatName) {
        this.flatName = flatName;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getShi() {
        return shi;
    }

    public void setShi(int shi) {
        this.shi = shi;
    }

    public int getTing() {
        return ting;
    }

    public void setTing(int ting) {
        this.ting = ting;
    }

    public int getWei() {
        return wei;
    }

    public void setWei(int wei) {
        this.wei = wei;
    }

    /**
     * Under the JavaBeans rule for boolean is-getters, this pair exposes a property named select,
     * not isSelect, to bean-based tools.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
