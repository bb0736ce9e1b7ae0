/*
 * Downloads a URL with a GET request into a file, with 15-second connect and read timeouts. It
 * reports the running byte count after every chunk through HttpPostUtil's listener, and closes
 * streams and the connection in every case.
 */
package com.garrofen.utils.net;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET 下载
 */
public class HttpGetUtil {

	private static final int TIMEOUT = 15000;

	/**
	 * 下载 url 到 destPath, 边下载边回调进度(total 未知时为 -1)
	 *
	 * @return 服务器回 200 且全部写完时为 true
	 */
	public static boolean downloadFile(String url, String destPath, HttpPostUtil.HttpPostListener listener) {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Any status other than 200 returns false before the destination file is opened.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// -1 when the server sends no length, and that -1 is passed on as total.
			int total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(destPath);
			byte[] buffer = new byte[8192];
			int cur = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				cur += len;
				if (listener != null) {
					// Called on the downloading thread with no userdata; e.g. 20000 bytes may
					// arrive as 8192, 16384, 20000.
					listener.onProgress(total, cur);
				}
			}
			// True at end of stream even if fewer than total bytes arrived.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
