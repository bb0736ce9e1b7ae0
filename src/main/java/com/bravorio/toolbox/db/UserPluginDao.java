/*
 * Keeps installed plugin records in the UserPlugin table keyed by uid, storing each SoftwareObject
 * as serialized bytes with an on/off switch and a millisecond update time. Lookups by uid go
 * through find, which both exist overloads reuse, and the list queries build a UserPlugin from
 * each row. Writes check that the database is open and otherwise do nothing.
 */
package com.bravorio.toolbox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.TALLEDOR.Proto.XXGameAssistant;
import com.bravorio.toolbox.model.UserPlugin;

import java.util.ArrayList;

/**
 *
 * @Description 插件管理DAO，主要用于插件安装，更新时更新数据表
 */

public class UserPluginDao {

	DBOpenHelper dbOpenHelper;
	Context mContext;
	private static final String TAG = "UserPluginDao";

	public UserPluginDao(Context context) {
		this.dbOpenHelper = DBOpenHelper.getHelper(context);
		mContext = context;
	}

	/**
	 * @param message
	 * @description 增加一个插件在数据库中，切换为on状态
	 */
	public void add(XXGameAssistant.SoftwareObject message) {
		// A null message is ignored; add does not check for an existing uid, so calling it twice
		// inserts two rows for the same uid.
		if (message != null) {
			byte[] messageBytes = message.toByteArray();
			SQLiteDatabase db = this.dbOpenHelper.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues values = new ContentValues();
				values.put("uid", message.getUID());
				values.put("message", messageBytes);
				values.put("switch", 1);
				values.put("update_time", System.currentTimeMillis());

				db.insert("UserPlugin", null, values);
			}
		}
	}

	/**
	 * @param product
	 * @return
	 * @description 以UID更新指定的插件
	 */
	public boolean update(XXGameAssistant.SoftwareObject product)
	{
		boolean result = false;
		if(product!=null){
			try {
				SQLiteDatabase database = this.dbOpenHelper.getWritableDatabase();
				int uid = product.getUID();
				if(database.isOpen()){
					ContentValues contentValues = new ContentValues();
					contentValues.put("message",product.toByteArray());
					contentValues.put("update_time", System.currentTimeMillis());
					// Returns true only when at least one row has this uid; the switch value is
					// left unchanged, and an exception yields false.
					int rows = database.update("UserPlugin",contentValues,"uid = ?",new String[]{uid+""});
					if(rows>0) result = true;
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * @param uid
	 * @description 删除uid插件
	 */
	public void delete(int uid) {
		SQLiteDatabase db = this.dbOpenHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("UserPlugin", "uid=?",
					new String[] { String.valueOf(uid) });
		}
	}

	/**
	 * @param uid
	 * @param switch1
	 * @description 改变插件该UID的switch状态
	 */
	public void updateSwitch(int uid, int switch1) {
		SQLiteDatabase db = this.dbOpenHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Only the switch column changes; update_time is not touched, so the list order stays
			// the same.
			db.execSQL("update UserPlugin set switch=? where uid=?",
					new Object[] { switch1, uid });
		}
	}

	/**
	 * @param uid
	 * @return
	 * @description 查询UID指定的插件对象
	 */
	public UserPlugin find(int uid) {
		UserPlugin userPlugin = null;
		SQLiteDatabase db = this.dbOpenHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.query("UserPlugin", null, "uid=?",
					new String[] { String.valueOf(uid) }, null, null, null);
			// If several rows share the uid, each one overwrites the previous object, so the last
			// row read wins; no row at all gives null.
			while (cursor.moveToNext()) {
				userPlugin = new UserPlugin();
				userPlugin.setMessage(userPlugin.byteToMessage(cursor.getBlob(cursor
						.getColumnIndex("message"))));
				userPlugin.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
				userPlugin.setSwitch(cursor.getInt(cursor
						.getColumnIndex("switch")));
				userPlugin
						.setUpdateTime(cursor.getLong(cursor
								.getColumnIndex("update_time")));
			}
			cursor.close();
		}

		return userPlugin;

	}

	/**
	 * @param product
	 * @return
	 * @description 查询UID插件是否存在数据库中
	 */
	public boolean exist(XXGameAssistant.SoftwareObject product) {
		boolean result = false;
		if(product!=null){
			UserPlugin plugin = find(product.getUID());
			if (plugin != null) result = true;
		}
		return result;

	}

	/**
	 * @description 查询UID插件是否存在数据库中
	 * @param id
	 * @return
	 */
	public boolean exist(int id) {
		boolean result = false;
		UserPlugin plugin = find(id);
		if (plugin != null) result = true;
		return result;

	}

	/**
	 * @return
	 * @description 查询所有数据库插件
	 */
	public ArrayList<UserPlugin> findAll()
	{
		// Passes true, which, because of the insertion at the head of the list, yields plugins
		// with the oldest update first.
		return findAllByOrder(true);
	}

	/**
	 * @param isAddTimeDescend
	 * @return
	 * @description true 按更新时间倒序查询，false 按顺序查询；结果逐个插入列表头部
	 */
	public ArrayList<UserPlugin> findAllByOrder(boolean isAddTimeDescend) {
		// Ties on update_time are broken by id so the order is stable.
		String orderParams = "update_time ASC, id ASC";
		if (isAddTimeDescend) {
			orderParams = "update_time DESC, id DESC";
		}
		ArrayList<UserPlugin> userPlugins = new ArrayList();
		SQLiteDatabase db = null;
		// A failure to open is logged and an empty list is returned instead of throwing.
		try{
			db = this.dbOpenHelper.getReadableDatabase();
		}catch (Exception e){
			Log.w(TAG,"cant getReadableDatabase alnoVo");
			e.printStackTrace();
		}
		if (db != null && db.isOpen()) {
			Cursor cursor = db.query("UserPlugin", null, null, null, null,
					null, orderParams);
			while (cursor.moveToNext()) {
				UserPlugin userPlugin = new UserPlugin();
				userPlugin.setMessage(userPlugin.byteToMessage(cursor
						.getBlob(cursor.getColumnIndex("message"))));
				userPlugin.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
				userPlugin.setSwitch(cursor.getInt(cursor
						.getColumnIndex("switch")));
				userPlugin
						.setUpdateTime(cursor.getLong(cursor
								.getColumnIndex("update_time")));

				// Inserting at index 0 reverses the query order, so true (DESC in SQL) gives a
				// list oldest first and false gives newest first.
				userPlugins.add(0, userPlugin);
			}
			cursor.close();
		}
		return userPlugins;
	}

}
