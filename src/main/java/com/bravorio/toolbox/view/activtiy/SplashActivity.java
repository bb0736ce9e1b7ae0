/*
 * A splash screen that logs an app-start event, creates a filter directory under the app's data
 * folder, waits two seconds on a background thread, and then opens one of two screens. The intro
 * pager opens the first time each app version code runs. After that, the main screen opens. A
 * boolean in the SETTING preferences, keyed by the version code, records whether the pager has
 * been shown.
 */
package com.bravorio.toolbox.view.activtiy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
import com.bravorio.toolbox.center.DataReportCenter;
import com.bravorio.toolbox.config.SharedPerferenceFile;
import com.alnoVo.Utils.Utility;

public class SplashActivity extends BaseActivity {

	boolean isNeedViewpage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_splash);
		
		DataReportCenter.XXDREID_App_Start(mContext);
		Utility.doMkdirProxy(String.format("/data/data/%s/xx-filter", getPackageName()));
		
		//load设置
		final SharedPreferences mSp = getSharedPreferences(SharedPerferenceFile.SETTING, MODE_PRIVATE);
		isNeedViewpage = true;

		try {
			// The key is the version code as a string, for example "12". A missing key reads as
			// true, so each new version code shows the pager once.
			isNeedViewpage = mSp.getBoolean(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + "", true);
		} catch (PackageManager.NameNotFoundException e1) {
			isNeedViewpage = true;
			e1.printStackTrace();
		}
		
		// The two-second wait runs off the main thread, and the next screen is started from that
		// thread. finish() closes the splash so Back does not return to it.
		Thread thread=new Thread(){
			@Override
			public void run() {
				try {
					sleep(2000);
					
					if(isNeedViewpage) {
						startActivity(new Intent(SplashActivity.this,SplashViewpageActivity.class));
						finish();
						
						//保存设置
						mSp.edit().putBoolean(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode + "", false).commit();

					} else {						
						startActivity(new Intent(SplashActivity.this,MainActivity.class));
						finish();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				
			}
		};
		
		thread.start();
	}
}
