/*
 * Guide pages built into a ViewFlipper, one inflated page per drawable, with swipes read by a
 * GestureDetector fed from the flipper's touches. Only the last page shows the enter button. That
 * button opens MainActivity and finishes this activity, so back does not return here.
 */
package com.bravorio.toolbox.view.activtiy;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;

/**
 * 引导页: 左右滑动翻页, 最后一页的进入按钮打开主界面
 */
public class SplashViewpageActivity extends BaseActivity {

	private static final int[] PAGES = {R.drawable.viewpage_1, R.drawable.viewpage_2, R.drawable.viewpage_3};
	/** 判定为翻页的最小滑动距离(dp) */
	private static final int MIN_FLING_DP = 50;

	private ViewFlipper mViewFlipper;
	private GestureDetector mGestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boot_viewpage);
		mViewFlipper = (ViewFlipper) findViewById(R.id.viewpager);

		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < PAGES.length; i++) {
			View page = inflater.inflate(R.layout.viewpage_item, mViewFlipper, false);
			((ImageView) page.findViewById(R.id.background)).setImageResource(PAGES[i]);
			if (i == PAGES.length - 1) {
				View enter = page.findViewById(R.id.enter);
				enter.setVisibility(View.VISIBLE);
				enter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(SplashViewpageActivity.this, MainActivity.class));
						finish();
					}
				});
			}
			mViewFlipper.addView(page);
		}

		// The threshold is converted to pixels: on a density 3.0 screen a swipe must cover 150 px.
		final float minFling = MIN_FLING_DP * getResources().getDisplayMetrics().density;
		mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// The down event must be claimed, or the detector never sees the rest of the
				// gesture and onFling never fires.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// e1 can be null when the down event never reached this detector.
				if (e1 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				int current = mViewFlipper.getDisplayedChild();
				// A left swipe (negative dx) moves forward and a right swipe moves back. Both stop
				// at the ends, so the flipper never wraps from last to first.
				if (dx < -minFling && current < mViewFlipper.getChildCount() - 1) {
					mViewFlipper.showNext();
					return true;
				} else if (dx > minFling && current > 0) {
					mViewFlipper.showPrevious();
					return true;
				}
				return false;
			}
		});
		mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mGestureDetector.onTouchEvent(event);
			}
		});
	}
}
