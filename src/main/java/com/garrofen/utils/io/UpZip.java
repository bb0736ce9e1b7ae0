/*
 * Unpacks a plugin zip into outDir through ZipUtil, turning a false result into an IOException
 * that names the uid.
 */
package com.garrofen.utils.io;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 插件包解压
 */
public class UpZip {

	/**
	 * 把插件 uid 的 zip 包解压到 outDir(保留包内目录), 不是 zip 或写失败时抛异常
	 */
	public static void unAssistZipFiles(int uid, File zipFile, Context context, String outDir) throws IOException {
		if (!ZipUtil.unZip(zipFile.getPath(), outDir)) {
			throw new IOException("unzip failed: plugin " + uid);
		}
	}
}
