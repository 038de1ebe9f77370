/*
 * Serializable query for a paged shop search: a name and subway filter, a latitude/longitude
 * point, city and district, sort type, page number and size, a promoting store to pin to the top,
 * an activation filter and a jump type. The lat and lng getters turn a missing coordinate into 0,
 * while the other boxed filters return null as stored. deepCopy builds an independent instance
 * through a serialization round trip, and copyValue overwrites this instance's fields from another
 * one through the getters and setters.
 */
package com.quavanor.nh.ddxf.option.input.business;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ShopListInput implements Serializable {
    /**
     * Fixed stream identifier that serialized instances must match to be read back.
     */
    private static final long serialVersionUID = 7247714666080613254L;

    /**
     * 商铺名称
     */
    private String name;
    /**
     * 地铁id
     */
    private Integer sectionIds;

    /**
     * 当前定位or检索位置纬度
     */
    private Double lat;
    /**
     * 当前定位or检索位置经度
     */
    private Double lng;

    /**
     * 城市ID
     */
    private Integer cityId;

    /**
     * 区县ID
     */
    private Integer districtId;
    /**
     * 排序类型 (0：不指定 1：距离远->近 2:面积  3：价格低->高）
     * 缺省为距离远->近，其它排序没有就近排序
     */
    private Integer sortType;
    /**
     * 当前页码
     */
    private int pageNum;
    /**
     * 每页条数
     */
    private int pageSize;

    /**
     * 推广组织门店ID，用于置顶
     */
    private Integer storeId;
    /**
     * 激活类型（0：全部 1：已激活 2：未激活）
     */
    private Integer activeType;
    /**
     * 当前跳转类型 0：C端 1：B端带量检索
     */
    private int jumpType;

    /**
     * Returns 0 when no latitude is set, so a caller can't tell an unset position from latitude 0;
     * the 0L literal widens to 0.0.
     */
    public double getLat() {
        if (lat == null) {
            return 0L;
        }
        return lat;
    }

    /**
     * Takes a primitive double, so once the field is set it can't be reset to null through this
     * setter.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        if (lng == null) {
            return 0L;
        }
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public Integer getSectionIds() {
        return sectionIds;
    }

    public void setSectionIds(Integer sectionIds) {
        this.sectionIds = sectionIds;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getSortType() {
        return sortType;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public Integer getActiveType() {
        return activeType;
    }

    public void setActiveType(Integer activeType) {
        this.activeType = activeType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * 使用序列化方式深度拷贝实现深度拷贝
     *
     * @param obj 待拷贝对象
     * @return 返回拷贝对象
     */
    public static ShopListInput deepCopy(ShopListInput obj) {
        // The streams are declared outside the try so the finally block can close whichever ones
        // were opened before a failure.
        ShopListInput dest = null;
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        ByteArrayOutputStream bos = null;
        ByteArrayInputStream bis = null;
        try {
            //序列化
            bos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bos);
            // Writing throws NotSerializableException, which is an IOException, if any reachable
            // value is not serializable; all fields here are strings and boxed or primitive
            // numbers.
            out.writeObject(obj);
            out.flush();
            bis = new ByteArrayInputStream(bos.toByteArray());
            in = new ObjectInputStream(bis);
            //反序列化
            dest = (ShopListInput) in.readObject();
        } catch (IOException e) {
            // Failures are only printed and not rethrown, so the method returns null when the
            // round trip fails and callers need to check the result.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A null argument is written and read back as null, so deepCopy(null) also returns null.
        return dest;
    }

    /**
     * Copies through the getters, so a null lat or lng on the source arrives here as 0.0 and is
     * stored as a non-null value; a null source throws NullPointerException on the first call.
     */
    public void copyValue(ShopListInput input) {
        this.setActiveType(input.getActiveType());
        this.setCityId(input.getCityId());
        this.setDistrictId(input.getDistrictId());
        this.setJumpType(input.getJumpType());
        this.setLat(input.getLat());
        this.setLng(input.getLng());
        this.setPageNum(input.getPageNum());
        this.setPageSize(input.getPageSize());
        this.setStoreId(input.getStoreId());
        this.setName(input.getName());
        this.setSectionIds(input.getSectionIds());
    }
}
