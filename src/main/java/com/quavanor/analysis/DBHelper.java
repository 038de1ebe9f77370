/*
 * Opens the SQLite database that holds analytics dot rows in a single table, which is created on
 * first open. Any version change, up or down, drops that table and creates it again empty, so
 * stored rows do not survive a schema version change.
 */
package com.quavanor.analysis;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "fdd_analysis_table";

	private static final int DATABASE_VERSION = 3;

	private static DBHelper mDBHelper = null;

	/**
	 * Get DBHelper instance (singleton).
	 */
	public static DBHelper getInstance(Context context) {

		// Lazy singleton built from the application context, so no activity context is retained by
		// the static field.
		if (mDBHelper == null) {
			mDBHelper = new DBHelper(context.getApplicationContext());
		}

		return mDBHelper;
	}

	private DBHelper(Context context) {
		super(context.getApplicationContext(), DB_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		Log.i(getTag(), "onCreate");
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(getTag(), "onUpgrade");
		// Drop comes first because the create statement has no IF NOT EXISTS and would fail while
		// the old table still exists.
		dropTables(db);
		createTables(db);
	}

	private void dropTables(SQLiteDatabase db) {
		String sqlString = "DROP TABLE IF EXISTS fdd_analysis_dot_table";
		db.execSQL(sqlString);
	}

	private void createTables(SQLiteDatabase db) {
		/**
		 * Create Dot table
		 */
		String sqlString = "create table fdd_analysis_dot_table" + "(" + "_id"
				+ " INTEGER primary key" + " autoincrement" + ",deviceVersion"
				+ " varchar(50)" + ",appVersion" + " varchar(50)"
				+ ",appChannel" + " varchar(50)" + ",userId" + " varchar(50)"
				+ ",longitude" + " varchar(50)" + ",latitude" + " varchar(50)"
				+ ",schema" + " varchar(50)" + ",networkType" + " varchar(50)"
				+ ",macAddrOrCellID" + " varchar(50)" + ",networkOperator"
				+ " varchar(50)" + ",ip" + " varchar(50)" + ",actionTime"
				+ " varchar(50)" + ",prePageName" + " varchar(50)"
				+ ",curPageName" + " varchar(50)" + ",event"
				+ " varchar(50)" + ",additional" + " varchar(50)" + ",sourceId"
				+ " varchar(50)" + ",cityId" + " varchar(50)" + ");";

		// SQLite does not enforce the varchar(50) lengths, so longer values are stored as given.
		db.execSQL(sqlString);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The default onDowngrade throws, so it is not called; the table is dropped and rebuilt
		// instead.
		Log.i(getTag(), "onDowngrade");
		dropTables(db);
		createTables(db);

	}

	private String getTag() {
		// Yields "class " followed by the fully qualified class name, used as the log tag.
		return this.getClass().toString();
	}

}
