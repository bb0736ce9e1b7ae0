/*
 * Home screen that wires six entry tiles and a setting menu. Creating it starts the client update
 * check, the card data sync calls and an upload of pending report events. Each tile click first
 * stores a click event, then opens a native screen or a web page in CommonWebviewActivity. The
 * setting menu is a view toggled in place, and back closes it before the activity is left.
 */
package com.bravorio.toolbox.view.activtiy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.TALLEDOR.Proto.XXPBBase.RequestType;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
import com.bravorio.toolbox.center.DataReportCenter;
import com.bravorio.toolbox.config.URLS;
import com.bravorio.toolbox.http.ClientUpdate;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.utils.DataReportParams;
import com.bravorio.toolbox.utils.DataReportUtil;

/**
 * 主界面: 卡牌分析器、辅助工具、攻略、视频、新闻、活动六个入口和设置菜单
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	private View mSettingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_main);

		findViewById(R.id.layout_card).setOnClickListener(this);
		findViewById(R.id.layout_tool).setOnClickListener(this);
		findViewById(R.id.layout_strategy).setOnClickListener(this);
		findViewById(R.id.layout_video).setOnClickListener(this);
		findViewById(R.id.layout_news).setOnClickListener(this);
		findViewById(R.id.layout_activity).setOnClickListener(this);
		mSettingMenu = findViewById(R.id.setting_menu_layout);

		// 客户端更新、卡牌数据同步、数据上报
		ClientUpdate.checkClient(this);
		CardContentProvider.checkDataVersion(mContext);
		CardContentProvider.getCardWinRate();
		CardContentProvider.getOneCardRankData();
		CardContentProvider.getEightCardRankData();
		CardContentProvider.getMatchCardAppearRateData();
		CardContentProvider.getYusheData();
		// Sends events stored before this moment; clicks recorded from now on wait for a later
		// upload.
		DataReportCenter.uploadData(mContext);
	}

	@Override
	public void onClick(View v) {
		// Unlisted ids do nothing. Each handled tile stores its click event before navigating, so
		// the event is kept even if the start fails.
		switch (v.getId()) {
			case R.id.layout_card:
				DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_APP_Click_CardAnalyzer);
				startActivity(new Intent(mContext, CardPackageActivity.class));
				break;
			case R.id.layout_tool:
				DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_APP_Click_AuxiliaryTool);
				startActivity(new Intent(mContext, PluginDetailActivity.class));
				break;
			case R.id.layout_strategy:
				DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_APP_Click_GameRaiders);
				openWebview(URLS.URL_HOME_STRATEGY, "攻略");
				break;
			case R.id.layout_video:
				DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_APP_Click_Video);
				openWebview(URLS.URL_HOME_VIDEO, "视频");
				break;
			case R.id.layout_news:
				DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_APP_Click_News);
				openWebview(URLS.URL_HOME_NEWS, "新闻");
				break;
			case R.id.layout_activity:
				DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_APP_Click_ActivitySpeaker);
				openWebview(URLS.URL_HOME_ACTIVITY, "活动");
				break;
		}
	}

	/**
	 * Passes the url and title under CommonWebviewActivity's own keys.
	 */
	private void openWebview(String url, String title) {
		Intent intent = new Intent(mContext, CommonWebviewActivity.class);
		intent.putExtra(CommonWebviewActivity.KEY_URL, url);
		intent.putExtra(CommonWebviewActivity.KEY_TITLE, title);
		startActivity(intent);
	}

	/** 设置按钮: 展开/收起设置菜单 */
	public void onClickSetting(View v) {
		if (mSettingMenu.getVisibility() == View.VISIBLE) {
			mSettingMenu.setVisibility(View.GONE);
		} else {
			// The More click is recorded only when the menu opens, not when it closes.
			DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_APP_Click_More);
			mSettingMenu.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the menu, records the click, then asks ClientUpdate with RT_User, unlike the automatic
	 * checkClient in onCreate.
	 */
	public void onClickCheckUpdate(View v) {
		mSettingMenu.setVisibility(View.GONE);
		DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_CardAnalyzer_More_Click_CheckUpdate);
		ClientUpdate.updateClient(this, RequestType.RT_User);
	}

	/**
	 * Hides the menu and opens feedback without recording an event.
	 */
	public void onClickFeedback(View v) {
		mSettingMenu.setVisibility(View.GONE);
		startActivity(new Intent(mContext, FeedbackActivity.class));
	}

	@Override
	public void onBackPressed() {
		// Back closes an open setting menu first; only a second press leaves the activity.
		if (mSettingMenu.getVisibility() == View.VISIBLE) {
			mSettingMenu.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}
}
