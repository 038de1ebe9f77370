/*
 * Holds the shared analytics keys and ids. These are the page event tag and schema name, and the
 * currPageUrl/prePageUrl field names that StatisticUtil reads and overwrites. They also include
 * the source id passed on lifecycle and event calls to FddAnalysis, plus a Chinese-locale
 * date-time format.
 */
package com.quavanor.mobile.app;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AnalyticsConstants {

	private static AnalyticsConstants instance = null;

	public static AnalyticsConstants getInstance() {
		if(instance == null) {
			instance = new AnalyticsConstants();
		}
		return instance;
	}

	/**
	 * 页面统计事件标签
	 */
	public static final String XF_PAGE_TAG = "xf_page_tag";

	/**
	 * Schema的Name
	 */
	public static final String XF_SCHEMA = "user_trace";

	/**
	 * 当前界面的Url
	 */
	public static final String CUR_PAGE_URL_PARAM = "currPageUrl";

	/**
	 * 上一个界面的Url
	 */
	public static final String PRE_PAGE_URL_PARAM = "prePageUrl";

	/**
	 * 统计平台 SourceID
	 */
	public static final String XF_SOURCE_ID = "1012";

	/**
	 * 日期显示格式 带时间
	 */
	public static final SimpleDateFormat DATE_FORMAT_LONG = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINESE);

}
