/*
 * Shows the ranking for one arena stage. It reads a "stage" string extra, takes that stage's
 * CombData list from the CombRankDataList held by CardContentProvider, and binds it to the list
 * through CardAllCombRankAdapter.
 */
package com.bravorio.toolbox.view.activtiy;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
import com.bravorio.toolbox.module.CombData;
import com.bravorio.toolbox.module.CombRankDataList;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.view.adapter.CardAllCombRankAdapter;

import java.util.ArrayList;

public class CombCardRankMoreActivity extends BaseActivity {
	ListView mCardRankListView;
	TextView mTitleName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_card_rank_more);
		mCardRankListView = (ListView) findViewById(R.id.card_rank);
		mTitleName = (TextView) findViewById(R.id.viewName);
		// The extra must be a numeric string: if it is missing or non-numeric, parseInt throws and
		// onCreate fails.
		int stage = Integer.parseInt(getIntent().getStringExtra("stage"));
		CombRankDataList mCombRankDataList = CardContentProvider.getCombRankDataList();
		ArrayList<CombData> arrayList = mCombRankDataList.getStageData(stage);
		CardAllCombRankAdapter mAllAdapter = new CardAllCombRankAdapter(mContext, arrayList);
		mCardRankListView.setAdapter(mAllAdapter);
		// stage is zero-based here, so the title shows stage + 1; for example, extra "0" gives
		// "1阶竞技场排行".
		mTitleName.setText(String.format("%d阶竞技场排行", stage + 1));
	}

	public void onClickBack(View v) {
		finish();
	}
}
