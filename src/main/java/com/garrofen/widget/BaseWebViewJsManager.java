/*
 * Connects a WebView's JavaScript to app code. forJsCallback registers a JsInterface under
 * JS_INTERFACE_NAME, and its invoke posts each call onto the WebView's thread. There dispatch
 * checks the call against getSupportCmds and routes it. The built-in commands answer directly:
 * query replies with the supported list, and copyToClipboard writes the clipboard. The other
 * commands go to the empty jsCallback_ hooks that subclasses override. Replies reach the page
 * through callJSCallback, which loads a javascript: URL.
 */
package com.garrofen.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garrofen.utils.base.LogTool;

import org.json.JSONArray;

import java.util.Arrays;

/**
 * 网页与客户端的 JS 桥: 网页调用 window.xxJsBridge.invoke(cmd, callback, param),
 * 支持的 cmd 由子类 getSupportCmds 给出, 在 UI 线程分发到对应的 jsCallback_ 方法。
 */
public abstract class BaseWebViewJsManager {
	private static final String TAG = "BaseWebViewJsManager";
	public static final String JS_INTERFACE_NAME = "xxJsBridge";

	protected abstract String[] getSupportCmds();

	protected void jsCallback_authorize(WebView webview, String callback, String param) {
	}

	protected void jsCallback_getAuthentication(WebView webview, String callback) {
	}

	protected void jsCallback_openNewWebview(String url) {
	}

	protected void jsCallback_setViewTitleFromWebview(String param) {
	}

	/** 把 JS 桥挂到 webview 上 */
	public void forJsCallback(WebView webview) {
		webview.getSettings().setJavaScriptEnabled(true);
		webview.addJavascriptInterface(new JsInterface(webview), JS_INTERFACE_NAME);
	}

	public class JsInterface {
		private final WebView mWebView;

		JsInterface(WebView webView) {
			mWebView = webView;
		}

		@JavascriptInterface
		public void invoke(final String cmd, final String callback, final String param) {
			// JavaScript calls arrive on a background thread; posting moves dispatch onto the
			// WebView's UI thread, which calls such as loadUrl need.
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					dispatch(mWebView, cmd, callback, param);
				}
			});
		}
	}

	protected void dispatch(WebView webview, String cmd, String callback, String param) {
		LogTool.i(TAG, "cmd " + cmd + " callback " + callback + " param " + param);
		// A command is handled only if the subclass lists it, so an unlisted one is dropped
		// without a reply, even a built-in one such as query.
		if (cmd == null || !Arrays.asList(getSupportCmds()).contains(cmd)) {
			return;
		}
		switch (cmd) {
			case "query":
				// Example: if the supported commands are query and authorize, the page's callback
				// receives the JSON array ["query","authorize"].
				callJSCallback(webview, callback, new JSONArray(Arrays.asList(getSupportCmds())).toString());
				break;
			case "copyToClipboard":
				ClipboardManager cm = (ClipboardManager) webview.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setPrimaryClip(ClipData.newPlainText(null, param));
				break;
			case "authorize":
				jsCallback_authorize(webview, callback, param);
				break;
			case "openWebView":
				jsCallback_openNewWebview(param);
				break;
			case "setWebViewTitle":
				jsCallback_setViewTitleFromWebview(param);
				break;
			case "getAuthentication":
				jsCallback_getAuthentication(webview, callback);
				break;
		}
	}

	/** 回调网页的 callback(json) */
	protected void callJSCallback(WebView webview, String callback, String jsonStr) {
		// An empty callback name means the page gets no reply.
		if (TextUtils.isEmpty(callback)) {
			return;
		}
		runJSInvokeCallback(String.format("javascript:%s(%s)", callback, jsonStr), webview);
	}

	/** 在网页里执行一段 javascript: 脚本 */
	protected void runJSInvokeCallback(String js, WebView webview) {
		webview.loadUrl(js);
	}
}
