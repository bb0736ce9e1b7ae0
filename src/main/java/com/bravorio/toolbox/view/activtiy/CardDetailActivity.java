/*
 * Shows one card's detail screen, looked up by the card ID passed in the launching Intent and
 * loaded through CardContentProvider. onCreate quits early when the ID or card is missing;
 * otherwise it runs initViews, setViews and setDataLayout in that order. The attributes go into
 * two-per-row sub-layouts, and a level SeekBar rewrites the per-level increase labels that
 * setDataLayout collects in mValueChangeTextList. Matching and countering cards are shown with
 * their rates, and tapping one opens another instance of this screen. A stage button opens
 * StageSelectDialogActivity for a result, and onActivityResult stores the chosen stage in
 * stageIndex and redraws the win-rate figures through setWinRate.
 */
package com.bravorio.toolbox.view.activtiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
import com.bravorio.toolbox.base.CRTApplication;
import com.bravorio.toolbox.config.BundleKey;
import com.bravorio.toolbox.module.CardData;
import com.bravorio.toolbox.module.CardMatch;
import com.bravorio.toolbox.module.CardWinRateData;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.view.dialog.StageSelectDialogActivity;
import com.garrofen.utils.AsyncImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;

public class CardDetailActivity extends BaseActivity{
	
	ImageView mCardIcon;
	TextView mCardName,mCardGetway,mCardEffect,mCardSkills;
	SeekBar mLevelBar;
	TextView mLevelText;
	View mLevelUp,mLevelDown,mAttributeLayout;
	LinearLayout mCardDataLayout;
	ImageView mMatchIcon1,mMatchIcon2,mBearIcon1,mBearIcon2;
	TextView mMatchCardName1,mMatchCardName2;
	TextView mMatchCardDes1,mMatchCardDes2;
	TextView mBearCardName1,mBearCardName2;
	TextView mBearCardDes1,mBearCardDes2;
	/**
	 * Win-rate statistics views, filled by setWinRate for the current stageIndex and refilled
	 * whenever the stage changes.
	 */
	TextView winningRage,showingRage,averageLevel,maxLevel,threeStarsWinRate,twoStarsWinRate,oneStarsWinRate,drawRate;
	
	CardData mData;
	String mCardId;
	/**
	 * Increase labels of attributes whose value is a per-level list. Each view's id is set to its
	 * attribute index. The list is created in initViews, filled in setDataLayout and read by the
	 * SeekBar listener.
	 */
	ArrayList<TextView> mValueChangeTextList;
	Context mContext;
	/**
	 * Card IDs for match 1, match 2, bear 1 and bear 2, paired with des1 to des4. Each stays empty
	 * when the match data has fewer entries.
	 */
	String id1="",id2="",id3="",id4="";
	String des1="",des2="",des3="",des4="";
	Button stageSelectButton;
	TextView apperRate_1,apperRate_2,bearRate_1,bearRate_2;
	/**
	 * Stage whose win-rate statistics are shown. It starts from way2get and is replaced by the
	 * dialog's choice.
	 */
	int stageIndex = 1;// 1 = 训练营
	/**
	 * Lowest stage the card can come from, parsed once from way2get. It limits which stages the
	 * selection dialog offers.
	 */
	int fromWay2get = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_card_detail);
		
		mContext = this;
		
		// Without a card ID, or with an ID that resolves to no card, the screen shows a toast and
		// finishes. The return stops view setup from touching a null mData.
		if(!getIntent().hasExtra(BundleKey.CARD_ID)){
			showShortToast("数据解析错误");
			finish();
			return;
		}
		
		mCardId = getIntent().getStringExtra(BundleKey.CARD_ID);
		mData = CardContentProvider.getCardInfoById(mCardId,mContext);
		if(mData==null){
			showShortToast("数据解析错误");
			finish();
			return;
		}
		
		// initViews must run first, because setViews and setDataLayout use the looked-up views and
		// the list it creates.
		initViews();
		setViews();
		setDataLayout();
		
	}
	
	/**
	 * Number of rows is the attribute count divided by two, rounded up. For example, 5 attributes
	 * give 5/2 = 2, plus 1 for the remainder, so 3 rows, and the third row shows only its left
	 * half.
	 */
	public void setDataLayout(){
		int count = mData.getAttribute().size()/2;
		if(mData.getAttribute().size() % 2!=0){
			count++;
		}
		for(int i = 0;i<count;i++){
			View dataLayout = View.inflate(this, R.layout.subview_card_detail_attribute, null);
			// Each row is 30 dp tall, converted to pixels with CRTApplication.mDp. A 10 dp top
			// margin is added to every row except the first.
			LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) (30*CRTApplication.mDp));
			if(i!=0){
				mlp.topMargin = (int) (10 * CRTApplication.mDp);
			}
			mCardDataLayout.addView(dataLayout,mlp);
			ImageView image1 =(ImageView) dataLayout.findViewById(R.id.image1);
			TextView type1 =(TextView) dataLayout.findViewById(R.id.type1);
			TextView value1 =(TextView) dataLayout.findViewById(R.id.value1);
			TextView value1up =(TextView) dataLayout.findViewById(R.id.value1_up); 
			View layout2 = dataLayout.findViewById(R.id.layout2);
			ImageView image2 =(ImageView) dataLayout.findViewById(R.id.image2);
			TextView type2 =(TextView) dataLayout.findViewById(R.id.type2);
			TextView value2 =(TextView) dataLayout.findViewById(R.id.value2);
			TextView value2up =(TextView) dataLayout.findViewById(R.id.value2_up);
			type1.setText(mData.getAttribute().get(i*2).getName());
			// The shown value is picked in a fixed order: a non-null per-level list (shows index
			// 0, the level-1 value, and registers the increase label), a non-zero int, a non-null
			// string, an int min-max range when both ends are non-zero, then the first elements of
			// the min and max lists. Because these are else-if branches, a non-null but empty list
			// leaves the text blank even if later fields are set.
			if(mData.getAttribute().get(i*2).getValue()!=null){
				if(mData.getAttribute().get(i*2).getValue().size()!=0){
					value1.setText(mData.getAttribute().get(i*2).getValue().get(0)+"");
					// The view id stores the attribute index (i*2 here, i*2+1 for the right half),
					// so the SeekBar listener can find this attribute's value list.
					value1up.setId(i*2);
					mValueChangeTextList.add(value1up);
				}
			}else if(mData.getAttribute().get(i*2).getValue_int()!=0){
				if(mData.getAttribute().get(i*2).getValue_int()!=0){
					 value1.setText(mData.getAttribute().get(i*2).getValue_int()+"");
				}
			}else if(mData.getAttribute().get(i*2).getValue_string()!=null){
				 if(mData.getAttribute().get(i*2).getValue_string()!=null){
					 value1.setText(mData.getAttribute().get(i*2).getValue_string()+"");
				 }
			}else if(mData.getAttribute().get(i*2).getValue_max_int()!=0&&mData.getAttribute().get(i*2).getValue_min_int()!=0){
				value1.setText(mData.getAttribute().get(i*2).getValue_min_int()+"-"+mData.getAttribute().get(i*2).getValue_max_int());
			}else if(mData.getAttribute().get(i*2).getValue_max()!=null&&mData.getAttribute().get(i*2).getValue_min()!=null){
				if(mData.getAttribute().get(i*2).getValue_max().size()!=0&&!(mData.getAttribute().get(i*2).getValue_min().size()==0)){
					value1.setText(mData.getAttribute().get(i*2).getValue_min().get(0)+"-"+mData.getAttribute().get(i*2).getValue_max().get(0));
				}
			}
			// The unit is appended after whichever branch set the text, and also when no branch
			// set anything.
			if(mData.getAttribute().get(i*2).getUint()!=null){
				value1.setText(value1.getText().toString()+mData.getAttribute().get(i*2).getUint());
				Log.e("UINT", value1.getText().toString());
			}
			AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_ATTR_PATH+mData.getAttribute().get(i*2).getPic(), image1,R.drawable.bg_default_gray_solid_corner);
			// When the attribute count is odd, the last row has no second attribute. INVISIBLE
			// keeps that half's space so the left half keeps its width.
			if(mData.getAttribute().size()<=i*2+1){
				layout2.setVisibility(View.INVISIBLE);
			}else{
				AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_ATTR_PATH+mData.getAttribute().get(i*2+1).getPic(), image2,R.drawable.bg_default_gray_solid_corner);
				type2.setText(mData.getAttribute().get(i*2+1).getName());
				// Same selection order as the left half, applied to attribute i*2+1.
				if(mData.getAttribute().get(i*2+1).getValue()!=null){
					if(mData.getAttribute().get(i*2+1).getValue().size()!=0){
						value2.setText(mData.getAttribute().get(i*2+1).getValue().get(0)+"");
						value2up.setId(i*2+1);
						mValueChangeTextList.add(value2up);
					}
				}else if(mData.getAttribute().get(i*2+1).getValue_int()!=0){
					if(mData.getAttribute().get(i*2+1).getValue_int()!=0){
						 value2.setText(mData.getAttribute().get(i*2+1).getValue_int()+"");
					}
				}else if(mData.getAttribute().get(i*2+1).getValue_string()!=null){
					 if(mData.getAttribute().get(i*2+1).getValue_string()!=null){
						 value2.setText(mData.getAttribute().get(i*2+1).getValue_string()+"");
					 }
				}else if(mData.getAttribute().get(i*2+1).getValue_max_int()!=0&&mData.getAttribute().get(i*2+1).getValue_min_int()!=0){
					value2.setText(mData.getAttribute().get(i*2+1).getValue_min_int()+"-"+mData.getAttribute().get(i*2+1).getValue_max_int());
				}else if(mData.getAttribute().get(i*2+1).getValue_max()!=null&&mData.getAttribute().get(i*2+1).getValue_min()!=null){
					if(mData.getAttribute().get(i*2+1).getValue_max().size()!=0&&!(mData.getAttribute().get(i*2+1).getValue_min().size()==0)){
						value2.setText(mData.getAttribute().get(i*2+1).getValue_min().get(0)+"-"+mData.getAttribute().get(i*2+1).getValue_max().get(0));
					}
				}
				if(mData.getAttribute().get(i*2+1).getUint()!=null){
					value2.setText(value2.getText().toString()+mData.getAttribute().get(i*2+1).getUint());
					Log.e("UINT", value2.getText().toString());
				}
			}
		}
	}
	
	private void initViews(){
		mCardIcon = (ImageView)findViewById(R.id.card_icon);
		mCardName = (TextView)findViewById(R.id.card_name);
		mCardGetway = (TextView)findViewById(R.id.get_card);
		mCardEffect = (TextView)findViewById(R.id.card_effect);
		mCardSkills = (TextView)findViewById(R.id.card_skill);
		mLevelBar = (SeekBar)findViewById(R.id.level_bar);
		mLevelText = (TextView)findViewById(R.id.card_level);
		mLevelUp = findViewById(R.id.level_up);
		mLevelDown = findViewById(R.id.level_down);
		mCardDataLayout = (LinearLayout)findViewById(R.id.card_data_layout);
		mValueChangeTextList = new ArrayList<TextView>();
		mMatchIcon1 = (ImageView)findViewById(R.id.match_card_1);
		mMatchIcon2 = (ImageView)findViewById(R.id.match_card_2);
		mBearIcon1 = (ImageView)findViewById(R.id.bear_card_1);
		mBearIcon2 = (ImageView)findViewById(R.id.bear_card_2);
		mMatchCardName1 = (TextView)findViewById(R.id.match_card_name_1);
		mMatchCardName2 = (TextView)findViewById(R.id.match_card_name_2);
		mMatchCardDes1 = (TextView)findViewById(R.id.match_card_des_1);
		mMatchCardDes2 = (TextView)findViewById(R.id.match_card_des_2);
		mBearCardName1 = (TextView)findViewById(R.id.bear_card_name_1);
		mBearCardName2 = (TextView)findViewById(R.id.bear_card_name_2);
		mBearCardDes1 = (TextView)findViewById(R.id.bear_card_des_1);
		mBearCardDes2 = (TextView)findViewById(R.id.bear_card_des_2);
		winningRage = (TextView)findViewById(R.id.current_winrage);
		showingRage = (TextView)findViewById(R.id.current_showrage);
		averageLevel = (TextView)findViewById(R.id.average_level);
		maxLevel = (TextView)findViewById(R.id.max_level);
		threeStarsWinRate = (TextView)findViewById(R.id.three_stars_data);
		twoStarsWinRate = (TextView)findViewById(R.id.two_stars_data);
		oneStarsWinRate = (TextView)findViewById(R.id.one_stars_data);
		drawRate = (TextView)findViewById(R.id.tie_data);
		stageSelectButton = (Button)findViewById(R.id.stage_button_select);
		apperRate_1 = (TextView)findViewById(R.id.match_card_win_rate_1);
		apperRate_2 = (TextView)findViewById(R.id.match_card_win_rate_2);
		bearRate_1 = (TextView)findViewById(R.id.bear_card_win_rate_1);
		bearRate_2 = (TextView)findViewById(R.id.bear_card_win_rate_2);
	}
	
	private void setViews(){
		
		mCardName.setText(mData.getName());
		mCardGetway.setText(mData.getWay2get());
		String way2get = mData.getWay2get();
		// way2get is either the fixed label, which maps to stage 1, or a stage number followed by
		// a suffix. The suffix is removed and the rest parsed, so "3阶竞技场" gives 3. Any other text
		// makes Integer.parseInt throw NumberFormatException.
		if(way2get.equals("训练营")){
			stageIndex = 1;
			fromWay2get = 1;
			stageSelectButton.setText("A"+(stageIndex));
		}else{
			stageIndex = Integer.parseInt(way2get.replace("阶竞技场", ""));
			fromWay2get = stageIndex;
			stageSelectButton.setText("A"+(stageIndex));
		}
		mCardEffect.setText("卡牌效果："+mData.getDescription());
		mCardSkills.setText(mData.getName());
		mCardSkills.setText("");
		// Each skill becomes its own bullet line, each ending in a newline.
		for(String skill : mData.getSkill()){
			mCardSkills.append("●"+skill+"\n");
		}
		
		AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_CARDS_PATH+mData.getIcon(), mCardIcon,R.drawable.bg_default_gray_solid_corner);
		// Progress is zero-based and shown as progress+1. For example, max_level 10 gives a range
		// of 0–9 shown as levels 1–10.
		mLevelBar.setMax(mData.getMax_level()-1);
		mLevelUp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// SeekBar.setProgress clamps to 0..max, so the plus and minus buttons cannot step
				// outside the level range.
				mLevelBar.setProgress(mLevelBar.getProgress()+1);
			}
		});
		mLevelDown.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mLevelBar.setProgress(mLevelBar.getProgress()-1);
			}
		});
		mLevelBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				mLevelText.setText(progress+1+"");
				for(TextView text : mValueChangeTextList){
					// At level 1 there is no increase, so every increase label is cleared.
					if(progress==0){
						text.setText("");
					}else{
						// the view id holds the attribute index
						int position = text.getId();
						// Floats are used if either the current level's value or the base value
						// contains a dot; the difference is formatted to one decimal. Base "10"
						// and level "12.5" show "+2.5". Otherwise integers are subtracted, so base
						// "100" and level "130" show "+30".
						if(mData.getAttribute().get(position).getValue().get(progress).contains(".")||mData.getAttribute().get(position).getValue().get(0).contains(".")){
							float value1 = Float.parseFloat(mData.getAttribute().get(position).getValue().get(progress));
							float value2 = Float.parseFloat(mData.getAttribute().get(position).getValue().get(0));
							DecimalFormat decimalFormat=new DecimalFormat("0.0");
							text.setText("+"+decimalFormat.format((value1-value2)));
						}else{
							int value1 = Integer.parseInt(mData.getAttribute().get(position).getValue().get(progress));
							int value2 = Integer.parseInt(mData.getAttribute().get(position).getValue().get(0));
							text.setText("+"+((value1-value2)));
						}
					}
				}
			}
		});
		
		// Each match or bear entry is a card ID, optionally followed by "zxc" and a description.
		// Splitting on "zxc" gives the ID in value[0] and the description in value[1] when
		// present. Only the first two entries of each list are used.
		CardMatch match = CardContentProvider.getCardMatch(mCardId,mContext);
		if(match.getMatch_ids().size()>0){
			String [] value = match.getMatch_ids().get(0).split("zxc");
			id1 = value[0];
			if(value.length>1){
				des1 = value[1];
			}
		}
		if(match.getMatch_ids().size()>1){
			String [] value = match.getMatch_ids().get(1).split("zxc");
			id2 = value[0];
			if(value.length>1){
				des2 = value[1];
			}
		}
		if(match.getBear_ids().size()>0){
			String [] value = match.getBear_ids().get(0).split("zxc");
			id3 = value[0];
			if(value.length>1){
				des3 = value[1];
			}
		}
		if(match.getBear_ids().size()>1){
			String [] value = match.getBear_ids().get(1).split("zxc");
			id4 = value[0];
			if(value.length>1){
				des4 = value[1];
			}
		}
		mMatchCardDes1.setText(des1);
		mMatchCardDes2.setText(des2);
		mBearCardDes1.setText(des3);
		mBearCardDes2.setText(des4);
		mMatchCardName1.setText(CardContentProvider.getCardInfoById(id1,mContext).getName());
		mMatchCardName2.setText(CardContentProvider.getCardInfoById(id2,mContext).getName());
		mBearCardName1.setText(CardContentProvider.getCardInfoById(id3,mContext).getName());
		mBearCardName2.setText(CardContentProvider.getCardInfoById(id4,mContext).getName());
		
		// Rates are looked up by the pair of this card's ID and the other card's ID. A
		// JSONException is only printed, and any rate after the failing call is not set.
		try {
			
			apperRate_1.setText(CardContentProvider.getApperDataByID(mCardId, id1));
			apperRate_2.setText(CardContentProvider.getApperDataByID(mCardId, id2));

			bearRate_1.setText(CardContentProvider.getApperDataByID(mCardId, id3));
			// The caption for the second bear card's rate is hidden when there is no second bear
			// card.
			if(id4.equals("")){
				findViewById(R.id.bear_card_win_rate_2_text).setVisibility(View.GONE);
			}
			bearRate_2.setText(CardContentProvider.getApperDataByID(mCardId, id4));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The match and bear icons load with a null placeholder, unlike the main card icon.
		AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_CARDS_PATH+CardContentProvider.getCardInfoById(id1,mContext).getIcon(), mMatchIcon1,null);
		AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_CARDS_PATH+CardContentProvider.getCardInfoById(id2,mContext).getIcon(), mMatchIcon2,null);
		AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_CARDS_PATH+CardContentProvider.getCardInfoById(id3,mContext).getIcon(), mBearIcon1,null);
		AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_CARDS_PATH+CardContentProvider.getCardInfoById(id4,mContext).getIcon(), mBearIcon2,null);
		
		// Each match or bear icon opens a new instance of this screen for that card, on top of the
		// current one.
		mMatchIcon1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CardDetailActivity.this,CardDetailActivity.class);
				intent.putExtra(BundleKey.CARD_ID, id1);
				startActivity(intent);
			}
		});
		
		mMatchIcon2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CardDetailActivity.this,CardDetailActivity.class);
				intent.putExtra(BundleKey.CARD_ID, id2);
				startActivity(intent);
			}
		});
		
		mBearIcon1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CardDetailActivity.this,CardDetailActivity.class);
				intent.putExtra(BundleKey.CARD_ID, id3);
				startActivity(intent);
			}
		});
		
		mBearIcon2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CardDetailActivity.this,CardDetailActivity.class);
				intent.putExtra(BundleKey.CARD_ID, id4);
				startActivity(intent);
			}
		});
		
		stageSelectButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CardDetailActivity.this,StageSelectDialogActivity.class);
				// Offers stages from the card's acquisition stage up to A8; for example,
				// fromWay2get 3 offers A3–A8. Values outside 1–8 fall to default and keep the full
				// A1–A8 list.
				String [] param = new String[]{"A1","A2","A3","A4","A5","A6","A7","A8"};
				switch (fromWay2get) {
				case 1://训练营
					param = new String[]{"A1","A2","A3","A4","A5","A6","A7","A8"};
					break;
				case 2://2阶
					param = new String[]{"A2","A3","A4","A5","A6","A7","A8"};
					break;
				case 3://3阶
					param = new String[]{"A3","A4","A5","A6","A7","A8"};
					break;
				case 4://4 阶
					param = new String[]{"A4","A5","A6","A7","A8"};
					break;
				case 5:// 5阶
					param = new String[]{"A5","A6","A7","A8"};
					break;
				case 6:
					param = new String[]{"A6","A7","A8"};
					break;
				case 7:
					param = new String[]{"A7","A8"};
					break;
				case 8:
					param = new String[]{"A8"};
					break;
				default:
					break;
				}
				intent.putExtra(BundleKey.STRING_ARRAY_PARAM,param);
				// Request code 101. onActivityResult checks for a result code of 101, not the
				// request code.
				startActivityForResult(intent, 101);
			}
		});
		// Shows statistics for the initial stage taken from way2get.
		setWinRate();
	}
	
	/**
	 * Reads the statistics for stageIndex from mData. When that stage has no data, the views keep
	 * their previous text, which is layout defaults on first call or the last stage shown.
	 */
	public void setWinRate(){
		CardWinRateData cardWinRateData = mData.getCardWinRateDataByStage(stageIndex);
		if(cardWinRateData!=null){
			winningRage.setText(cardWinRateData.getWin_rate());
			showingRage.setText(cardWinRateData.getAppear_rate());
			averageLevel.setText(cardWinRateData.getAve_level());
			maxLevel.setText(cardWinRateData.getTop_level());
			// The star-level win rates and the draw rate are shown in parentheses.
			threeStarsWinRate.setText("("+cardWinRateData.getThree_star_win_rate()+")");
			twoStarsWinRate.setText("("+cardWinRateData.getTwo_star_win_rate()+")");
			oneStarsWinRate.setText("("+cardWinRateData.getOne_star_win_rate()+")");
			drawRate.setText("("+cardWinRateData.getDraw_rate()+")");
		}
	}

	public void onClickBack(View view){
		finish();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("CardDetailActivity", "resultCode: "+resultCode);
		// The dialog's choice arrives in the "item" extra as a label "A1" to "A8". An unmatched
		// label leaves stageIndex unchanged, but the button and statistics are still redrawn.
		if(resultCode==101){
			String Item = data.getStringExtra("item");
			if(Item.equals("A1")){
				stageIndex = 1;
			}else if(Item.equals("A2")){
				stageIndex = 2;
			}else if(Item.equals("A3")){
				stageIndex = 3;
			}else if(Item.equals("A4")){
				stageIndex = 4;
			}else if(Item.equals("A5")){
				stageIndex = 5;
			}else if(Item.equals("A6")){
				stageIndex = 6;
			}else if(Item.equals("A7")){
				stageIndex = 7;
			}else if(Item.equals("A8")){
				stageIndex = 8;
			}
			Log.e("CardDetailActivity", "stageIndex:"+stageIndex);
			stageSelectButton.setText("A"+(stageIndex));
			setWinRate();
		}
		// Passed to the base class after this screen's own handling.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
