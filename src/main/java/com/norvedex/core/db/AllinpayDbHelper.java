/*
 * Opens the SQLite file order.db at schema version 5 and creates its single table, orderData. That
 * table holds a JSON text column plus searchable columns such as the reference number, time,
 * amount, member number, device serial, business code, card number and date. SQLiteOpenHelper
 * calls onCreate for a new file and onUpgrade when the stored version is below 5.
 */
package com.norvedex.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AllinpayDbHelper extends SQLiteOpenHelper {
    /**
     * Passed to SQLiteOpenHelper as the schema version. Raising it makes every older database run
     * onUpgrade the next time it is opened.
     */
    private static int version=5;

    //数据库名字
    private static String DBName="order.db";

    public AllinpayDbHelper(Context context)
    {
        super(context,DBName,null, version);
   }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when order.db does not exist yet. Every data column, amount included, is
        // text.
        String sql = "create table orderData " +
         		"(_id integer primary key autoincrement," +
                "jsonString varchar(1960)," +
                 "retriRefNum varchar(12)," +
                 "trade_time varchar(15),"+
                 "amount varchar(20)," +
                 "member_no varchar(11)," +
                 "pos_sn varchar(30)," +
                 "business_code varchar(10)," +
                 "pan varchar(20)," +
                 "trade_date varchar(10))";
     	db.execSQL(sql);
     }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("AlliayDb", oldVersion+"---"+newVersion);
        // The check reads this class's static version, not newVersion. While it is 5, every
        // upgrade drops and rebuilds the table. For example, a version-4 file opened now runs
        // onUpgrade(4, 5) and loses its stored rows.
        if(AllinpayDbHelper.version == 5){
            String sql = "DROP TABLE IF EXISTS  orderData";
            db.execSQL(sql);
            // This schema repeats the one in onCreate, so a column change must be made in both
            // places.
            sql = "create table orderData" +
                    "(_id integer primary key autoincrement," +
                    "jsonString varchar(1960)," +
                    "retriRefNum varchar(12)," +
                    "trade_time varchar(15),"+
                    "amount varchar(20)," +
                    "member_no varchar(11)," +
                    "pos_sn varchar(30)," +
                    "business_code varchar(10)," +
                    "pan varchar(20)," +
                    "trade_date varchar(10))";
            db.execSQL(sql);

        }
    }
}
