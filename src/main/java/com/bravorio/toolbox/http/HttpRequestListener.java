/*
 * Callback for a request's outcome: result bytes, a general error, or an IOException.
 */
package com.bravorio.toolbox.http;

import java.io.IOException;

public interface HttpRequestListener {
	void onComplete(byte[] res);
	void onError();
	void onIOException(IOException e);
}
