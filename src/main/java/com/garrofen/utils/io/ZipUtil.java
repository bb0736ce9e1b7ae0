/*
 * Extracts every zip entry under outDir, creating directories as needed and copying file data
 * through one shared 8 KB buffer. Returns false on any I/O error, possibly after some files were
 * written.
 */
package com.garrofen.utils.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * zip解压
 */
public class ZipUtil {

	/**
	 * 把zip文件解压到目录，保留包内的目录结构
	 * 
	 * @return 成功返回true
	 */
	public static boolean unZip(String zipPath, String outDir) {
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipPath);
			Enumeration<? extends ZipEntry> entries = zip.entries();
			byte[] buffer = new byte[8192];
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				// Entry names are relative paths, so an entry like a/b.txt lands at
				// outDir/a/b.txt.
				File out = new File(outDir, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// The parent is created here because a zip may list a file without a separate
				// entry for its folder.
				out.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				OutputStream os = new FileOutputStream(out);
				int n;
				while ((n = in.read(buffer)) > 0) {
					os.write(buffer, 0, n);
				}
				os.close();
				in.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
