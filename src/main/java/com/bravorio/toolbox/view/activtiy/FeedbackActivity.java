/*
 * Collects feedback text and an optional contact, sends them with FeedbackRequest.sendFeedback,
 * and reports the outcome with a toast. The loading view also acts as an in-flight flag: it is
 * shown before sending and hidden in the reply handler, and commits are ignored while it is
 * visible. Reply code 0 means success and closes the screen. NetworkException.CODE means a network
 * failure, and any other code a generic failure.
 */
package com.bravorio.toolbox.view.activtiy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
import com.bravorio.toolbox.exception.NetworkException;
import com.bravorio.toolbox.http.FeedbackRequest;
import com.bravorio.toolbox.utils.NumberUtils;
import com.bravorio.toolbox.utils.RegisterContentVerifier;

import java.util.Timer;
import java.util.TimerTask;

public class FeedbackActivity extends BaseActivity {
	
	private EditText mContentEdt;
	private EditText mContactEdt;
	private View mLoadingView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_user_feedback);
		mLoadingView = findViewById(R.id.view_loading);
		mContentEdt = (EditText) findViewById(R.id.et_content);
		mContactEdt = (EditText) findViewById(R.id.et_contact);
		// open the soft keyboard once the layout is shown
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				openInputMethod();
			}
		}, 500);
	}
	
	public void onClickBack(View v) {
		this.finish();
	}
	
	public void onClickCommit(View v) {
		// Ignores taps while a request is in flight, so the same feedback is not sent twice.
		if (mLoadingView.getVisibility() == View.VISIBLE) {
			return;
		}
		String content = mContentEdt.getText().toString().trim();
		// The content is trimmed first, so whitespace-only input counts as empty and nothing is
		// sent.
		if(TextUtils.isEmpty(content)) {
			Toast.makeText(this, getResources().getString(R.string.feedback_empty_tip), 
					Toast.LENGTH_LONG).show();
		} else {
			mLoadingView.setVisibility(View.VISIBLE);
			String phone ="";
			String qq = "";
			String email = "";
			String contact = mContactEdt.getText().toString().trim();
			// Only one of the three fields is filled; the others stay empty strings. The checks
			// run in this order, so a contact that passes the phone check is never taken as qq
			// even if it is also numeric. A contact that passes neither check goes in as email.
			if(RegisterContentVerifier.isLegalPhoneNum(contact)) {
				phone = contact;
			} else if(NumberUtils.isNumeric(contact)) {
				qq = contact;
			} else {
				email = contact;
			}
			// The Handler is created in a click callback on the main thread, so the reply and its
			// toasts run on that thread.
			FeedbackRequest.sendFeedback(content, phone, qq, email, new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// Hidden for every reply code, so a failed send can be retried.
					mLoadingView.setVisibility(View.GONE);
					switch (msg.what) {
					case 0:
						Toast.makeText(FeedbackActivity.this, 
								getResources().getString(R.string.feedback_success_tip), 
								Toast.LENGTH_LONG)
								.show();
						FeedbackActivity.this.finish();
						break;
					case NetworkException.CODE:
						Toast.makeText(FeedbackActivity.this, 
								getResources().getString(R.string.net_exception_tip), 
								Toast.LENGTH_LONG)
								.show();
						break;
					default:
						Toast.makeText(FeedbackActivity.this, 
								getResources().getString(R.string.feedback_fail_tip), 
								Toast.LENGTH_LONG)
								.show();
					}
				}
			});
		}


	}
	
	private void openInputMethod() {  
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
		// toggleSoftInput flips the keyboard's current state rather than forcing it open.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
	} 
}
