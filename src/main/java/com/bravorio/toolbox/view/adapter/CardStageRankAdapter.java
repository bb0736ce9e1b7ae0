/*
 * Shows eight fixed stage rows, each ranking five single cards. mDateList holds one list of card
 * id strings per stage. For each card, setDateByView resolves the id in the full card list, fills
 * the card's name, win rate and appear rate for that 1-based stage, and loads its icon. Tapping a
 * card opens CardDetailActivity with its id. The row's check_more button opens
 * OneCardRankMoreActivity with the zero-based stage as a string.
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
import com.bravorio.toolbox.utils.DataReportParams;
import com.bravorio.toolbox.utils.DataReportUtil;
import com.bravorio.toolbox.view.activtiy.CardDetailActivity;
import com.bravorio.toolbox.view.activtiy.OneCardRankMoreActivity;
import com.garrofen.utils.AsyncImageLoader;

import java.util.ArrayList;

public class CardStageRankAdapter extends BaseAdapter {
	ArrayList<ArrayList<String>> mDateList;
	ArrayList<CardData> mCardDataList ;
	
	Context mContext;
	
	public CardStageRankAdapter(Context mContent, ArrayList<ArrayList<String>> date) {
		this.mContext = mContent;
		this.mDateList = date;
		// Loads all cards once. The ids in mDateList are resolved against this list by 1-based
		// position.
		mCardDataList = CardContentProvider.getAllCardInfo(mContext);
	}

	@Override
	public int getCount() {
		// The count is fixed at eight, so mDateList needs at least eight stage lists.
		return 8;
	}

	@Override
	public ArrayList<String> getItem(int position) {
		return mDateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public class ViewHolder{
		public View item1;
		public View item2;
		public View item3;
		public View item4;
		public View item5;
		
		public TextView titleView;
		public Button moreButton;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.view_stage_card_rank_item, null);
			holder.item1 = convertView.findViewById(R.id.item1);
			holder.item2 = convertView.findViewById(R.id.item2);
			holder.item3 = convertView.findViewById(R.id.item3);
			holder.item4 = convertView.findViewById(R.id.item4);
			holder.item5 = convertView.findViewById(R.id.item5);
			
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.moreButton = (Button) convertView.findViewById(R.id.check_more);

			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(String.format(mContext.getString(R.string.list_itemview_text_title), position + 1 ));
		
		Button numberButton1 = (Button) holder.item1.findViewById(R.id.number);
		Button numberButton2 = (Button) holder.item2.findViewById(R.id.number);
		Button numberButton3 = (Button) holder.item3.findViewById(R.id.number);
		Button numberButton4 = (Button) holder.item4.findViewById(R.id.number);
		Button numberButton5 = (Button) holder.item5.findViewById(R.id.number);
		
		// Slot 1 keeps the background from its layout, and slots 2 to 5 set theirs on every bind,
		// so a recycled row shows the same numbering.
		numberButton1.setText("1");
		
		numberButton2.setText("2");
		numberButton2.setBackgroundResource(R.drawable.rank_number_2);
		
		numberButton3.setText("3");
		numberButton3.setBackgroundResource(R.drawable.rank_number_3);
		
		numberButton4.setText("4");
		numberButton4.setBackgroundResource(R.drawable.rank_number_other);
		
		numberButton5.setText("5");
		numberButton5.setBackgroundResource(R.drawable.rank_number_other);
		
		// The tags are set on every bind, not just at inflation. setDateByView reads them as the
		// index into the stage's id list.
		holder.item1.setTag(0);
		holder.item2.setTag(1);
		holder.item3.setTag(2);
		holder.item4.setTag(3);
		holder.item5.setTag(4);
		
		setDateByView(holder.item1, position);
		setDateByView(holder.item2, position);
		setDateByView(holder.item3, position);
		setDateByView(holder.item4, position);
		setDateByView(holder.item5, position);
		holder.moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext,OneCardRankMoreActivity.class);
				intent.putExtra("stage", position+"");
				mContext.startActivity(intent);
				DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_CardAnalyzer_CardRanking_Click_More);
			}
		});
		
		return convertView;
	}
	
	public void setDateByView(View itemView,int position){
		TextView name = (TextView) itemView.findViewById(R.id.name);
		TextView win_rate = (TextView) itemView.findViewById(R.id.win_rate);
		TextView show_rate = (TextView) itemView.findViewById(R.id.show_rate);
		ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
		Button button = (Button) itemView.findViewById(R.id.more);
		
		// The tag picks the card within the stage: tag 3 reads the fourth id. That id, parsed as
		// an int, is a 1-based index, so "7" maps to mCardDataList.get(6). Each stage list needs
		// at least five ids.
		int index = Integer.parseInt(getItem(position).get((int) itemView.getTag()));
		final CardData cardData = mCardDataList.get(index - 1);
		
		name.setText(cardData.getName());
		
		// Stage figures are fetched for position + 1, so row 0 shows each card's stage 1 win and
		// appear rates.
		win_rate.setText(cardData.getCardWinRateDataByStage(position + 1).getWin_rate());
		show_rate.setText(cardData.getCardWinRateDataByStage(position + 1).getAppear_rate());
		AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_CARDS_PATH + cardData.getIcon(), icon, R.drawable.bg_default_gray_solid_corner);
		
		// The whole item view is clickable. Its listener is replaced on each bind, so a recycled
		// row opens the card it now shows.
		itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext,CardDetailActivity.class);
				intent.putExtra(BundleKey.CARD_ID,cardData.getId());
				mContext.startActivity(intent);
			}
		});
	}

}
