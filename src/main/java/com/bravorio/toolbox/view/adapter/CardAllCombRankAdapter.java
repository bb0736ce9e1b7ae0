/*
 * Lists card combinations, each with a rank badge, a win rate and eight card icons. Tapping the
 * "more" button sends the combination's card ids to an analytics URL on a background thread. The
 * reply is handed to mHandler, which opens the result screen with the JSON, the combination and
 * the comma-joined ids. If anything fails, mHandler shows a network-error toast. Card ids index
 * into the full card list loaded once in the constructor.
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
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.view.activtiy.CardAnalyticsResultActivty;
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

public class CardAllCombRankAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<CombData> mDateList;
	ArrayList<CardData> mCardDataList;
	public CardAllCombRankAdapter(Context context,ArrayList<CombData> list){
		this.mContext = context;
		this.mDateList = list;
		// Loaded once here. Card id n is read at index n-1.
		this.mCardDataList =CardContentProvider.getAllCardInfo(mContext);
	}
	
	@Override
	public int getCount() {
		return mDateList.size();
	}

	@Override
	public CombData getItem(int position) {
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
			convertView = View.inflate(mContext, R.layout.view_card_comb_item, null);
			holder.moreButton=(Button) convertView.findViewById(R.id.look_more);
			holder.item1 = (ImageView) convertView.findViewById(R.id.card_item_1);
			holder.item2 = (ImageView) convertView.findViewById(R.id.card_item_2);
			holder.item3 = (ImageView) convertView.findViewById(R.id.card_item_3);
			holder.item4 = (ImageView) convertView.findViewById(R.id.card_item_4);
			holder.item5 = (ImageView) convertView.findViewById(R.id.card_item_5);
			holder.item6 = (ImageView) convertView.findViewById(R.id.card_item_6);
			holder.item7 = (ImageView) convertView.findViewById(R.id.card_item_7);
			holder.item8 = (ImageView) convertView.findViewById(R.id.card_item_8);
			holder.win_rate_text=(TextView) convertView.findViewById(R.id.win_rate_text);
			holder.comb_name = (Button) convertView.findViewById(R.id.comb_name);
			holder.comb_number = (Button) convertView.findViewById(R.id.card_number);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Rows 1 to 3 get their own badge and name backgrounds. Every later row gets the shared
		// "other" backgrounds and its one-based number, for example "4" for position 3.
		switch (position+1) {
		case 1:
			holder.comb_name.setBackgroundResource(R.drawable.card_comb_number_1);
			holder.comb_number.setBackgroundResource(R.drawable.rank_number_1);
			holder.comb_number.setText("1");
			break;

		case 2:
			holder.comb_name.setBackgroundResource(R.drawable.card_comb_number_2);
			holder.comb_number.setBackgroundResource(R.drawable.rank_number_2);
			holder.comb_number.setText("2");
			break;
		case 3:
			holder.comb_name.setBackgroundResource(R.drawable.card_comb_number_3);
			holder.comb_number.setBackgroundResource(R.drawable.rank_number_3);
			holder.comb_number.setText("3");
			break;
		default:
			holder.comb_name.setBackgroundResource(R.drawable.card_comb_number_other);
			holder.comb_number.setBackgroundResource(R.drawable.rank_number_other);
			holder.comb_number.setText((position+1)+"");
			break;
		}
		final CombData mCombData=getItem(position);
		holder.win_rate_text.setText(mCombData.getWin_rate());
		// Every combination must hold at least eight ids. Each must parse as an integer from 1 up
		// to the card count, otherwise parseInt or get throws.
		for (int i = 0; i < 8; i++) {
			int mCombId = Integer.parseInt(mCombData.getDataList()[i]);
			// Ids are one-based, so id 1 maps to index 0.
			CardData mCardData = mCardDataList.get(mCombId-1);
			ImageView mImageView = null;
			switch (i+1) {
			case 1:
				mImageView = holder.item1;
				break;
			case 2:
				mImageView = holder.item2;
				break;
			case 3:
				mImageView = holder.item3;
				break;
			case 4:
				mImageView = holder.item4;
				break;
			case 5:
				mImageView = holder.item5;
				break;
			case 6:
				mImageView = holder.item6;
				break;
			case 7:
				mImageView = holder.item7;
				break;
			case 8:
				mImageView = holder.item8;
				break;

			default:
				break;				
			}
			// The null check covers the default branch, which cannot be reached for i from 0 to 7.
			if(mImageView != null)
				AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_CARDS_PATH + mCardData.getIcon(), mImageView, R.drawable.bg_default_gray_solid_corner);
			// The listener is set again on each pass. Every binding captures this row's
			// combination, so a tap sends that combination's ids.
			holder.moreButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					uploadCards(mCombData.getDataList(), mCombData);			
				}
			});
		}
		return convertView;
	}

	Handler mHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 101 carries the JSON text and the ids in the bundle and the CombData in obj.
			// Message 102 carries a toast string in obj.
			case 101://json解析成功，进入详情界面
				Intent intent = new Intent(mContext, CardAnalyticsResultActivty.class);
				intent.putExtra(BundleKey.CARD_ANALYTICS_RESULT_JSON, msg.getData().getString("content"));
				Bundle bundle = new Bundle();
				bundle.putSerializable("mdata", (Serializable) msg.obj);
				intent.putExtra("mBundle", bundle);
				// The ids are joined with a trailing comma, for example {"3","17"} gives "3,17,".
				String card_ids ="";
				// The ids this reply was asked for, carried by its message.
				for (String card_id : msg.getData().getStringArray("ids")) {
					card_ids+=card_id+",";
				}
				intent.putExtra(BundleKey.CARD_ANALYTICS_CARD_IDS, card_ids);
				mContext.startActivity(intent);

				break;
			case 102:
				ToastUtils.show((String) msg.obj);
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Stores the ids in mSelectedIdList, then does the request on a new thread so the network call
	 * stays off the caller's thread. Results come back only through mHandler messages.
	 */
	public void uploadCards(final String[] mSelectedIdList,final CombData mCombData){
		this.mSelectedIdList = mSelectedIdList;
		Thread t =new Thread(){
			@Override
			public void run() {
				HttpClient client=new DefaultHttpClient();
				StringBuilder builder =new StringBuilder();
				String url = URLS.URL_ANALYTICS;
				for (String id : mSelectedIdList) {
					// Each id adds "ids[]=<id>&" to the base URL, for example ids 3 and 17 add
					// "ids[]=3&ids[]=17&". The base URL must already end where parameters can
					// begin.
					url += "ids[]="+id+"&";
				}
				
				HttpGet myget=new HttpGet(url);
				try {
					HttpResponse response = client.execute(myget);
					BufferedReader reader=new BufferedReader(new InputStreamReader(response.getEntity().getContent()));  
					String line=reader.readLine();  
					while(line!=null){  
						builder.append(line);  
						line=reader.readLine();  
					}
					// Parsing here rejects a reply that is not a JSON object before the result
					// screen opens. The object's string form is what gets forwarded.
					JSONObject obj=new JSONObject(builder.toString());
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
					// Runs on success and on failure, so the client's connections are released
					// either way.
					client.getConnectionManager().shutdown();
				}
			}
		};
		t.start();
	}
	/**
	 * Holds the ids of the latest uploadCards call. The handler reads the ids carried in each
	 * message instead.
	 */
	public String[] mSelectedIdList;
	/**
	 * Caches a row's views so recycled rows skip findViewById.
	 */
	public class ViewHolder{
		public ImageView item1;
		public ImageView item2;
		public ImageView item3;
		public ImageView item4;
		public ImageView item5;
		public ImageView item6;
		public ImageView item7;
		public ImageView item8;
		public TextView win_rate_text;
		public Button comb_name,comb_number;
		public Button moreButton;
	}
}
