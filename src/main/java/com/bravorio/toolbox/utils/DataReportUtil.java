/*
 * Saves each event right away to the local table. The same second value is both the event's
 * timestamp and the row time that uploads query and delete by.
 */
package com.bravorio.toolbox.utils;

import android.content.Context;

import com.TALLEDOR.Proto.XXDataReport;
import com.bravorio.toolbox.db.DataReportDao;

/**
 * 事件打点: 存入 DataReport 表, 由 DataReportCenter 上报
 */
public class DataReportUtil {

	/** DataReport 表 types: 1 为 CommonEventObject */
	public static final int TYPE_COMMON_EVENT = 1;

	public static void insertData(Context context, int eventId) {
		int now = (int) (System.currentTimeMillis() / 1000);
		XXDataReport.CommonEventObject event = XXDataReport.CommonEventObject.newBuilder()
				.setTimeStamp(now)
				.setEventKey(eventId)
				.build();
		new DataReportDao(context).add(now, TYPE_COMMON_EVENT, event.toByteArray());
	}
}
