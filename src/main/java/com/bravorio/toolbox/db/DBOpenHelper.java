/*
 * Opens one shared SQLite database for the app through a lazily created singleton, creates the
 * plugin and data report tables on first use, and on an upgrade from version 1 empties the plugin
 * table.
 */
package com.bravorio.toolbox.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

	private static final String TAG = "DBOpenHelper";
	/** 数据库版本 */
	private final static int VERSION = 2;

	private static DBOpenHelper instance;

	private DBOpenHelper(Context context) {
		super(context, "InnerDB.db", null, VERSION);
	}

	/**
	 * The lock makes concurrent first calls build only one instance; later calls ignore their
	 * context and return the stored helper.
	 */
	public static DBOpenHelper getHelper(Context context) {
		synchronized (DBOpenHelper.class) {
			if (instance == null) {
				instance = new DBOpenHelper(context);
			}

			return instance;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		/** 用户插件表，根据UID存储插件对象 */
		db.execSQL("CREATE TABLE IF NOT EXISTS UserPlugin "
				+ "(id integer primary key autoincrement,uid integer,message BLOB,switch integer, update_time INTEGER)");
		/** 游戏数据上传表 */
		db.execSQL("CREATE TABLE IF NOT EXISTS DataReport "
				+ "(id integer primary key autoincrement, types integer , datatime varchar(50), message BLOB)");

	}

	/**
	 * 从版本1升级时清空UserPlugin表
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		try {
			// Only an upgrade starting at version 1 clears rows, and the table itself is kept.
			if (oldVersion == 1) {
				if(db!=null&&db.isOpen()){
					db.delete("UserPlugin", null, null);
				}
			}
		} catch (Exception er) {
			er.printStackTrace();
		}
	}

}
