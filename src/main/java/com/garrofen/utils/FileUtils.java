/*
 * Small file helpers: read a text file into a single string, create a directory tree, and delete a
 * file or a directory recursively. Deleting treats a null or missing target as success.
 */
package com.garrofen.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

	/**
	 * 读取文本文件
	 *
	 * @return 文件内容, 文件不存在时返回 null
	 */
	public static StringBuilder readFile(String filePath, String charsetName) {
		File file = new File(filePath);
		if (!file.isFile()) {
			return null;
		}
		StringBuilder content = new StringBuilder();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName));
			String line;
			while ((line = reader.readLine()) != null) {
				// Joins lines with \n, so line endings are normalised and a trailing newline is
				// lost; e.g. "a\r\nb\n" reads as "a\nb".
				if (content.length() > 0) {
					content.append("\n");
				}
				content.append(line);
			}
			return content;
		} catch (IOException e) {
			// Read errors, including an unknown charset name, surface as unchecked exceptions
			// rather than null.
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** 创建目录(含父目录) */
	public static boolean createDir(String dirPath) {
		File dir = new File(dirPath);
		// True if the directory already exists or was just created; false if a file is at that
		// path or creation fails.
		return dir.isDirectory() || dir.mkdirs();
	}

	public static boolean deleteFile(String path) {
		return path == null || deleteFile(new File(path));
	}

	/** 删除文件, 目录则连同其内容一起删除 */
	public static boolean deleteFile(File file) {
		if (file == null || !file.exists()) {
			return true;
		}
		// Children go first because File.delete fails on a non-empty directory; their results are
		// ignored, so a child that remains makes the final delete return false.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFile(child);
				}
			}
		}
		return file.delete();
	}

	/**
	 * Same as deleteFile, so it also deletes a plain file.
	 */
	public static boolean deleteDirectory(String dirPath) {
		return deleteFile(dirPath);
	}
}
