/*
 * Shows eight fixed stage rows, each listing three ranked card combinations from CombRankDataList,
 * with each combination's win rate and eight card images looked up in the full card list by
 * 1-based id. Tapping a combination's look_more button calls uploadCards, which sends a GET to the
 * analytics URL with the combination's card ids on a new thread. The result comes back through
 * mHandler, which runs on the thread that built the adapter. A parsed JSON reply opens
 * CardAnalyticsResultActivty with the JSON, the CombData and the joined ids, and any failure shows
 * a toast instead. The row's more button opens CombCardRankMoreActivity for that stage.
 */
package com.bravorio.toolbox.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.config.BundleKey;
import com.bravorio.toolbox.config.URLS;
import com.bravorio.toolbox.module.CardData;
import com.bravorio.toolbox.module.CombData;
import com.bravorio.toolbox.module.CombRankDataList;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.utils.DataReportParams;
import com.bravorio.toolbox.utils.DataReportUtil;
import com.bravorio.toolbox.view.activtiy.CardAnalyticsResultActivty;
import com.bravorio.toolbox.view.activtiy.CombCardRankMoreActivity;
import com.garrofen.utils.AsyncImageLoader;
import com.garrofen.utils.ToastUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class CardCombRankAdapter extends BaseAdapter {
	CombRankDataList mDateList;
	ArrayList<CardData> mCardDataList ;
	
	Context mContext;
	public String[] mSelectedIdList;
	
	public CardCombRankAdapter(Context mContent, CombRankDataList date) {
		this.mContext = mContent;
		this.mDateList = date;
		// Loads every card once, so rows can resolve card ids by list position without reloading.
		mCardDataList = CardContentProvider.getAllCardInfo(mContext);
	}

	@Override
	public int getCount() {
		// The row count is fixed at eight, whatever mDateList holds, so getStageData must answer
		// for positions 0 through 7.
		return 8;
	}



	/**
	 * Returns the combinations of one stage. setDateByView picks one of them by the item view's
	 * tag.
	 */
	public ArrayList<CombData> getItem(int position) {
		
		return mDateList.getStageData(position) ;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public class ViewHolder{
		public View item1;
		public View item2;
		public View item3;
		
		public TextView titleView;
		public Button moreButton;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.view_stage_card_comb_item, null);
			holder.item1 = convertView.findViewById(R.id.item1);
			holder.item2 = convertView.findViewById(R.id.item2);
			holder.item3 = convertView.findViewById(R.id.item3);
			
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.moreButton = (Button) convertView.findViewById(R.id.more_comb);
			
			// The tags 0, 1 and 2 are set only when a row is inflated. A recycled row keeps them,
			// and setDateByView reads them to choose the first, second or third combination.
			holder.item1.setTag(0);
			holder.item2.setTag(1);
			holder.item3.setTag(2);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The title shows the 1-based stage, so position 0 reads as stage 1.
		holder.titleView.setText(String.format(mContext.getString(R.string.list_itemview_text_title), position + 1 ));
		
		Button comb_name_1 = (Button) holder.item1.findViewById(R.id.comb_name);
		Button card_number_1 = (Button) holder.item1.findViewById(R.id.card_number);
		card_number_1.setText("1");
		
		Button comb_name_2 = (Button) holder.item2.findViewById(R.id.comb_name);
		Button card_number_2 = (Button) holder.item2.findViewById(R.id.card_number);
		card_number_2.setText("2");
		
		Button comb_name_3 = (Button) holder.item3.findViewById(R.id.comb_name);
		Button card_number_3 = (Button) holder.item3.findViewById(R.id.card_number);
		card_number_3.setText("3");
		
		
		
		// Backgrounds and rank numbers are set again on every bind, so a recycled row never keeps
		// another row's look.
		card_number_1.setBackgroundResource(R.drawable.rank_number_1);
		comb_name_1.setBackgroundResource(R.drawable.card_comb_number_1);
		card_number_2.setBackgroundResource(R.drawable.rank_number_2);
		comb_name_2.setBackgroundResource(R.drawable.card_comb_number_2);
		card_number_3.setBackgroundResource(R.drawable.rank_number_3);
		comb_name_3.setBackgroundResource(R.drawable.card_comb_number_3);
		
		setDateByView(holder.item1, position);
		setDateByView(holder.item2, position);
		setDateByView(holder.item3, position);
		
		// A new listener is set on each bind so that a recycled row opens the stage it now shows.
		holder.moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext,CombCardRankMoreActivity.class);
				// The stage goes out as the zero-based position in string form: the third row
				// sends "2".
				intent.putExtra("stage", position+"");
				mContext.startActivity(intent);
				DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_CardAnalyzer_CardGroupRanking_Click_More);
			}
		});
		
		return convertView;
	}
	
	public void setDateByView(View itemView,int position){
		ImageView item1 = (ImageView) itemView.findViewById(R.id.card_item_1);
		ImageView item2 = (ImageView) itemView.findViewById(R.id.card_item_2);
		ImageView item3 = (ImageView) itemView.findViewById(R.id.card_item_3);
		ImageView item4 = (ImageView) itemView.findViewById(R.id.card_item_4);
		ImageView item5 = (ImageView) itemView.findViewById(R.id.card_item_5);
		ImageView item6 = (ImageView) itemView.findViewById(R.id.card_item_6);
		ImageView item7 = (ImageView) itemView.findViewById(R.id.card_item_7);
		ImageView item8 = (ImageView) itemView.findViewById(R.id.card_item_8);
		
		TextView win_rate_text = (TextView) itemView.findViewById(R.id.win_rate_text);
		Button moreButton = (Button) itemView.findViewById(R.id.look_more);
		// The tag selects the combination within this stage. Tag 2 takes index 2, so each stage
		// needs at least three combinations.
		final CombData mCombData = getItem(position).get(Integer.parseInt(itemView.getTag().toString()));
		win_rate_text.setText(mCombData.getWin_rate());
		
		// The listener captures this combination's CombData, so the request and the result screen
		// use the ids of the combination that was tapped.
		moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				uploadCards(mCombData.getDataList(),mCombData);
				DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_CardAnalyzer_CardGroupRanking_Click_Detail);
			}
		});
		
		// Each combination must carry at least eight ids. Each id is parsed as an int and used as
		// a 1-based index into the full card list.
		for (int i = 0; i < 8; i++) {
			int cardIndex = Integer.parseInt(mCombData.getDataList()[i]);
			// Id "5" maps to mCardDataList.get(4). An id of 0 or one above the list size throws.
			CardData cardData  = mCardDataList.get(cardIndex-1);
			ImageView mImageView = null;
			
			// Maps loop step i to one of the eight image slots in order: i = 0 fills card_item_1.
			switch (i+1) {
			case 1:
				mImageView = item1;
				break;
			case 2:
				mImageView = item2;

				break;
			case 3:
				mImageView = item3;

				break;
			case 4:
				mImageView = item4;

				break;
			case 5:
				mImageView = item5;

				break;
			case 6:
				mImageView = item6;

				break;
			case 7:
				mImageView = item7;

				break;

			case 8:
				mImageView = item8;

				break;
			}
			if(mImageView != null){
				// The icon path is the card pictures folder plus the card's icon name. The gray
				// drawable shows until the image is set.
				AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_CARDS_PATH + cardData.getIcon(), mImageView, R.drawable.bg_default_gray_solid_corner);
			}
		}
		
	}
	
	
	/**
	 * A Handler built with no looper uses the looper of the creating thread, so messages from the
	 * worker thread are handled on that thread.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 101:
				// This case runs only after the reply parsed as JSON. It forwards the
				// re-serialized JSON under CARD_ANALYTICS_RESULT_JSON.
				Intent intent = new Intent(mContext,CardAnalyticsResultActivty.class);
				intent.putExtra(BundleKey.CARD_ANALYTICS_RESULT_JSON, msg.getData().getString("content"));
				
				 Bundle bundle=new Bundle();
				 // msg.obj holds the tapped CombData, and the cast needs it to be Serializable.
				 bundle.putSerializable("mdata",(Serializable)msg.obj);//序列化,要注意转化(Serializable)
			   intent.putExtra("mBundle", bundle);
				
				
				// Joins the ids with a trailing comma: {"5","12"} becomes "5,12,". They are the ids
				// this reply was asked for, carried by its message.
				String ids = "";
				for (String id : msg.getData().getStringArray("ids")) {
					ids += id +",";
				}
				
				intent.putExtra(BundleKey.CARD_ANALYTICS_CARD_IDS, ids);
				
				mContext.startActivity(intent);
				break;
			case 102:
				// In this case msg.obj holds the network error text from the worker thread.
				ToastUtils.show((String) msg.obj);
				break;
			}
		};
	};
	/**
	 * Runs the request on a new thread, because Android does not allow network calls on the main
	 * thread. The ids go with the reply's message so the handler forwards the ones asked for.
	 */
	public void uploadCards(final String[] mSelectedIdList,final CombData mCombData){
		// Keeps the last requested ids in the public field as well as passing them to the thread.
		this.mSelectedIdList = mSelectedIdList;
		Thread t = new Thread(){
			@Override
			public void run() {
				HttpClient httpClient = new DefaultHttpClient();
				
				StringBuilder sb = new StringBuilder();
				String url = URLS.URL_ANALYTICS;
				// Appends one ids[] pair per id, each followed by "&": {"5","12"} adds
				// "ids[]=5&ids[]=12&" to URL_ANALYTICS.
				for (String id : mSelectedIdList) {
					url += "ids[]="+id+"&";
				}
					HttpGet myget = new HttpGet(url);
				try {
					HttpResponse httpResponse = httpClient.execute(myget);
					// Reads the whole body line by line into sb. The line breaks are dropped,
					// which does not affect JSON parsing.
					BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
					String line = reader.readLine();
					while(line != null){
						sb.append(line);
						line = reader.readLine();
					}

					// Parsing here means a body that is not JSON throws and goes to the failure
					// message, not to the result screen.
					JSONObject obj = new JSONObject(sb.toString());
					Message msg = new Message();
					msg.what = 101;
					
					
					msg.obj = mCombData;
					
					Bundle bundle = new Bundle();
					bundle.putString("content", obj.toString());
					bundle.putStringArray("ids", mSelectedIdList);
					msg.setData(bundle);
					mHandler.sendMessage(msg);

					
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = 102;
					msg.obj = mContext.getString(R.string.net_exception_tip);
					mHandler.sendMessage(msg);
					
				} finally {
					// Shuts the client's connection manager down on both the success and the
					// failure path.
					httpClient.getConnectionManager().shutdown();
				}
			}
		};
		t.start();
	}

}
