/*
 * Holds an OrgModel and a House passed to the constructor, plus an optional page string; all three
 * stay mutable through setters, and none is checked for null.
 */
package com.quavanor.mobile.event;

import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.pojo.house.House;

public class OrgProjectChangeEvent {
	private OrgModel orgModel;
	private House house;
    /**
     * Not set by the constructor, so it stays null until setPage is called.
     */
    private String page;

	/**
	 *
	 * @param orgModel 发生变化后的门店信息
	 * @param house 发生变化后的楼盘信息
	 */
	public OrgProjectChangeEvent(OrgModel orgModel, House house) {
		this.orgModel = orgModel;
		this.house = house;
	}

	public OrgModel getOrgModel() {
		return orgModel;
	}

	public void setOrgModel(OrgModel orgModel) {
		this.orgModel = orgModel;
	}

	public House getHouse() {
		return house;
	}

	public void setHouse(House house) {
		this.house = house;
	}

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
