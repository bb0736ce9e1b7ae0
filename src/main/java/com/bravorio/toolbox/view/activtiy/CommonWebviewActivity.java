/*
 * Hosts a web page in an ExWebView with a title bar and a no-network state view. The URL comes
 * from KEY_URL, and an optional fixed title comes from KEY_TITLE. A WebViewClient records
 * mCurrentUrl as pages finish. Titles from the page and from the JS bridge are reconciled in
 * setTitle. Tapping the no-network view reloads the first URL and rechecks connectivity 500 ms
 * later through mHandle.
 */
package com.bravorio.toolbox.view.activtiy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.TALLEDOR.Proto.PBUtility.UserInfoTool;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
import com.bravorio.toolbox.widget.ExWebView;
import com.bravorio.toolbox.widget.UniversalViewStateWidget;
import com.bravorio.toolbox.widget.XXWebViewJSManager;
import com.garrofen.utils.NetworkUtil;
import com.garrofen.utils.base.LogTool;
import com.garrofen.view.list.Interface.OnStateViewClickListener;
import com.garrofen.widget.BaseWebViewJsManager;
import com.garrofen.widget.ExBaseWebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CommonWebviewActivity extends BaseActivity implements OnStateViewClickListener {
	private static final String TAG = "CommonWebviewActivity";

	public static final String KEY_URL = "KEY_URL";
	public static final String KEY_TITLE = "KEY_TITLE";

	private Context mContext;

	public ExWebView mWebView;
	private View mBackBtn;

	private TextView mTitleTv;
	private String mTitle;
	/**
	 * True only when a KEY_TITLE extra was passed; setTitle then keeps mTitle while the current
	 * URL still equals the first one.
	 */
	private boolean mIsForceSetTitle;

	private UniversalViewStateWidget mUniversalViewStateWidget;

	/**
	 * Set once the page sets a title through the JS bridge; after that, setTitle never overwrites
	 * it with the WebView's document title.
	 */
	private boolean mIsSetTitleByWebview;

	private File mCameraTmpFile;
	private String mFirstUrl;

	/**
	 * The last finished page URL, compared with mFirstUrl in setTitle to decide whether the forced
	 * title still applies.
	 */
	private String mCurrentUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.view_common_webview);
		mContext = this;
		initWidget();
		// initWidget must run first, because initParam uses mTitleTv, mBackBtn and mWebView, which
		// initWidget looks up.
		initParam();

		LogTool.i(TAG, "mUrl " + mFirstUrl);
		// Seeded before any page finishes, so the first title callback already sees the first URL
		// as current.
		mCurrentUrl = mFirstUrl;
		mWebView.loadUrl(mFirstUrl);

		mUniversalViewStateWidget.hideLoadingView();
	}

	private void initParam() {
		if (getIntent().hasExtra(KEY_URL)) {
			mFirstUrl = getIntent().getStringExtra(KEY_URL);
		}

		// Default title shown until a KEY_TITLE extra or a page title replaces it.
		mTitleTv.setText("活动");
		if (getIntent().hasExtra(KEY_TITLE)) {
			mIsForceSetTitle = true;
			mTitle = getIntent().getStringExtra(KEY_TITLE);
			mTitleTv.setText(mTitle);
		}

		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mWebView.setWebChromeClient(new ExBaseWebView.ExWebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Every received title goes through setTitle, which decides whether to show it or
				// keep the current one.
				setTitle();
			}
		});

		BaseWebViewJsManager jsManager = new XXWebViewJSManager(new XXWebViewJSManager.WebViewJSManagerObsv() {
			@Override
			public void notifyWebviewSetTitle(String title) {
				// Set before setTitle is called, so setTitle skips the WebView title; the bridge's
				// text stays unless the forced-title rule applies.
				mIsSetTitleByWebview = true;
				mTitleTv.setText(title);
				setTitle();
			}
		}, mContext);
		jsManager.forJsCallback(mWebView);
	}

	private void initWidget() {
		mWebView = (ExWebView) findViewById(R.id.webview);
		mTitleTv = (TextView) findViewById(R.id.tv_title);
		mBackBtn = findViewById(R.id.back);
		mUniversalViewStateWidget = (UniversalViewStateWidget) findViewById(R.id.widget_universal_view_state);
		mUniversalViewStateWidget.setOnViewClickListener(this);


		// Connectivity is checked only once here; the page is loaded in onCreate whichever view is
		// shown.
		if (NetworkUtil.isConnected(this)) {
			mWebView.setVisibility(View.VISIBLE);
			mUniversalViewStateWidget.hideNoNetView();

		} else {
			mWebView.setVisibility(View.GONE);
			mUniversalViewStateWidget.showNoNetView();
		}

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				LogTool.i(TAG, "shouldOverrideUrlLoading " + url);
				// Only URLs starting with this exact login prefix get the xxuuid parameter
				// appended; all others load unchanged. Returning true after loadUrl keeps every
				// navigation inside this WebView.
				if (url.startsWith("http://toolbox.example/user/login.php?from=bbs")) {
					url = url + "&xxuuid=" + UserInfoTool.get().getUuid();
				}

				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				LogTool.i(TAG, "onPageFinished url " + url + " " + System.currentTimeMillis());
				// That data URL is not recorded, so mCurrentUrl keeps the last other URL that
				// finished loading.
				if (!url.equals("data:text/html,chromewebdata")) {
					mCurrentUrl = url;
				}
			}
		});
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		super.onPause();
		// WebView.onPause and onResume exist only from API 11 (HONEYCOMB), hence the version
		// guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mWebView.onPause();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mWebView.onResume();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView history and closes the activity only when none is left.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onNoNetViewClick() {
		// The reload starts at once, while the connectivity check runs 500 ms later as message 1
		// on mHandle, which also hides the loading view.
		mUniversalViewStateWidget.showLoadingView();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mHandle.sendEmptyMessage(1);
			}
		}, 500);
		mWebView.loadUrl(mFirstUrl);
	}
	
	/**
	 * Created as a field during construction on the main thread, so its messages run there; only
	 * what == 1 is handled.
	 */
	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) { 
				if (NetworkUtil.isConnected(CommonWebviewActivity.this)) {
					mWebView.setVisibility(View.VISIBLE);
					mUniversalViewStateWidget.hideNoNetView();
				} else {
					mWebView.setVisibility(View.GONE);
					mUniversalViewStateWidget.showNoNetView();
				}
				mUniversalViewStateWidget.hideLoadingView();
			}
		}
	};

	@Override
	public void onNoDataViewClick() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (mWebView != null) {
				// Any exception from destroy is swallowed, so teardown always completes.
				mWebView.destroy();
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so every result here goes to the file chooser. A non-OK
		// result (cancel included) reports failure with no Uri; an OK result passes data's Uri, or
		// null when no Intent came back.
		if (resultCode != RESULT_OK) {
			mWebView.onResultForOpenFileChooser(false, null);
		} else {
			mWebView.onResultForOpenFileChooser(true, data == null ? null : data.getData());
		}
	}

	private File handleFile(File file) {
		DisplayMetrics dMetrics = getResources().getDisplayMetrics();

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int width = options.outWidth;
		int height = options.outHeight;

		int widthInt = (int) (width / (90 * dMetrics.density));
		int heightInt = (int) (height / (90 * dMetrics.density));

		int size = widthInt >= heightInt ? widthInt : heightInt;

		options.inSampleSize = size;
		options.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

		File outFile = new File(file.getParentFile(), "upload.png");

		try {
			FileOutputStream fos = new FileOutputStream(outFile);
			if (bm.compress(Bitmap.CompressFormat.PNG, 50, fos)) {
				System.out.println("保存图片成功");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return outFile;
	}
	
	/**
	 *  如果url没有改变,且设置了Title,优先用设置的Title
	 *  否则服务器设置的Title优先 ,如果服务器没有设置Title,用本地的Title
	 */
	protected void setTitle() {
		//如果url没有改变,且设置了Title,优先用设置的Title
		if (mIsForceSetTitle && !TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(mFirstUrl) 
				&& !TextUtils.isEmpty(mCurrentUrl) && mFirstUrl.equals(mCurrentUrl)) {

			mTitleTv.setText(mTitle);
		} else if (!mIsSetTitleByWebview) {//如果没有设置Title,用webview
			// Reached only when the forced title does not apply and the bridge never set one; the
			// page's own title is then used.
			String webviewTitle = mWebView.getTitle();
			if (!TextUtils.isEmpty(webviewTitle) && !TextUtils.isEmpty(webviewTitle.trim())) {
				webviewTitle = webviewTitle.trim();
				// A title that, after trimming, is a single character with code 8206 is not shown,
				// and the previous title stays.
				if (webviewTitle.length() == 1 && Integer.valueOf(webviewTitle.charAt(0)) == 8206) {
					LogTool.i(TAG, "not show empty title");
					return;
				}
				
				mTitleTv.setText(webviewTitle.trim());
			}
		}
	}

}
