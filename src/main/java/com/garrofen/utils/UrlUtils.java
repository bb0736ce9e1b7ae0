/*
 * Builds a query-style string from login key, uin, imei, version and device id, encrypts its UTF-8
 * bytes with XXTea under HttpManager.Key, and Base64-encodes the result without line breaks.
 * Optional URL encoding escapes the +, / and = characters Base64 may produce. Any failure gives an
 * empty string.
 */
package com.garrofen.utils;

import android.util.Base64;

import com.TALLEDOR.Proto.PBUtility.XXTea;
import com.bravorio.toolbox.http.HttpManager;

import java.net.URLEncoder;

public class UrlUtils {

	/**
	 * 登录态参数串, XXTea(HttpManager.Key) 加密后 Base64
	 *
	 * @param isUrlEncode 结果是否再做 URL 编码
	 */
	public static String getLoginStateByEncrypt(String loginKey, String uin, String imei, int versionCode,
			String deviceId, boolean isUrlEncode) {
		String plain = "login_key=" + loginKey + "&uin=" + uin + "&imei=" + imei + "&version=" + versionCode
				+ "&device_id=" + deviceId;
		try {
			byte[] data = plain.getBytes("UTF-8");
			data = XXTea.XXTeaEncrypt(data, data.length, HttpManager.Key.getBytes());
			String result = Base64.encodeToString(data, Base64.NO_WRAP);
			return isUrlEncode ? URLEncoder.encode(result, "UTF-8") : result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
