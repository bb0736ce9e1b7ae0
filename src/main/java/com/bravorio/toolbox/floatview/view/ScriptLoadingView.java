/*
 * Shows a centred overlay that reports script loading progress, either as a percentage or as a
 * spinner with a message. The view registers with FloatViewSubject for six loading stage types in
 * onViewCreate and unregisters them in onViewDestroy. Each refreshUI call makes the window
 * touchable, chooses the display for the stage and pushes the new layout to the window manager. A
 * handler timer can step the percentage toward a target, and fires the finish callback at the
 * target when the finish flag is set.
 */
package com.bravorio.toolbox.floatview.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.floatview.main.FloatViewManager;
import com.bravorio.toolbox.floatview.main.FloatViewSubject;
import com.bravorio.toolbox.floatview.main.SubCallback;
import com.bravorio.toolbox.floatview.main.SubType;
import com.garrofen.utils.base.LogTool;
import com.garrofen.view.list.FloatViewObserver;

public class ScriptLoadingView extends FloatViewBase implements
		FloatViewObserver {
	private static final String TAG = "ScriptLoadingView";
	private View mMainView;
	private View mBlankView;
	private TextView mProgressTv;
	private ProgressBar mLoadingPb;
	private TextView mLoadingTv;
	private Handler mHandler = new Handler();
	private int mMainHeight;
	private int mMainWidth;
	private int mCurProgress;
	private static final int MAX_PROGRESS = 100;
	private boolean isFinish;
	private SubCallback.ScriptLoadingFinishCallback mFinishCallback;

	/**
	 * This constructor does not inflate the layout, so the child views stay null. Only the
	 * context-only constructor calls initView.
	 */
	public ScriptLoadingView(Context context, Object data) {
		super(context, data);
	}

	public ScriptLoadingView(Context context) {
		this(context, null);
		initView();
	}

	private void initView() {
		LayoutInflater.from(mContext).inflate(
				R.layout.float_view_script_loading, this);
		mMainView = findViewById(R.id.layout_main);
		// These are the panel's raw layout-param sizes, which may be negative match-parent or
		// wrap-content constants rather than pixels.
		mMainWidth = mMainView.getLayoutParams().width;
		mMainHeight = mMainView.getLayoutParams().height;
		mBlankView = findViewById(R.id.layout_blank);
		mLoadingTv = (TextView) findViewById(R.id.tv_loading);
		mProgressTv = (TextView) findViewById(R.id.tv_progress);
		mLoadingPb = (ProgressBar) findViewById(R.id.pb_loading);

		// Setting even a null listener marks the panel clickable, so taps on it are consumed there
		// instead of passing through.
		mMainView.setOnClickListener(null);
		LogTool.i(TAG, "initView");
		// Runs initViewParams a second time after the base constructor, replacing mLayoutParams
		// with a fresh object.
		initViewParams();
	}

	private void startAutoProgress(float startProgressRate,
			float endProgressRate, int totalTime, int intervalTimeOnChange) {
		mCurProgress = (int) (startProgressRate * MAX_PROGRESS);
		mProgressTv.setText(mCurProgress + "%");
		mProgressTv.setVisibility(View.VISIBLE);
		mLoadingPb.setVisibility(View.GONE);

		final int MAX_PROGRESS_END = (int) (endProgressRate * MAX_PROGRESS);

		// The step per tick spreads the end percentage over the ticks in totalTime, with a minimum
		// of 1. For example, an end rate of 0.9, a total of 3000 ms and an interval of 100 ms give
		// 90 / 3000 * 100 = 3.
		final int step = (int) ((endProgressRate * MAX_PROGRESS) / totalTime * intervalTimeOnChange) <= 0 ? 1
				: (int) ((endProgressRate * MAX_PROGRESS) / totalTime * intervalTimeOnChange);

		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {

				// Once the target is reached the runnable stops rescheduling itself. The finish
				// callback therefore fires at most once per start, and only if isFinish is already
				// true at that moment.
				if (mCurProgress >= MAX_PROGRESS_END) {
					mCurProgress = MAX_PROGRESS_END;
					mProgressTv.setText(mCurProgress + "%");

					if (isFinish) {
						if (mFinishCallback != null) {
							mFinishCallback.onFinish();
						}
					}

				} else {
					mCurProgress = (mCurProgress + step) >= MAX_PROGRESS_END ? MAX_PROGRESS_END
							: mCurProgress + step;
					mProgressTv.setText(mCurProgress + "%");
					LogTool.i(TAG, "mProgress " + mProgressTv.getText());

					mHandler.postDelayed(this, intervalTimeOnChange);
				}
			}
		}, intervalTimeOnChange);
	}

	@Override
	public void refreshUI(int type, Object... objects) {
		LogTool.i(TAG, "refreshUI type " + type);
		// Clearing the not-touchable and not-focusable flags set in initViewParams lets the window
		// take input from the first refresh onward.
		mLayoutParams.flags = 0;
		// A listener that only logs still makes the blank area consume taps.
		mBlankView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogTool.i(TAG, "mBlankView onclick");
			}
		});
		mProgressTv.setVisibility(View.VISIBLE);
		mLoadingPb.setVisibility(View.GONE);
		switch (type) {

		case SubType.REFRESH_UI_SCRIPT_PLUGIN_LOADING: {
			mProgressTv.setVisibility(View.GONE);
			mLoadingPb.setVisibility(View.VISIBLE);
			mLoadingTv.setText(R.string.script_plugin_loading);
			break;
		}
		default: {
			break;
		}

		}
		// updateViewLayout throws if the view is not attached to the window manager. The exception
		// is logged and the refresh carries on.
		try {
			FloatViewManager.sWindowManager.updateViewLayout(this,
					mLayoutParams);
		} catch (Exception er) {
			er.printStackTrace();
		}

		mBlankView.setVisibility(View.VISIBLE);
	}

	@Override
	public void initViewParams() {
		setClickBlankType(CLICK_NONE);
		mIsFloatView = true;

		mLayoutParams = new WindowManager.LayoutParams();
		mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		mLayoutParams.format = PixelFormat.RGBA_8888;
		mLayoutParams.gravity = Gravity.CENTER;
		mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void onViewCreate() {
		// These six registrations must match the six types unregistered in onViewDestroy.
		// refreshUI special-cases only the plugin loading type, so the other five stages show the
		// percentage display.
		FloatViewSubject.getInstance().registerSubject(
				SubType.REFRESH_UI_SCRIPT_LOADING_GANT_ROOT_START, this);
		FloatViewSubject.getInstance().registerSubject(
				SubType.REFRESH_UI_SCRIPT_LOADING_CHECK_UPDATE, this);
		FloatViewSubject.getInstance().registerSubject(
				SubType.REFRESH_UI_SCRIPT_LOADING_DOWNLOAD_UPDATE_START, this);
		FloatViewSubject.getInstance().registerSubject(
				SubType.REFRESH_UI_SCRIPT_LOADING_DOWNLOAD_UPDATE_FINISH, this);

		FloatViewSubject.getInstance().registerSubject(
				SubType.REFRESH_UI_SCRIPT_LOADING_FINISHING, this);

		FloatViewSubject.getInstance().registerSubject(
				SubType.REFRESH_UI_SCRIPT_PLUGIN_LOADING, this);
	}

	@Override
	public void onViewDestroy() {
		FloatViewSubject.getInstance().unRegisterSubject(
				SubType.REFRESH_UI_SCRIPT_LOADING_GANT_ROOT_START, this);
		FloatViewSubject.getInstance().unRegisterSubject(
				SubType.REFRESH_UI_SCRIPT_LOADING_CHECK_UPDATE, this);
		FloatViewSubject.getInstance().unRegisterSubject(
				SubType.REFRESH_UI_SCRIPT_LOADING_DOWNLOAD_UPDATE_START, this);
		FloatViewSubject.getInstance().unRegisterSubject(
				SubType.REFRESH_UI_SCRIPT_LOADING_DOWNLOAD_UPDATE_FINISH, this);

		FloatViewSubject.getInstance().unRegisterSubject(
				SubType.REFRESH_UI_SCRIPT_LOADING_FINISHING, this);

		FloatViewSubject.getInstance().unRegisterSubject(
				SubType.REFRESH_UI_SCRIPT_PLUGIN_LOADING, this);

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		LogTool.i(TAG, "dispatchKeyEvent " + event.getAction()
				+ event.getKeyCode());
		// Returns false without calling the superclass, so no key, back included, reaches the
		// child views or is handled here.
		return false;
	}

}
