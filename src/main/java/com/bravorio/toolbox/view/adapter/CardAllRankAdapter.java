/*
 * Lists cards by rank for one arena stage. Each row shows a rank badge, the card's name and icon,
 * and the card's win and appearance rates for that stage. The row data is a list of one-based card
 * id strings, resolved against the full card list loaded in the constructor. Tapping a row opens
 * the card's detail screen with its id.
 */
package com.bravorio.toolbox.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.config.BundleKey;
import com.bravorio.toolbox.module.CardData;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.view.activtiy.CardDetailActivity;
import com.garrofen.utils.AsyncImageLoader;

import java.util.ArrayList;

public class CardAllRankAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<String> mDateList;
	ArrayList<CardData> mCardDataList;
	/**
	 * Used as the stage when the two-argument constructor is called. The three-argument
	 * constructor overrides it.
	 */
	int stage=9;
	public CardAllRankAdapter(Context context,ArrayList<String> list){
		this.mContext = context;
		this.mDateList = list;
		this.mCardDataList =CardContentProvider.getAllCardInfo(mContext);
	}
	public CardAllRankAdapter(Context context,ArrayList<String> list,int stage){
		this.mContext = context;
		this.mDateList = list;
		this.mCardDataList =CardContentProvider.getAllCardInfo(mContext);
		this.stage=stage;
	}
	
	@Override
	public int getCount() {
		return mDateList.size();
	}

	@Override
	public String getItem(int position) {
		return mDateList.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.card_stage_rank_item, null);
			holder.numberButton=(Button) convertView.findViewById(R.id.number);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.win_rate = (TextView) convertView.findViewById(R.id.win_rate);
			holder.show_rate = (TextView) convertView.findViewById(R.id.show_rate);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.moreButton = (Button) convertView.findViewById(R.id.more);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The badge text is the one-based position, for example "1" for position 0. Only the first
		// three positions get distinct backgrounds.
		holder.numberButton.setText((position+1)+"");
		switch (position+1) {
		case 1:
			holder.numberButton.setBackgroundResource(R.drawable.rank_number_1);
			break;
		case 2:
			holder.numberButton.setBackgroundResource(R.drawable.rank_number_2);
			break;
		case 3:
			holder.numberButton.setBackgroundResource(R.drawable.rank_number_3);
			break;

		default:
			holder.numberButton.setBackgroundResource(R.drawable.rank_number_other);
			break;
		}
		// Each entry must parse as an integer from 1 up to the card count. Id n is read at index
		// n-1, so id 1 maps to index 0.
		int cardId = Integer.parseInt(getItem(position));
		final CardData cardData = mCardDataList.get(cardId-1);
		holder.name.setText(cardData.getName());
		// Both rates are read from the same per-stage record chosen by stage.
		holder.win_rate.setText(cardData.getCardWinRateDataByStage(stage).getWin_rate());
		holder.show_rate.setText(cardData.getCardWinRateDataByStage(stage).getAppear_rate());
		AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_CARDS_PATH + cardData.getIcon(), holder.icon, R.drawable.bg_default_gray_solid_corner);
		
		// A new listener is set on each bind, so a recycled row opens the card it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, CardDetailActivity.class);
				intent.putExtra(BundleKey.CARD_ID, cardData.getId());
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}


	/**
	 * Caches a row's views so recycled rows skip findViewById.
	 */
	public class ViewHolder{
		public TextView name;
		public Button numberButton;
		public TextView win_rate;
		public TextView show_rate;
		public ImageView icon;
		public Button moreButton;
	}
}
