/*
 * Hashes a file's contents in 8 KB chunks and formats the 16-byte digest as 32 lowercase hex
 * characters; any failure, such as a missing file, gives null.
 */
package com.garrofen.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5Helper {

	/** 文件内容的 MD5(32位小写十六进制), 读不了时返回 null */
	public static String getFileMD5(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				// Masking turns each byte into 0–255 before formatting, so 0x0f prints as 0f and
				// 0xf0 as f0.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
