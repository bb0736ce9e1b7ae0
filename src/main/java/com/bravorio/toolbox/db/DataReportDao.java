/*
 * Stores data report rows in the shared database, each with an integer time, a type and a protobuf
 * message blob. Reads decode the blob by type; the time-window queries load every row and filter
 * it in memory, while the deletes remove rows by time range in SQL.
 */
package com.bravorio.toolbox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.TALLEDOR.Proto.XXDataReport;
import com.bravorio.toolbox.model.DataReport;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description 游戏数据上传表DAO
 */
public class DataReportDao {

	DBOpenHelper dbOpenHelper;

	public DataReportDao(Context context) {
		this.dbOpenHelper = DBOpenHelper.getHelper(context);
	}

	/**
	 * Only add is synchronized; the other methods run without this lock.
	 */
	public synchronized void add(int datatime, int type,byte[] message)
	{
		SQLiteDatabase db = this.dbOpenHelper.getWritableDatabase();
		if (db.isOpen())
		{
			ContentValues values = new ContentValues();
			values.put("datatime", datatime);
			values.put("types", type);
			values.put("message", message);

			db.insert("DataReport", null, values);
		}



	}

	public void deleteAll()
	{

		SQLiteDatabase db = this.dbOpenHelper.getWritableDatabase();
		if (db.isOpen())db.delete("DataReport", null, null);
	}


	public List<DataReport> findAllMessage()
	{
		// Stays null, not an empty list, if the database is not open; otherwise every row is read
		// in table order.
		List<DataReport> datareportList = null;
		SQLiteDatabase db = this.dbOpenHelper.getReadableDatabase();
		if (db.isOpen())
		{
			Cursor cursor = db.query("DataReport", null, null, null, null,
					null, null);
			datareportList = new ArrayList();
			while (cursor.moveToNext())
			{
				DataReport datareport = new DataReport();
				datareport.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				datareport.setDatatime(cursor.getInt(cursor
						.getColumnIndex("datatime")));
				int type = cursor.getInt(cursor.getColumnIndex("types"));
				datareport.setType(type);
				byte[] messageRaw = cursor.getBlob(cursor.getColumnIndex("message"));
				// Type 1 decodes as CommonEventObject and type 2 as CommonEventObjectEx; other
				// types or an empty blob leave both unset, and after a parse failure the error is
				// printed and the row is still added.
				if(messageRaw.length != 0)
				{
					if(type == 1)
					{
						try {
							datareport.setCommonEventObject(XXDataReport.CommonEventObject.parseFrom(messageRaw));
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					else if(type == 2)
					{
						try {
							datareport.setCommonEventObjectEx(XXDataReport.CommonEventObjectEx.parseFrom(messageRaw));
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
				}


				datareportList.add(datareport);
			}
			cursor.close();
		}
		return datareportList;
	}

	public boolean delete(int datetime)
	{
		SQLiteDatabase db = this.dbOpenHelper.getReadableDatabase();
		boolean result = true;
		if(db.isOpen())
		{
			try{
				// Removes rows strictly older than the given time; a row whose datatime equals it
				// stays.
				db.delete("DataReport", "datatime < ? ",
						new String[] { String.valueOf(datetime) });
			}catch(Exception e) {e.printStackTrace();}

		}
		else
		{
			result = false;
		}


		return result;
	}

	public boolean delete(int fromtime, int endtime)
	{
		SQLiteDatabase db = this.dbOpenHelper.getReadableDatabase();
		boolean result = true;
		if(db.isOpen())
		{
			try{
				// Both bounds are exclusive: with 100 and 200, rows at 100 and at 200 remain and a
				// row at 150 is removed.
				db.delete("DataReport", "datatime > ? and datatime < ? ",
						new String[] {String.valueOf(fromtime), String.valueOf(endtime) });
			}catch(Exception e) {e.printStackTrace();}

		}
		else
		{
			result = false;
		}


		return result;
	}

	public List<DataReport> findAllMessageByTime(int beforeTime,int aftertime)
	{
		List<DataReport> datareportList = findAllMessage();
		List<DataReport> datareportFilterList = new ArrayList();
		for(DataReport dataReport: datareportList)
		{
			// The window includes its start and excludes its end: with 100 and 200, a row at 100
			// is kept and one at 200 is dropped.
			if(beforeTime <= dataReport.getDatatime() && aftertime > dataReport.getDatatime())
				datareportFilterList.add(dataReport);
		}

		return datareportFilterList;
	}

	public List<DataReport> findAllMessageByTime(int beforeTime) {
		// Uses the current time in whole seconds as the end, so rows stamped now or later are left
		// out.
		return  findAllMessageByTime(beforeTime, (int)(System.currentTimeMillis() / 1000));
	}

}
