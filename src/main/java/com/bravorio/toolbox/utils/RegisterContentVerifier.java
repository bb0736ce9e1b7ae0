/*
 * Checks registration phone numbers with a full-string regex match; null or empty input is
 * rejected before matching.
 */
package com.bravorio.toolbox.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegisterContentVerifier {

	/** 大陆手机号: 1 开头的 11 位数字, 第二位 3~9 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isLegalPhoneNum(String phone) {
		return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
	}
}
