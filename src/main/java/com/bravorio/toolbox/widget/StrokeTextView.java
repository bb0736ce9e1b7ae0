/*
 * Draws text with an outline using a second, private TextView built from the same attributes,
 * whose paint strokes the glyphs in the outer colour. This view copies its text, measure specs,
 * layout bounds and layout params onto that view, which is never added to a parent. onMeasure
 * copies the text across, onLayout gives the outline view the same bounds, and onDraw paints the
 * outline first so the fill colour ends up on top.
 */
package com.bravorio.toolbox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravorio.toolbox.R;

/**
 * 描边文字：stv_outer_color 为描边色，stv_inner_color 为文字色。
 * 描边由内部的第二个TextView用STROKE画笔先画出，再画本身的文字。
 */
public class StrokeTextView extends TextView {

	private final TextView mOuterText;

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mOuterText = new TextView(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
		int inner = a.getColor(R.styleable.StrokeTextView_stv_inner_color, Color.WHITE);
		int outer = a.getColor(R.styleable.StrokeTextView_stv_outer_color, Color.BLACK);
		a.recycle();
		setTextColor(inner);
		Paint paint = mOuterText.getPaint();
		paint.setStyle(Paint.Style.STROKE);
		// Stroke width is 3 dp in pixels, e.g. 9 px at density 3.0.
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		mOuterText.setTextColor(outer);
		mOuterText.setGravity(getGravity());
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		mOuterText.setLayoutParams(params);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CharSequence text = mOuterText.getText();
		// Copies the text only when it differs, so repeated measure passes don't set the same text
		// again.
		if (text == null || !text.equals(getText())) {
			mOuterText.setText(getText());
		}
		// Measured with the same specs just before this view, so both size the same text the same
		// way.
		mOuterText.measure(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		mOuterText.layout(left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Stroke first, then super.onDraw fills the glyphs over the inner half of the stroke,
		// leaving only the outer edge visible.
		mOuterText.draw(canvas);
		super.onDraw(canvas);
	}
}
