/*
 * Serializable holder that pairs one page of HouseDataOverview rows with the PageInfo describing
 * that page. Both fields start null and are filled only through the setters, which keep the given
 * references unchanged.
 */
package com.quavanor.nh.ddxf.option.output.house;

import com.quavanor.common.basic.page.PageInfo;
import com.quavanor.nh.ddxf.pojo.house.HouseDataOverview;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘数据统计列表输出
 */
public class HouseDataOverviewOutput implements Serializable {

    private static final long serialVersionUID = 6233125227442060260L;

    //统计列表
    private List<HouseDataOverview> houseOverViewList;
    //分页
    private PageInfo pageInfo;

    public List<HouseDataOverview> getHouseOverViewList() {
        return houseOverViewList;
    }

    public void setHouseOverViewList(List<HouseDataOverview> houseOverViewList) {
        this.houseOverViewList = houseOverViewList;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
