/*
 * A serializable bean for a project video with plain accessors. Raw values sit beside ready-made
 * display strings: duration beside its description, play count beside its text, and tag ids beside
 * full tag objects. A page can therefore show text without formatting it.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;
import java.util.List;

/**
 * A project video: sent when one is added, listed with its tags.
 */
public class ProjectVideoVo implements Serializable {

	/**
	 * videoId is an int, while projectId and estateId are longs; all three read 0 until set.
	 */
	private int videoId;
	private long projectId;
	private long estateId;
	private String videoTitle;
	private String videoDescription;
	/**
	 * cAccess is an int flag whose values are not checked here; its accessors keep the field's
	 * lower-case c, as getcAccess and setcAccess.
	 */
	private int cAccess;
	private String videoCoverUrl;
	private String videoUrl;
	/**
	 * videoDuration is a long with no unit fixed here, and setting it never updates
	 * videoDurationDesc, nor the reverse.
	 */
	private long videoDuration;
	private String videoDurationDesc;
	/**
	 * videoTagIds and videoTags are independent lists that may each be null. Nothing keeps their
	 * lengths or order in step, and the setters keep the caller's list, so later changes to it
	 * show through.
	 */
	private List<Integer> videoTagIds;
	private List<HouseVideoTag> videoTags;
	/**
	 * playCount and playCountDesc are likewise set separately, so a changed count leaves the old
	 * text in place.
	 */
	private int playCount;
	private String playCountDesc;
	/**
	 * publishTimeFormat is stored as text only; no date value lies behind it in this class.
	 */
	private String publishTimeFormat;

	public int getVideoId() {
		return videoId;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public long getEstateId() {
		return estateId;
	}

	public void setEstateId(long estateId) {
		this.estateId = estateId;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public String getVideoDescription() {
		return videoDescription;
	}

	public void setVideoDescription(String videoDescription) {
		this.videoDescription = videoDescription;
	}

	public int getcAccess() {
		return cAccess;
	}

	public void setcAccess(int cAccess) {
		this.cAccess = cAccess;
	}

	public String getVideoCoverUrl() {
		return videoCoverUrl;
	}

	public void setVideoCoverUrl(String videoCoverUrl) {
		this.videoCoverUrl = videoCoverUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public long getVideoDuration() {
		return videoDuration;
	}

	public void setVideoDuration(long videoDuration) {
		this.videoDuration = videoDuration;
	}

	public String getVideoDurationDesc() {
		return videoDurationDesc;
	}

	public void setVideoDurationDesc(String videoDurationDesc) {
		this.videoDurationDesc = videoDurationDesc;
	}

	public List<Integer> getVideoTagIds() {
		return videoTagIds;
	}

	public void setVideoTagIds(List<Integer> videoTagIds) {
		this.videoTagIds = videoTagIds;
	}

	public List<HouseVideoTag> getVideoTags() {
		return videoTags;
	}

	public void setVideoTags(List<HouseVideoTag> videoTags) {
		this.videoTags = videoTags;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public String getPlayCountDesc() {
		return playCountDesc;
	}

	public void setPlayCountDesc(String playCountDesc) {
		this.playCountDesc = playCountDesc;
	}

	public String getPublishTimeFormat() {
		return publishTimeFormat;
	}

	public void setPublishTimeFormat(String publishTimeFormat) {
		this.publishTimeFormat = publishTimeFormat;
	}
}
