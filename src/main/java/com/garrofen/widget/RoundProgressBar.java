/*
 * Draws a circular progress indicator. onDraw strokes a border circle, then draws a progress arc
 * that starts at twelve o'clock, or a filled sector in FILL style. It can also draw the percentage
 * text; the arc and the text both use the value getPercent derives. Colors, sizes and style come
 * from XML attributes with defaults. setMax and setProgress store their value and request a
 * redraw.
 */
package com.garrofen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garrofen.R;

/**
 * 圆形进度条: 外圈边框, 内部按进度画圆弧(STROKE)或扇形(FILL), 可在中间显示百分比
 */
public class RoundProgressBar extends View {

	public static final int STROKE = 0;
	public static final int FILL = 1;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();

	private int mProgressColor;
	private int mMax;
	private boolean mTextShow;
	private float mTextSize;
	private int mTextColor;
	private int mBorderColor;
	private float mBorderWidth;
	private int mStyle;
	private int mProgress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		mProgressColor = a.getColor(R.styleable.RoundProgressBar_rp_progressColor, Color.GREEN);
		mMax = a.getInteger(R.styleable.RoundProgressBar_rp_progressMax, 100);
		mTextShow = a.getBoolean(R.styleable.RoundProgressBar_rp_textShow, true);
		mTextSize = a.getDimension(R.styleable.RoundProgressBar_rp_textSize, 15);
		mTextColor = a.getColor(R.styleable.RoundProgressBar_rp_textColor, Color.WHITE);
		mBorderColor = a.getColor(R.styleable.RoundProgressBar_rp_borderColor, Color.GRAY);
		mBorderWidth = a.getDimension(R.styleable.RoundProgressBar_rp_borderWidth, 5);
		mStyle = a.getInt(R.styleable.RoundProgressBar_rp_style, STROKE);
		a.recycle();
	}

	/**
	 * Because it is synchronized and uses postInvalidate, this setter, like setProgress, can be
	 * called from a worker thread.
	 */
	public synchronized void setMax(int max) {
		mMax = max;
		postInvalidate();
	}

	public synchronized void setProgress(int progress) {
		mProgress = progress;
		postInvalidate();
	}

	/** 进度百分比, 最大值未知(<=0)时为 0 */
	private int getPercent() {
		// Progress is capped at max and widened to long before it is multiplied. For example, max
		// 200 and progress 50 give 25, and progress 300 gives 100.
		return mMax > 0 ? (int) (100L * Math.min(mProgress, mMax) / mMax) : 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both center coordinates use the width, so the circle is centered only in a square view.
		float center = getWidth() / 2f;
		// Half the border width is subtracted so the stroke, which is centered on the radius,
		// stays inside the view.
		float radius = center - mBorderWidth / 2;

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mBorderWidth);
		mPaint.setColor(mBorderColor);
		canvas.drawCircle(center, center, radius, mPaint);

		mOval.set(center - radius, center - radius, center + radius, center + radius);
		mPaint.setColor(mProgressColor);
		mPaint.setStyle(mStyle == FILL ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
		// The sweep is 360 times the percent over 100, so 25% draws 90 degrees; useCenter turns
		// the FILL style into a pie slice.
		canvas.drawArc(mOval, -90, 360f * getPercent() / 100, mStyle == FILL, mPaint);

		if (mTextShow) {
			String text = getPercent() + "%";
			// The stroke is reset so the text is not outlined with the border width.
			mPaint.setStrokeWidth(0);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(mTextColor);
			mPaint.setTextSize(mTextSize);
			// The text is centered horizontally by its measured width; adding half the text size
			// to the baseline roughly centers it vertically.
			canvas.drawText(text, center - mPaint.measureText(text) / 2, center + mTextSize / 2, mPaint);
		}
	}
}
