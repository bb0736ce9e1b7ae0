/*
 * Encodes a string as UTF-8 bytes; a null string throws.
 */
package com.garrofen.utils;

import java.nio.charset.Charset;

/** 字符串转 UTF-8 字节 */
public class StringtoBytes {

	public static byte[] getBytes(String str) {
		return str.getBytes(Charset.forName("UTF-8"));
	}
}
