/*
 * Bundles sharer, estate, share configuration and video item; all four fields are private and have
 * no accessors here.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class ShareVideoInfo implements Serializable {
	private ShareUserInfo shareUserInfo;
	private ShareEstateInfo shareEstateInfo;
	private ShareConfigDto shareConfigDto;
	private HouseVideoListItemVo projectVideo;
}
