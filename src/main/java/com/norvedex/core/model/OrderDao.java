/*
 * Stores and reads order records in the orderData table of a SQLite database reached through a
 * helper built from the given Context. Methods open a readable or writable connection per call and
 * close it before returning, so no connection is held between calls. Rows are matched by
 * retriRefNum in practice: addData first calls findData and inserts only when no row carries that
 * value, and deleteData removes by it. getData returns the last row read, getOrderInfos filters by
 * member_no and pos_sn, and deleteDataByDate prunes everything outside one trade date.
 */
package com.norvedex.core.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvedex.core.db.AllinpayDbHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderDao {
	/**
	 * Created once per DAO; every call takes a fresh connection from it.
	 */
	private AllinpayDbHelper  helper = null;

	public OrderDao(Context context) {
		helper =new  AllinpayDbHelper(context);
	}

	/**
	 * Returns true when at least one row has info's retriRefNum; the loop only needs one row to
	 * set the flag, so one match and many give the same answer, and a connection that is not open
	 * gives false.
	 */
	public boolean findData(OrderInfo info){
		boolean flag = false;
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select retriRefNum from orderData where retriRefNum = ?", new String[] {info.getRetriRefNum()});
			while(cursor.moveToNext()){
				flag=true;
			}
			cursor.close();
		}
		db.close();
		return flag;
	}
	/**
	 * Inserts only when findData finds no row with the same retriRefNum, so adding one order twice
	 * stores it once. member_no and pos_sn are written here so getOrderInfos can select by them
	 * later.
	 */
	public void addData(OrderInfo info){
		boolean flag = findData(info);
		if (!flag) {
			SQLiteDatabase db = helper.getWritableDatabase();
			if (db.isOpen()) {
				// Nine placeholders are bound in the same order as the column list; changing one
				// list means changing the other, or values land in the wrong columns.
				db.execSQL("insert into orderData(jsonString,retriRefNum,trade_time,amount,member_no,pos_sn,business_code,pan,trade_date) values (?,?,?,?,?,?,?,?,?)", 
						new Object[]{info.getJsonString(),info.getRetriRefNum(),info.getTrade_time(),info.getAmount(),
				info.getMember_no(),info.getPos_sn(),info.getBusiness_code(),info.getPan(),info.getTrade_date()});
			}
			db.close();
		}
	}

	/**
	 * Reads every row into a list and returns the final one, or null when the table is empty. The
	 * result has no member_no or pos_sn because the query does not select those columns.
	 */
	public OrderInfo getData(){
		OrderInfo info = null;
		List<OrderInfo> infos = new ArrayList<OrderInfo>();
		SQLiteDatabase db = helper.getReadableDatabase();
		int count=0;
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select jsonString,retriRefNum,trade_time,amount,business_code,pan,trade_date from orderData", null);
			// count is kept for indexing after the loop, e.g. 3 rows give infos.get(2).
			count = cursor.getCount();
			if (count==0) {
				cursor.close();
				db.close();
				return info;
			}
			while(cursor.moveToNext()){
				String jsonString = cursor.getString(cursor.getColumnIndex("jsonString"));
				String retriRefNum = cursor.getString(cursor.getColumnIndex("retriRefNum"));
				String trade_time  = cursor.getString(cursor.getColumnIndex("trade_time"));
				String amount  = cursor.getString(cursor.getColumnIndex("amount"));
				String business_code = cursor.getString(cursor.getColumnIndex("business_code"));
				String pan = cursor.getString(cursor.getColumnIndex("pan"));
				String trade_date = cursor.getString(cursor.getColumnIndex("trade_date"));
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setJsonString(jsonString);
				orderInfo.setRetriRefNum(retriRefNum);
				orderInfo.setAmount(amount);
				orderInfo.setTrade_time(trade_time);
				orderInfo.setBusiness_code(business_code);
				orderInfo.setTrade_date(trade_date);
				orderInfo.setPan(pan);
				infos.add(orderInfo);
			}
			cursor.close();
		}
		db.close();
		// the most recently stored order is the last row
		info = infos.get(count-1);
		return info;
	}
	public void deleteData(String retriRefNum){
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("delete from orderData where retriRefNum=?",new String[] { retriRefNum });
			db.close();
		}
	}
	/**
	 * Deletes every row whose trade_date differs from date, keeping only that day's orders; with
	 * rows dated A, B, B and date B, the A row goes. Rows whose trade_date is NULL do not satisfy
	 * != in SQL and so are kept.
	 */
	public void deleteDataByDate(String date){
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("delete from orderData where trade_date!=?",new String[] { date });
			db.close();
		}
	}
	/**
	 * Returns all orders for one member_no and pos_sn pair, possibly an empty list, never null.
	 * Those two values are copied from the arguments instead of read back, which matches each row
	 * because the WHERE clause requires equality.
	 */
	public List<OrderInfo> getOrderInfos(String member_no,String pos_sn){
		List<OrderInfo> infos = new ArrayList<OrderInfo>();
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select jsonString,retriRefNum,trade_time,amount,business_code,pan,trade_date from orderData where member_no=? and pos_sn=?", new String[]{member_no,pos_sn});
			while(cursor.moveToNext()){
				String jsonString = cursor.getString(cursor.getColumnIndex("jsonString"));
				String retriRefNum = cursor.getString(cursor.getColumnIndex("retriRefNum"));
				String trade_time  = cursor.getString(cursor.getColumnIndex("trade_time"));
				String amount  = cursor.getString(cursor.getColumnIndex("amount"));
				String business_code = cursor.getString(cursor.getColumnIndex("business_code"));
				String pan = cursor.getString(cursor.getColumnIndex("pan"));
				String trade_date = cursor.getString(cursor.getColumnIndex("trade_date"));
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setJsonString(jsonString);
				orderInfo.setRetriRefNum(retriRefNum);
				orderInfo.setAmount(amount);
				orderInfo.setTrade_time(trade_time);
				orderInfo.setMember_no(member_no);
				orderInfo.setPos_sn(pos_sn);
				orderInfo.setBusiness_code(business_code);
				orderInfo.setPan(pan);
				orderInfo.setTrade_date(trade_date);
				infos.add(orderInfo);
			}
			cursor.close();
		}
		db.close();
		return infos;
	}
}
