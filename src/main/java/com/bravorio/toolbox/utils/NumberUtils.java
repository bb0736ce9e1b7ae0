/*
 * Character.isDigit also accepts non-ASCII digits, while a sign or decimal point makes the check
 * fail.
 */
package com.bravorio.toolbox.utils;

import android.text.TextUtils;

public class NumberUtils {

	/** 是否全为数字(空串不算) */
	public static boolean isNumeric(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
