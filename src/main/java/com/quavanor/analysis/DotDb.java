/*
 * Keeps analytics records as rows of one SQLite table, using the single database handle that
 * DBHelper shares. insertDots writes a DotVo as one row, findDotsCount counts the rows, and
 * findAllDots reads back a bounded batch in ascending _id order. clearAllData then removes rows by
 * id, so reading a batch and deleting it are separate calls, and the caller picks the cut-off id.
 */
package com.quavanor.analysis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored analytics records (fdd_analysis_dot_table of DBHelper).
 */
class DotDb {

	/**
	 * The table has an _id column, which findAllDots sorts and reads and clearAllData filters on,
	 * but insertDots never sets it.
	 */
	private static final String TABLE = "fdd_analysis_dot_table";
	/**
	 * Order matters: insertDots pairs this array with its values array by index, and findAllDots
	 * looks up the same names one by one, so a new column must be added to all three places.
	 */
	private static final String[] COLUMNS = {"deviceVersion", "appVersion", "appChannel", "userId", "longitude",
			"latitude", "schema", "networkType", "macAddrOrCellID", "networkOperator", "ip", "actionTime",
			"prePageName", "curPageName", "event", "additional", "sourceId", "cityId"};
	/** At most this many records go into one upload. */
	private static final int MAX_DOTS = 2000;

	private final SQLiteDatabase db;

	DotDb(Context context) {
		db = DBHelper.getInstance(context).getWritableDatabase();
	}

	void insertDots(DotVo vo) {
		String[] values = {vo.getDeviceVersion(), vo.getAppVersion(), vo.getAppChannel(), vo.getUserId(),
				vo.getLongitude(), vo.getLatitude(), vo.getSchema(), vo.getNetworkType(), vo.getMacAddrOrCellID(),
				vo.getNetworkOperator(), vo.getIp(), vo.getActionTime(), vo.getPrePageName(), vo.getCurPageName(),
				vo.getEvent(), vo.getAdditional(), vo.getSourceId(), vo.getCityId()};
		ContentValues cv = new ContentValues();
		// Index i of COLUMNS takes index i of values; if values were shorter than COLUMNS this
		// would throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < COLUMNS.length; i++) {
			cv.put(COLUMNS[i], values[i]);
		}
		// SQLiteDatabase.insert reports an error by returning -1 instead of throwing, and this
		// method returns nothing.
		db.insert(TABLE, null, cv);
	}

	int findDotsCount() {
		try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE, null)) {
			// COUNT(*) always yields exactly one row, so an empty table gives 0 through getInt;
			// the 0 fallback only covers a cursor with no row.
			return c.moveToFirst() ? c.getInt(0) : 0;
		}
	}

	/** The oldest records first, at most MAX_DOTS. */
	List<DotVo> findAllDots() {
		List<DotVo> list = new ArrayList<>();
		// The limit is passed as the text "2000". With 2500 rows this returns the 2000 with the
		// smallest ids, and the other 500 wait for a later call.
		try (Cursor c = db.query(TABLE, null, null, null, null, null, "_id ASC", String.valueOf(MAX_DOTS))) {
			while (c.moveToNext()) {
				DotVo vo = new DotVo();
				// getColumnIndexOrThrow throws IllegalArgumentException if a column is missing
				// from the table, rather than returning -1.
				vo.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
				vo.setDeviceVersion(c.getString(c.getColumnIndexOrThrow("deviceVersion")));
				vo.setAppVersion(c.getString(c.getColumnIndexOrThrow("appVersion")));
				vo.setAppChannel(c.getString(c.getColumnIndexOrThrow("appChannel")));
				vo.setUserId(c.getString(c.getColumnIndexOrThrow("userId")));
				vo.setLongitude(c.getString(c.getColumnIndexOrThrow("longitude")));
				vo.setLatitude(c.getString(c.getColumnIndexOrThrow("latitude")));
				vo.setSchema(c.getString(c.getColumnIndexOrThrow("schema")));
				vo.setNetworkType(c.getString(c.getColumnIndexOrThrow("networkType")));
				vo.setMacAddrOrCellID(c.getString(c.getColumnIndexOrThrow("macAddrOrCellID")));
				vo.setNetworkOperator(c.getString(c.getColumnIndexOrThrow("networkOperator")));
				vo.setIp(c.getString(c.getColumnIndexOrThrow("ip")));
				vo.setActionTime(c.getString(c.getColumnIndexOrThrow("actionTime")));
				vo.setPrePageName(c.getString(c.getColumnIndexOrThrow("prePageName")));
				vo.setCurPageName(c.getString(c.getColumnIndexOrThrow("curPageName")));
				vo.setEvent(c.getString(c.getColumnIndexOrThrow("event")));
				vo.setAdditional(c.getString(c.getColumnIndexOrThrow("additional")));
				vo.setSourceId(c.getString(c.getColumnIndexOrThrow("sourceId")));
				vo.setCityId(c.getString(c.getColumnIndexOrThrow("cityId")));
				list.add(vo);
			}
		}
		return list;
	}

	/** Deletes the records whose id is below the given one. */
	void clearAllData(long id) {
		// The comparison is strict: passing 42 removes ids up to 41 and keeps row 42. To drop a
		// batch whose last id is 42, pass 43.
		db.delete(TABLE, "_id < ?", new String[]{String.valueOf(id)});
	}
}
