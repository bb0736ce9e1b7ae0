/*
 * Stores a channel number as the zip comment of an APK, in place. It scans backwards for the
 * end-of-central-directory record, rewrites the comment length and bytes, then truncates the file
 * after them. Logs and returns false when no record is found or any I/O fails.
 */
package com.garrofen.utils;

import com.garrofen.utils.base.LogTool;

import java.io.RandomAccessFile;

/** 把渠道号写入 apk(zip)的注释区, 不影响签名校验 */
public class ApkCommentChannelIdUtils {
	private static final String TAG = "ApkCommentChannelIdUtils";
	/** zip 末尾目录记录(EOCD)的长度, 不含注释 */
	private static final int EOCD_SIZE = 22;

	public static boolean addChannelInfo(String apkPath, int channelId) {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(apkPath, "rw");
			long eocd = findEndOfCentralDirectory(raf);
			if (eocd < 0) {
				LogTool.e(TAG, "not a zip file: " + apkPath);
				return false;
			}
			byte[] comment = String.valueOf(channelId).getBytes("UTF-8");
			// Offset 20 in the record holds the two-byte little-endian comment length; e.g.
			// channel 1234 gives 4 bytes, written as 04 00.
			raf.seek(eocd + 20);
			raf.write(comment.length & 0xFF);
			raf.write((comment.length >> 8) & 0xFF);
			raf.write(comment);
			// Cuts off any longer old comment; setLength extends the file when the new one is
			// longer.
			raf.setLength(eocd + EOCD_SIZE + comment.length);
			return true;
		} catch (Exception e) {
			LogTool.e(TAG, LogTool.getStackTraceString(e));
			return false;
		} finally {
			try {
				if (raf != null) {
					raf.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 从文件尾向前找 EOCD 签名 0x06054b50 */
	private static long findEndOfCentralDirectory(RandomAccessFile raf) throws Exception {
		long length = raf.length();
		// A comment is at most 0xFFFF bytes, so the record cannot start earlier than that plus 22
		// bytes before the end.
		long min = Math.max(0, length - EOCD_SIZE - 0xFFFF);
		for (long pos = length - EOCD_SIZE; pos >= min; pos--) {
			raf.seek(pos);
			// The signature's bytes in file order, little-endian; the first byte that differs
			// skips the remaining reads.
			if (raf.read() == 0x50 && raf.read() == 0x4b && raf.read() == 0x05 && raf.read() == 0x06) {
				return pos;
			}
		}
		return -1;
	}
}
