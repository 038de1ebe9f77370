/*
 * Serializable holder for two guide URLs, one for publishing project dynamics and one for project
 * videos. Plain accessors with no defaulting, so unset values come back as null.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class ProjectConfigVo implements Serializable{
	private String projectDynamicPublishGuideUrl;
	private String projectVideoPublishGuideUrl;

	public String getProjectDynamicPublishGuideUrl() {
		return projectDynamicPublishGuideUrl;
	}

	public void setProjectDynamicPublishGuideUrl(String projectDynamicPublishGuideUrl) {
		this.projectDynamicPublishGuideUrl = projectDynamicPublishGuideUrl;
	}

	public String getProjectVideoPublishGuideUrl() {
		return projectVideoPublishGuideUrl;
	}

	public void setProjectVideoPublishGuideUrl(String projectVideoPublishGuideUrl) {
		this.projectVideoPublishGuideUrl = projectVideoPublishGuideUrl;
	}
}
