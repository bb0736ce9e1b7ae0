/*
 * Shows the full card ranking for one arena stage. It reads a zero-based stage index from the
 * launching intent, picks that stage's list of card ids from the shared rank table, and gives it
 * to a rank adapter. The adapter and the title both get the one-based stage number.
 */
package com.bravorio.toolbox.view.activtiy;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.view.adapter.CardAllRankAdapter;

import java.util.ArrayList;

public class OneCardRankMoreActivity extends BaseActivity {
	ListView cardRankListView;
	TextView titleName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_card_rank_more);
		cardRankListView = (ListView)findViewById(R.id.card_rank);
		titleName = (TextView)findViewById(R.id.viewName);
		// The extra arrives as a decimal string. If it is missing or not a number, parseInt throws
		// and the screen fails to open.
		int stage = Integer.parseInt(getIntent().getStringExtra("stage"));
		ArrayList<ArrayList<String>> oneCardRankList = CardContentProvider.getOneCardRankList();
		// The index must be within the rank table's size, otherwise get throws.
		ArrayList<String> arrayList = oneCardRankList.get(stage);
		CardAllRankAdapter mAllAdapter=new CardAllRankAdapter(mContext, arrayList,stage+1);
		cardRankListView.setAdapter(mAllAdapter);
		// Stage index 0 is titled and ranked as stage 1.
		titleName.setText(String.format("%d" + "阶竞技场排行", stage+1));
	}
	public void onClickBack(View v) {
        finish();
    }

}
