/*
 * Holds the progress callback used by HttpGetUtil, which passes total and bytes so far.
 */
package com.garrofen.utils.net;

public class HttpPostUtil {

	/** 传输进度回调 */
	public interface HttpPostListener {
		void onProgress(int total, int cur, Object... userdata);
	}
}
