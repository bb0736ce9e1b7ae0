/*
 * Formats seconds since the epoch as yyyy-MM-dd in the default time zone; 1000L keeps the
 * multiplication from overflowing int.
 */
package com.garrofen.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 时间工具 */
public class TimeUtils {

	/** 秒级时间戳转日期 yyyy-MM-dd */
	public static String getDate(int seconds) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000L));
	}
}
