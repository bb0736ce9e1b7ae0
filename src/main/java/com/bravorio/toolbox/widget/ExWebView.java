/*
 * Thin subclass of ExBaseWebView exposing its code and XML-inflation constructors and adding no
 * behavior.
 */
package com.bravorio.toolbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garrofen.widget.ExBaseWebView;

public class ExWebView extends ExBaseWebView {

	public ExWebView(Context context) {
		super(context);
	}

	public ExWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
