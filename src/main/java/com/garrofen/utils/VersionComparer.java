/*
 * Compares dotted version strings numerically, segment by segment.
 */
package com.garrofen.utils;

/**
 * 版本号比较，如 "1.2.10" 与 "1.10.0"
 */
public class VersionComparer {

	/**
	 * 按点分段逐段比较数字，缺少的段按0计
	 * 
	 * @return v1小于v2返回-1，相等返回0，大于返回1
	 */
	public static int compareTo(String v1, String v2) {
		String[] a = v1.split("\\.");
		String[] b = v2.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// Missing segments count as 0, so "1.2" equals "1.2.0"; "1.2.10" against "1.10.0"
			// stops at 2 < 10 and gives -1.
			int x = i < a.length ? toInt(a[i]) : 0;
			int y = i < b.length ? toInt(b[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	// 取段首的数字部分，如 "3beta" 取 3
	private static int toInt(String s) {
		int n = 0;
		// Stops at the first non-digit, so "beta" and an empty segment both parse as 0.
		for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)); i++) {
			n = n * 10 + (s.charAt(i) - '0');
		}
		return n;
	}
}
