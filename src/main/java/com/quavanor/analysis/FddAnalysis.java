/*
 * Static entry point that turns app lifecycle calls and custom events into records handed to
 * DbManager. init must come first: until it sets sManager, every recording and tuning call returns
 * without effect. Each record merges the shared fields from setData with the call's own params,
 * then adds the current page if the context is an Activity. In debug mode each insert is followed
 * by an immediate upload request.
 */
package com.quavanor.analysis;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics entry: records events (with the current page and the fields set by setData) in
 * the local table through DbManager, which uploads them in batches. Nothing is recorded before
 * init.
 */
public class FddAnalysis {

	/**
	 * Stays null until init; every public method except the debug and log switches checks it
	 * first.
	 */
	private static DbManager sManager;
	/**
	 * Kept as the application context, so holding it statically does not pin an Activity. onCreate
	 * and onDestory record through it.
	 */
	private static Context sContext;
	private static boolean sDebugMode;
	/**
	 * Shared by the caller threads; every read and write is inside synchronized (sData).
	 */
	private static final Map<String, String> sData = new HashMap<>();

	/**
	 * @param schemaName the schema every record carries
	 * @param appInfo    the fixed part of each upload, as JSON
	 */
	public static void init(Context context, String schemaName, String appInfo, String liveTimeInterval) {
		sContext = context.getApplicationContext();
		sManager = DbManager.getDbManager(sContext);
		sManager.setSchema(schemaName);
		sManager.setFixedData(appInfo);
	}

	/**
	 * All gaps are added first and sorted once, so passing 60, 10, 30 leaves the manager sorting a
	 * single time after three adds.
	 */
	public static void addUploadTimeGap(long... gaps) {
		if (sManager == null) {
			return;
		}
		for (long gap : gaps) {
			sManager.addUploadTimeGap(gap);
		}
		sManager.sortUploadTimeGap();
	}

	public static void setScheduleNumber(int number) {
		if (sManager != null) {
			sManager.setScheduleNumber(number);
		}
	}

	public static void setAppPauseUploadEnable(boolean enable) {
		if (sManager != null) {
			sManager.setAppPauseUploadEnable(enable);
		}
	}

	/** In debug mode each record is uploaded at once. */
	public static void setDebugMode(boolean debugMode) {
		// Static and unchecked, so it can be set before init and takes effect on the next record.
		sDebugMode = debugMode;
	}

	public static void setLogPrintout(boolean printout) {
		LogUtils.printout = printout;
	}

	/**
	 * Sets the extra fields of the following records (up to two field/value pairs); null fields
	 * are left out, all nulls clear them.
	 */
	public static void setData(String field, String value, String field2, String value2, String sourceId) {
		synchronized (sData) {
			// Cleared first, so each call replaces the previous fields rather than adding to them.
			sData.clear();
			if (field != null) {
				sData.put(field, value);
			}
			if (field2 != null) {
				sData.put(field2, value2);
			}
			if (sourceId != null) {
				sData.put("sourceId", sourceId);
			}
		}
	}

	public static void onCreate() {
		// sContext is not an Activity, so these records carry no page; before init it is null and
		// record returns at once.
		record(sContext, "open_app", null, null);
	}

	public static void onDestory() {
		record(sContext, "close_app", null, null);
	}

	public static void onResume(Activity activity, String sourceId) {
		if (sManager != null) {
			// The current page is set on the manager before the resume record is inserted.
			sManager.setCurPage(activity.getClass().getSimpleName());
		}
		record(activity, "resume_app", null, sourceId);
	}

	public static void onPause(Activity activity, String sourceId) {
		record(activity, "pause_app", null, sourceId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> params, String sourceId) {
		record(context, eventId, params, sourceId);
	}

	private static void record(Context context, String event, Map<String, String> params, String sourceId) {
		if (sManager == null || context == null) {
			return;
		}
		Map<String, String> map = new HashMap<>();
		synchronized (sData) {
			// Copied under the lock so a concurrent setData cannot change the map during insert.
			// params go in afterwards and win on equal keys: sData {sourceId: a} with params
			// {sourceId: b} records b.
			map.putAll(sData);
		}
		if (params != null) {
			map.putAll(params);
		}
		String page = context instanceof Activity ? context.getClass().getSimpleName() : null;
		sManager.insert(event, map, context, page, sourceId);
		if (sDebugMode) {
			sManager.executorUpload();
		}
	}
}
