/*
 * Lets pages in this WebView pick a file. ExWebChromeClient stores the page's callback on the view
 * and starts the system chooser with REQUEST_CODE_FILE_CHOOSER. The activity must then pass the
 * result to onResultForOpenFileChooser, which delivers it once and clears the callback. Only one
 * request is pending at a time.
 */
package com.garrofen.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** 基础 WebView: 打开 JS, 网页选文件时交给系统选择器, 结果经 onResultForOpenFileChooser 送回网页 */
public class ExBaseWebView extends WebView {
	public static final int REQUEST_CODE_FILE_CHOOSER = 0x100;

	private ValueCallback<Uri[]> mFilePathCallback;

	public ExBaseWebView(Context context) {
		super(context);
		initSettings();
	}

	public ExBaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}

	public ExBaseWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSettings();
	}

	private void initSettings() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
	}

	/** 选择器返回: isOk 为 false 或 uri 为空时告诉网页取消了选择 */
	public void onResultForOpenFileChooser(boolean isOk, Uri uri) {
		if (mFilePathCallback != null) {
			// The callback is cleared after one reply because each file-chooser callback must be
			// answered exactly once; a null value tells the page the pick was cancelled.
			mFilePathCallback.onReceiveValue(isOk && uri != null ? new Uri[]{uri} : null);
			mFilePathCallback = null;
		}
	}

	public static class ExWebChromeClient extends WebChromeClient {
		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
				FileChooserParams fileChooserParams) {
			if (!(webView instanceof ExBaseWebView) || !(webView.getContext() instanceof Activity)) {
				return false;
			}
			ExBaseWebView exWebView = (ExBaseWebView) webView;
			// Any earlier pending request is answered as cancelled before the new callback
			// replaces it.
			exWebView.onResultForOpenFileChooser(false, null);
			exWebView.mFilePathCallback = filePathCallback;
			((Activity) webView.getContext()).startActivityForResult(fileChooserParams.createIntent(),
					REQUEST_CODE_FILE_CHOOSER);
			return true;
		}
	}
}
