/*
 * Builds and shows a title, message and one- or two-button dialog from dialog_base_twobutton. It
 * returns the dialog so callers can dismiss or change it later.
 */
package com.bravorio.toolbox.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bravorio.toolbox.R;

/**
 * 通用对话框
 */
public class DialogFactory {

	/**
	 * 标题、内容加左右两个按钮的对话框; isSingleBtn 时只留左按钮。点任一按钮先回调再关闭。
	 */
	public static Dialog showBaseDialog(Context context, String title, String content,
										String negaString, String posString,
										final View.OnClickListener neListener, final View.OnClickListener posListener,
										boolean isSingleBtn, boolean cancelable) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_base_twobutton);
		// cancelable only governs back-key and outside dismissal; the buttons always close the
		// dialog.
		dialog.setCancelable(cancelable);

		((TextView) dialog.findViewById(R.id.title)).setText(title);
		((TextView) dialog.findViewById(R.id.content)).setText(content);
		TextView leftBtn = (TextView) dialog.findViewById(R.id.button_left);
		TextView rightBtn = (TextView) dialog.findViewById(R.id.button_right);
		leftBtn.setText(negaString);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Either listener may be null, in which case the button only closes the dialog.
				if (neListener != null) {
					neListener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		// In single-button mode posString and posListener are ignored and the right button is
		// removed from the layout.
		if (isSingleBtn) {
			rightBtn.setVisibility(View.GONE);
		} else {
			rightBtn.setText(posString);
			rightBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (posListener != null) {
						posListener.onClick(v);
					}
					dialog.dismiss();
				}
			});
		}
		// Shown before returning, so callers get a dialog that is already visible.
		dialog.show();
		return dialog;
	}
}
