/*
 * Sends a byte payload as an HTTP POST body and returns the decoded reply. Both methods
 * XXTea-encrypt the payload with Key, Base64-encode it, and post it with 30-second connect and
 * read timeouts. On HTTP 200 they read the whole body, then Base64-decode and XXTea-decrypt it;
 * any failure yields null. openUrl opens a fresh URL on each call and passes through a body of
 * "1", or any one-byte body, without decoding it. openUrlByDataReport keeps its URL and latest
 * connection in static fields shared by all callers.
 */
package com.bravorio.toolbox.http;

import android.util.Base64;
import android.util.Log;

import com.TALLEDOR.Proto.PBUtility.XXTea;
import com.garrofen.utils.StringtoBytes;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpManager {
	private static final String TAG = "网络连接";
	/**
	 * The same key bytes, taken with the platform default charset through getBytes(), are used
	 * both to encrypt requests and to decrypt replies.
	 */
	public final static String Key = "REPLACE_WITH_KEY";
	private final static int CONNECT_TIME_OUT = 30000;
	private final static int READ_TIME_OUT = 30000;

	/**
	 * Built once from the first strUrl passed to openUrlByDataReport and reused for every later
	 * call, whatever URL that call passes.
	 */
	private static URL urlDataReport = null;
	/**
	 * Holds the connection of the most recent openUrlByDataReport call; it is overwritten on every
	 * call and not cleared after disconnect.
	 */
	private static HttpURLConnection connDataReport = null;

	public static byte[] openUrl(String strUrl, byte data[]) {
		if (strUrl == null) {
			return null;
		}
		byte[] response = null;
		HttpURLConnection conn = null;
		URL url = null;
		BufferedOutputStream dos = null;
		BufferedInputStream bis = null;
		// data must be non-null here, since data.length is read before any check.
		data = XXTea.XXTeaEncrypt(data, data.length, Key.getBytes());
		if (data == null) {
			return null;
		}
		// Base64.DEFAULT inserts line breaks, so the posted body is multi-line text.
		data = Base64.encode(data, Base64.DEFAULT);
		if (data == null) {
			return null;
		}
		try {
			url = new URL(strUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(CONNECT_TIME_OUT);
			conn.setReadTimeout(READ_TIME_OUT);
			dos = new BufferedOutputStream(conn.getOutputStream());
			dos.write(data);
			dos.flush();
			// Closing the stream completes the request body; getResponseCode then waits for the
			// server's reply.
			dos.close();
			int code = conn.getResponseCode();
			// Any status other than 200, including other 2xx codes, returns null without reading
			// the body.
			if (code != HttpURLConnection.HTTP_OK) {
				Log.e("http error", "http error state code:" + code);
				return null;
			} else {
				bis = new BufferedInputStream(conn.getInputStream());
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				BufferedOutputStream bos = new BufferedOutputStream(baos);
				byte[] b = new byte[1024];
				int n;
				while ((n = bis.read(b)) != -1) {
					bos.write(b, 0, n);
				}
				bos.flush();
				bos.close();
				bis.close();
				baos.flush();
				response = baos.toByteArray();
				baos.close();
				// Each byte is mapped to the char of its unsigned value, only so the body can be
				// compared with the literal "1".
				StringBuilder result = new StringBuilder();
				for (int i = 0; i < response.length; i++) {
					result.append("" + (char) (response[i] & 0xFF));
				}
				String str = result.toString();
				if (str.equals("1")) {
					response = StringtoBytes.getBytes("1");
				} else {
					// A one-byte body other than "1" is returned raw; for example, a body of "0"
					// comes back as the single byte '0'.
					if (response.length == 1) {
						// 单字节响应原样返回
					} else {
						// Longer bodies are treated as Base64 text of XXTea ciphertext; a Base64
						// error throws here and is caught below, returning null.
						data = Base64.decode(response, Base64.DEFAULT);
						response = XXTea.XXTeaDecrypt(data, data.length,
								Key.getBytes());
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("dev", "http Exception:" + e);
			return null;
		} finally {
			// Cleanup repeats closes already done on the success path; IOExceptions here are
			// ignored so that disconnect still runs.
			try {
				if (dos != null) {
					dos.flush();
					dos.close();
				}
			} catch (IOException e) {
			}
			try {
				if (bis != null) {
					bis.close();
				}
			} catch (IOException e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		// On success this holds the decrypted body, the bytes of "1", or a raw one-byte body.
		return response;
	}
	
	public static byte[] openUrlByDataReport(String strUrl, byte data[]) {
		if (strUrl == null) {
			return null;
		}
		byte[] response = null;
		data = XXTea.XXTeaEncrypt(data, data.length, Key.getBytes());
		if (data == null) {
			return null;
		}
		data = Base64.encode(data, Base64.DEFAULT);
		if (data == null) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			if (urlDataReport == null) {
				urlDataReport = new URL(strUrl);
			}
			// 每次请求都需要新的连接,已读取响应的连接不能再写入
			conn = connDataReport = (HttpURLConnection) urlDataReport.openConnection();
			connDataReport.setRequestMethod("POST");
			connDataReport.setUseCaches(false);
			connDataReport.setDoOutput(true);
			connDataReport.setDoInput(true);
			connDataReport.setConnectTimeout(CONNECT_TIME_OUT);
			connDataReport.setReadTimeout(READ_TIME_OUT);
			OutputStream os = connDataReport.getOutputStream();
			BufferedOutputStream dos = new BufferedOutputStream(os);
			dos.write(data);
			dos.flush();
			dos.close();
			os.flush();
			os.close();
			int code = connDataReport.getResponseCode();
			// Non-200 codes fall through and return null, because response is never set.
			if (code == HttpURLConnection.HTTP_OK) {
				InputStream in = connDataReport.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				BufferedOutputStream bos = new BufferedOutputStream(baos);
				byte[] b = new byte[1024];
				int n;
				while ((n = bis.read(b)) != -1) {
					bos.write(b, 0, n);
				}
				bos.flush();
				bos.close();
				bis.close();
				in.close();
				baos.flush();
				response = baos.toByteArray();
				baos.close();
				
				// Unlike openUrl, there is no special case for short bodies: every 200 body goes
				// through Base64 decoding and XXTea decryption.
				response = Base64.decode(response, Base64.DEFAULT);
				response = XXTea.XXTeaDecrypt(response, response.length, Key.getBytes());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// this call's connection, on every path
			if (conn != null) {
				conn.disconnect();
			}
		}
		return response;
	}
}
