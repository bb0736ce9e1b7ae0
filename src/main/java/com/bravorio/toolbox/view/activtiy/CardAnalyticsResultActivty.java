/*
 * Shows the result of an eight-card deck analysis. onCreate reads the result JSON, the
 * comma-separated card ids, an optional detail text and an optional CombData from the launching
 * Intent, and closes the screen if a required piece is missing. initView binds the widgets and,
 * when a CombData arrived, reveals the stage and win-rate layers. parseJson turns the four card
 * arrays of the result into CardData lists. setView then fills the deck row, the average cost, the
 * advice text and up to four tappable icons per list. The calls must run in that order:
 * IS_DEFINE_MODE must be set before initView, and mAdviceText and the lists must be filled before
 * setView reads them.
 */
package com.bravorio.toolbox.view.activtiy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
import com.bravorio.toolbox.config.BundleKey;
import com.bravorio.toolbox.module.CardData;
import com.bravorio.toolbox.module.CombData;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.garrofen.utils.AsyncImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is written during onCreate and its helpers and only read afterwards, except from the
 * click listeners set up in setView.
 */
public class CardAnalyticsResultActivty extends BaseActivity {

	/**
	 * Parsed from the CARD_ANALYTICS_RESULT_JSON extra; parseJson reads only its "data" object.
	 */
	JSONObject mResultJson;
	TextView mConsumeTextView;
	TextView mAdviceTextView;
	String mAdviceText;
	/**
	 * Mean of the Ss values of the listed cards, always divided by eight; see setView.
	 */
	float mCunsume;
	/**
	 * Raw comma-separated card ids; setView needs at least eight entries or it closes the screen.
	 */
	String mSelectedCard;
	

	/**
	 * These win-rate and stage views are written only in define mode.
	 */
	TextView winningRage;
	TextView threeStarsWinRate;
	TextView twoStarsWinRate;
	TextView oneStarsWinRate;
	TextView drawRate;
	TextView stageText;
	/**
	 * Non-null exactly when IS_DEFINE_MODE is true, so setView can read it without a null check.
	 */
	CombData mCombData;
	View curent_stage_text_layer;
	View winratelayer;
	View win_rate_layer;
	/**
	 * Deck cards in the order their ids appear in mSelectedCard; index i feeds deck slot i+1.
	 */
	ArrayList<CardData> mSelectedCardDataList = new ArrayList<CardData>();
	/**
	 * Filled from the "force" JSON array and shown in the zhuli_card slots.
	 */
	ArrayList<CardData> mSuppressedCardDataList = new ArrayList<CardData>();
	/**
	 * Filled from the "weak" JSON array and shown in the weak_card slots.
	 */
	ArrayList<CardData> mWeakCardDataList = new ArrayList<CardData>();//作弱的卡
	/**
	 * Filled from the "replaced" JSON array and shown in the replace_card slots.
	 */
	ArrayList<CardData> mReplaceCardDataList = new ArrayList<CardData>();
	/**
	 * Filled from the "suppressed" JSON array and shown in the force_card slots.
	 */
	ArrayList<CardData> mForceCardDataList = new ArrayList<CardData>();

	/**
	 * Eight deck slots; each image pairs with the name view of the same number.
	 */
	ImageView mCardsImg1;
	ImageView mCardsImg2;
	ImageView mCardsImg3;
	ImageView mCardsImg4;
	ImageView mCardsImg5;
	ImageView mCardsImg6;
	ImageView mCardsImg7;
	ImageView mCardsImg8;
	TextView mCardsName1;
	TextView mCardsName2;
	TextView mCardsName3;
	TextView mCardsName4;
	TextView mCardsName5;
	TextView mCardsName6;
	TextView mCardsName7;
	TextView mCardsName8;
	/**
	 * Each analysis section has four image/name pairs, so list entries past the fourth are never
	 * shown.
	 */
	ImageView mZhuliCardsImg1;
	ImageView mZhuliCardsImg2;
	ImageView mZhuliCardsImg3;
	ImageView mZhuliCardsImg4;
	TextView mZhuliCardsName1;
	TextView mZhuliCardsName2;
	TextView mZhuliCardsName3;
	TextView mZhuliCardsName4;
	ImageView mForceCardsImg1;
	ImageView mForceCardsImg2;
	ImageView mForceCardsImg3;
	ImageView mForceCardsImg4;
	TextView mForceCardsName1;
	TextView mForceCardsName2;
	TextView mForceCardsName3;
	TextView mForceCardsName4;
	ImageView mWeakCardsImg1;
	ImageView mWeakCardsImg2;
	ImageView mWeakCardsImg3;
	ImageView mWeakCardsImg4;
	TextView mWeakCardsName1;
	TextView mWeakCardsName2;
	TextView mWeakCardsName3;
	TextView mWeakCardsName4;
	ImageView mReplacedCardsImg1;
	ImageView mReplacedCardsImg2;
	ImageView mReplacedCardsImg3;
	ImageView mReplacedCardsImg4;
	TextView mReplacedCardsName1;
	TextView mReplacedCardsName2;
	TextView mReplacedCardsName3;
	TextView mReplacedCardsName4;
	
	

	
	
	 /**
	  * True only when the Intent's "mBundle" bundle holds a CombData; it gates both the layer
	  * visibility in initView and the win-rate text in setView.
	  */
	 boolean IS_DEFINE_MODE =false;
	/**
	 * When non-null, this text replaces the evaluation text in the advice view.
	 */
	String detailString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//默认状态下 是不走这段逻辑
		IS_DEFINE_MODE = false;
		detailString=null;
		
		// The layout must be inflated before initView, because each findViewById call searches it.
		setContentView(R.layout.view_analytics_card_result);
		// 数据模式

		
		if (getIntent().hasExtra(BundleKey.CARD_ANALYTICS_RESULT_JSON)) {
			try {
				
				// A malformed string throws JSONException, which is handled below by closing the
				// screen.
				mResultJson = new JSONObject(getIntent().getStringExtra(
						BundleKey.CARD_ANALYTICS_RESULT_JSON));
				
				
				// An absent bundle, or one without a CombData under "mdata", leaves the screen in
				// the normal mode.
				Bundle bundle = getIntent().getBundleExtra("mBundle");
				if (bundle != null) {
					mCombData = (CombData) bundle.getSerializable("mdata");
						if (mCombData != null) {
							//说明是定义模式
							IS_DEFINE_MODE = true;
							
						}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// finish only schedules the close, so the return is needed to stop initView and
				// setView from running without data.
				finish();
				return;
			}
		} else {
			finish();
			return;
		}

		// Without the card ids there is no deck to show, so this extra is required just like the
		// result JSON.
		if (getIntent().hasExtra(BundleKey.CARD_ANALYTICS_CARD_IDS))
			mSelectedCard = getIntent().getStringExtra(
					BundleKey.CARD_ANALYTICS_CARD_IDS);
		else {
			finish();
			return;
		}
		
		
		// Optional; when it is absent the evaluation from the JSON is shown instead.
		if(getIntent().hasExtra(BundleKey.CARD_ANALYTICS_CARD_DETAIL)){
			
			detailString = getIntent().getStringExtra(BundleKey.CARD_ANALYTICS_CARD_DETAIL);
			
		}
		

		// Runs after IS_DEFINE_MODE is final, because initView uses it to decide which layers to
		// make visible.
		initView();

		try {
			// A JSONException here is only logged. mAdviceText is set before any array is read, so
			// a missing array still lets the screen open. For example, with "data" and
			// "evaluation" present but no "weak" key, all four lists stay empty and only the deck
			// and advice are filled.
			parseJson();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// without "data" or its evaluation there is no analysis to show: closed like a malformed result
		if (mAdviceText == null) {
			finish();
			return;
		}

		setView();

	}

	/**
	 * Reads the "data" object of mResultJson. It takes "evaluation" into mAdviceText, then builds
	 * one CardData per entry of the four arrays by looking each id up through CardContentProvider.
	 * All four arrays are fetched before any loop runs, so a missing array empties every list. An
	 * entry that is not an object stops parsing partway: for example, a bad third "weak" entry
	 * leaves two weak cards and no replaced cards.
	 */
	private void parseJson() throws JSONException {
		// getJSONObject throws when "data" is missing, which leaves mAdviceText null and makes
		// onCreate close the screen.
		JSONObject dataJson = mResultJson.getJSONObject("data");
		mAdviceText = dataJson.getString("evaluation");
		JSONArray suppressedArray = dataJson.getJSONArray("suppressed");
		JSONArray forceArray = dataJson.getJSONArray("force");
		JSONArray weakArray = dataJson.getJSONArray("weak");
		JSONArray replacedArray = dataJson.getJSONArray("replaced");

		int i = 0;
		
		
		// Each "suppressed" entry goes into mForceCardDataList, so it is shown in the force_card
		// slots.
		for (i = 0; i < suppressedArray.length(); i++) {
			JSONObject entry = suppressedArray.getJSONObject(i);
			CardData data = new CardData();
			// A missing or non-numeric "kpbh" gives 0, so the card is looked up under the id "0";
			// the string concatenation turns the int into the string id the lookup takes.
			data.setId(entry.optInt("kpbh", 0)+"");
			// The card is looked up twice, once for the icon and once for the name.
			data.setIcon(CardContentProvider.getCardInfoById(data.getId(), mContext).getIcon());
			data.setName(CardContentProvider.getCardInfoById(data.getId(), mContext).getName());
			mForceCardDataList.add(data);
		}
		
		//*  加入效果强的卡的 icon 和id 
		
		for (i = 0; i < forceArray.length(); i++) {
			JSONObject entry = forceArray.getJSONObject(i);
			CardData data = new CardData();
			data.setId(entry.optInt("kpbh", 0)+"");
			data.setIcon(CardContentProvider.getCardInfoById(data.getId(), mContext).getIcon());
			data.setName(CardContentProvider.getCardInfoById(data.getId(), mContext).getName());
			mSuppressedCardDataList.add(data);
		}
		
		//加入作用弱的卡的 icon 和id 
		for (i = 0; i < weakArray.length(); i++) {
			JSONObject entry = weakArray.getJSONObject(i);
			CardData data = new CardData();
			data.setId(entry.optInt("kpbh", 0)+"");
			data.setIcon(CardContentProvider.getCardInfoById(data.getId(), mContext).getIcon());
			data.setName(CardContentProvider.getCardInfoById(data.getId(), mContext).getName());
			//加入作用弱的列表
			mWeakCardDataList.add(data);
		}
		
		//加入替换的卡的 icon 和id 
		for (i = 0; i < replacedArray.length(); i++) {
			JSONObject entry = replacedArray.getJSONObject(i);
			CardData data = new CardData();
			data.setId(entry.optInt("kpbh", 0)+"");
			data.setIcon(CardContentProvider.getCardInfoById(data.getId(), mContext).getIcon());
			data.setName(CardContentProvider.getCardInfoById(data.getId(), mContext).getName());
			//加入替换的列表
			mReplaceCardDataList.add(data);
		}
	

	}

	/**
	 * Closes the screen; a public method taking one View is the form Android's android:onClick
	 * layout attribute calls.
	 */
	public void onClickBack(View v) {
		finish();
	}

	/**
	 * Binds every widget the screen writes to; setView assumes each of these lookups has already
	 * run.
	 */
	private void initView() {
		mConsumeTextView = (TextView) findViewById(R.id.consume);
		mAdviceTextView = (TextView) findViewById(R.id.advice);

		mCardsImg1 = (ImageView) findViewById(R.id.analytics_card_1);
		mCardsImg2 = (ImageView) findViewById(R.id.analytics_card_2);
		mCardsImg3 = (ImageView) findViewById(R.id.analytics_card_3);
		mCardsImg4 = (ImageView) findViewById(R.id.analytics_card_4);
		mCardsImg5 = (ImageView) findViewById(R.id.analytics_card_5);
		mCardsImg6 = (ImageView) findViewById(R.id.analytics_card_6);
		mCardsImg7 = (ImageView) findViewById(R.id.analytics_card_7);
		mCardsImg8 = (ImageView) findViewById(R.id.analytics_card_8);
		mCardsName1 = (TextView) findViewById(R.id.analytics_card_name_1);
		mCardsName2 = (TextView) findViewById(R.id.analytics_card_name_2);
		mCardsName3 = (TextView) findViewById(R.id.analytics_card_name_3);
		mCardsName4 = (TextView) findViewById(R.id.analytics_card_name_4);
		mCardsName5 = (TextView) findViewById(R.id.analytics_card_name_5);
		mCardsName6 = (TextView) findViewById(R.id.analytics_card_name_6);
		mCardsName7 = (TextView) findViewById(R.id.analytics_card_name_7);
		mCardsName8 = (TextView) findViewById(R.id.analytics_card_name_8);
		
		
		// The zhuli slots display mSuppressedCardDataList, which holds the "force" entries.
		mZhuliCardsImg1 = (ImageView) findViewById(R.id.zhuli_card_1);
		mZhuliCardsImg2 = (ImageView) findViewById(R.id.zhuli_card_2);
		mZhuliCardsImg3 = (ImageView) findViewById(R.id.zhuli_card_3);
		mZhuliCardsImg4 = (ImageView) findViewById(R.id.zhuli_card_4);
		mZhuliCardsName1 = (TextView) findViewById(R.id.zhuli_card_name_1);
		mZhuliCardsName2 = (TextView) findViewById(R.id.zhuli_card_name_2);
		mZhuliCardsName3 = (TextView) findViewById(R.id.zhuli_card_name_3);
		mZhuliCardsName4 = (TextView) findViewById(R.id.zhuli_card_name_4);
		
		// The force slots display mForceCardDataList, which holds the "suppressed" entries.
		mForceCardsImg1 = (ImageView) findViewById(R.id.force_card_1);
		mForceCardsImg2 = (ImageView) findViewById(R.id.force_card_2);
		mForceCardsImg3 = (ImageView) findViewById(R.id.force_card_3);
		mForceCardsImg4 = (ImageView) findViewById(R.id.force_card_4);
		mForceCardsName1 = (TextView) findViewById(R.id.force_card_name_1);
		mForceCardsName2 = (TextView) findViewById(R.id.force_card_name_2);
		mForceCardsName3 = (TextView) findViewById(R.id.force_card_name_3);
		mForceCardsName4 = (TextView) findViewById(R.id.force_card_name_4);
		
		mWeakCardsImg1 = (ImageView) findViewById(R.id.weak_card_1);
		mWeakCardsImg2 = (ImageView) findViewById(R.id.weak_card_2);
		mWeakCardsImg3 = (ImageView) findViewById(R.id.weak_card_3);
		mWeakCardsImg4 = (ImageView) findViewById(R.id.weak_card_4);
		mWeakCardsName1 = (TextView) findViewById(R.id.weak_card_name_1);
		mWeakCardsName2 = (TextView) findViewById(R.id.weak_card_name_2);
		mWeakCardsName3 = (TextView) findViewById(R.id.weak_card_name_3);
		mWeakCardsName4 = (TextView) findViewById(R.id.weak_card_name_4);
		
		mReplacedCardsImg1 = (ImageView) findViewById(R.id.replace_card_1);
		mReplacedCardsImg2 = (ImageView) findViewById(R.id.replace_card_2);
		mReplacedCardsImg3 = (ImageView) findViewById(R.id.replace_card_3);
		mReplacedCardsImg4 = (ImageView) findViewById(R.id.replace_card_4);
		mReplacedCardsName1 = (TextView) findViewById(R.id.replace_card_name_1);
		mReplacedCardsName2 = (TextView) findViewById(R.id.replace_card_name_2);
		mReplacedCardsName3 = (TextView) findViewById(R.id.replace_card_name_3);
		mReplacedCardsName4 = (TextView) findViewById(R.id.replace_card_name_4);


		
		winningRage = (TextView) findViewById(R.id.current_winrage);
		threeStarsWinRate  = (TextView) findViewById(R.id.three_stars_data);
		twoStarsWinRate =(TextView) findViewById(R.id.two_stars_data);
		oneStarsWinRate =(TextView) findViewById(R.id.one_stars_data);
		drawRate = (TextView) findViewById(R.id.tie_data);
		stageText = (TextView) findViewById(R.id.stage_button_select);
		curent_stage_text_layer = findViewById(R.id.curent_stage_text_layer);
		winratelayer=  findViewById(R.id.winratelayer);
		win_rate_layer= findViewById(R.id.win_rate_layer);
		
	
		// Only makes the layers visible; in the normal mode their visibility stays as the layout
		// sets it.
		if(IS_DEFINE_MODE){
			
			curent_stage_text_layer.setVisibility(View.VISIBLE);
			winratelayer.setVisibility(View.VISIBLE);
			win_rate_layer.setVisibility(View.VISIBLE);

			
		}
		
		
		
	}

	/**
	 * Fills the views from the parsed data: define-mode stats, then the eight deck cards with
	 * their mean cost, then the advice text, then up to four icons for each analysis list. It
	 * closes the screen when fewer than eight ids were passed.
	 */
	private void setView() {

		
		if(IS_DEFINE_MODE){
			
			stageText.setText(mCombData.getStage()); 
			winningRage.setText(mCombData.getWin_rate());
			// Each star and draw rate is wrapped in parentheses, so a value v appears as "(v)".
			threeStarsWinRate.setText("(" + mCombData.getThree_star_win_rate() + ")");
			twoStarsWinRate.setText("(" + mCombData.getTwo_star_win_rate() + ")");
			oneStarsWinRate.setText("(" + mCombData.getOne_star_win_rate() + ")");
			drawRate.setText("(" + mCombData.getDraw_rate() + ")");
			
		}
		
		
		// Splitting on commas means an id string of "a,b" gives two entries and closes the screen
		// below.
		String[] ids = mSelectedCard.split(",");

		// The define-mode texts above are already written at this point, but the screen closes
		// before the deck is shown.
		if (ids.length < 8) {
			finish();
			return;
		}

		// Every id is looked up and summed, including any past the eighth, although only the first
		// eight are displayed.
		int cunsume = 0;
		for (String id : ids) {
			CardData data = CardContentProvider.getCardInfoById(id, mContext);
			mSelectedCardDataList.add(data);
			cunsume += data.getSs();
		}

		// The divisor is fixed at 8.0 whatever the id count. Eight cards whose Ss values sum to 30
		// give 3.75.
		mCunsume = (float) (cunsume / 8.0);
		// The ".00" pattern needs no integer digit, so 3.75 shows as "3.75" and a mean of 0.75
		// shows as ".75".
		DecimalFormat decimalFormat = new DecimalFormat(".00");
		mConsumeTextView.setText(decimalFormat.format(mCunsume));

		// A fixed bracketed sentence is removed wherever it occurs in the evaluation; this cleaned
		// text is what shows when no detail text was passed.
		mAdviceText = mAdviceText.replace("【本页分析由示例工作室独家研发】", "");

		mAdviceTextView.setText(mAdviceText);
		
		
		//这样就覆盖掉之前的了
		if(detailString!=null){
			
			
			mAdviceTextView.setText(detailString);
			
		}
	

		// Each deck image is loaded from CardContentProvider.CARD_PICS_CARDS_PATH plus the card's
		// icon name, and the gray drawable resource is passed along with every load.
		AsyncImageLoader
				.getInstance()
				.setItemSrcAsync(
						CardContentProvider.CARD_PICS_CARDS_PATH
								+ mSelectedCardDataList.get(0).getIcon(),
						mCardsImg1, R.drawable.bg_default_gray_solid_corner);
		
		AsyncImageLoader
		.getInstance()
		.setItemSrcAsync(
				CardContentProvider.CARD_PICS_CARDS_PATH
						+ mSelectedCardDataList.get(1).getIcon(),
				mCardsImg2, R.drawable.bg_default_gray_solid_corner);
		
		AsyncImageLoader
		.getInstance()
		.setItemSrcAsync(
				CardContentProvider.CARD_PICS_CARDS_PATH
						+ mSelectedCardDataList.get(2).getIcon(),
				mCardsImg3, R.drawable.bg_default_gray_solid_corner);
		
		AsyncImageLoader
		.getInstance()
		.setItemSrcAsync(
				CardContentProvider.CARD_PICS_CARDS_PATH
						+ mSelectedCardDataList.get(3).getIcon(),
				mCardsImg4, R.drawable.bg_default_gray_solid_corner);
		
		AsyncImageLoader
		.getInstance()
		.setItemSrcAsync(
				CardContentProvider.CARD_PICS_CARDS_PATH
						+ mSelectedCardDataList.get(4).getIcon(),
				mCardsImg5, R.drawable.bg_default_gray_solid_corner);
		
		AsyncImageLoader
		.getInstance()
		.setItemSrcAsync(
				CardContentProvider.CARD_PICS_CARDS_PATH
						+ mSelectedCardDataList.get(5).getIcon(),
				mCardsImg6, R.drawable.bg_default_gray_solid_corner);
		
		AsyncImageLoader
		.getInstance()
		.setItemSrcAsync(
				CardContentProvider.CARD_PICS_CARDS_PATH
						+ mSelectedCardDataList.get(6).getIcon(),
				mCardsImg7, R.drawable.bg_default_gray_solid_corner);
		
		AsyncImageLoader
		.getInstance()
		.setItemSrcAsync(
				CardContentProvider.CARD_PICS_CARDS_PATH
						+ mSelectedCardDataList.get(7).getIcon(),
				mCardsImg8, R.drawable.bg_default_gray_solid_corner);
		
		// The names come from the same lookup results, so name n always matches image n.
		mCardsName1.setText(mSelectedCardDataList.get(0).getName());
		mCardsName2.setText(mSelectedCardDataList.get(1).getName());
		mCardsName3.setText(mSelectedCardDataList.get(2).getName());
		mCardsName4.setText(mSelectedCardDataList.get(3).getName());
		mCardsName5.setText(mSelectedCardDataList.get(4).getName());
		mCardsName6.setText(mSelectedCardDataList.get(5).getName());
		mCardsName7.setText(mSelectedCardDataList.get(6).getName());
		mCardsName8.setText(mSelectedCardDataList.get(7).getName());
		

		// Each slot below is filled only when its list has that many entries. Unfilled slots keep
		// what the layout gives them and get no click listener.
		if(mSuppressedCardDataList.size()!=0){
		
		AsyncImageLoader
		.getInstance()
		.setItemSrcAsync(
				CardContentProvider.CARD_PICS_CARDS_PATH
						+ mSuppressedCardDataList.get(0).getIcon(),
						mZhuliCardsImg1, R.drawable.bg_default_gray_solid_corner);
		mZhuliCardsName1.setText(mSuppressedCardDataList.get(0).getName());
		
		// The listener reads the list when it is tapped, not when it is set; the lists are not
		// changed after parseJson, so index 0 still points to the same card.
		mZhuliCardsImg1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Opens the detail screen with the card's string id under BundleKey.CARD_ID, the
				// same pattern every slot listener below follows.
				Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
				intent.putExtra(BundleKey.CARD_ID, mSuppressedCardDataList.get(0).getId());
				startActivity(intent);
				
				
			}
		});
		}
		
		
		if(mSuppressedCardDataList.size()>1){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mSuppressedCardDataList.get(1).getIcon(),
							mZhuliCardsImg2, R.drawable.bg_default_gray_solid_corner);
			mZhuliCardsName2.setText(mSuppressedCardDataList.get(1).getName());
			
			mZhuliCardsImg2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mSuppressedCardDataList.get(1).getId());
					startActivity(intent);
					
				}
			});
			
			
			
		}
		
		if(mSuppressedCardDataList.size()>2){
			
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mSuppressedCardDataList.get(2).getIcon(),
							mZhuliCardsImg3, R.drawable.bg_default_gray_solid_corner);
			
			mZhuliCardsName3.setText(mSuppressedCardDataList.get(2).getName());
			
			mZhuliCardsImg3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mSuppressedCardDataList.get(2).getId());
					startActivity(intent);
				}
			});
			
			
		}
		
		if(mSuppressedCardDataList.size()>3){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mSuppressedCardDataList.get(3).getIcon(),
							mZhuliCardsImg4, R.drawable.bg_default_gray_solid_corner);
			mZhuliCardsName4.setText(mSuppressedCardDataList.get(3).getName());
			
			mZhuliCardsImg4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mSuppressedCardDataList.get(3).getId());
					startActivity(intent);
				}
			});
			
		}
		
		// The force section shows up to four entries taken from the "suppressed" array.
		if(mForceCardDataList.size()>0){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mForceCardDataList.get(0).getIcon(),
							mForceCardsImg1, R.drawable.bg_default_gray_solid_corner);
			
			mForceCardsName1.setText(mForceCardDataList.get(0).getName());
			
			
			mForceCardsImg1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mForceCardDataList.get(0).getId());
					startActivity(intent);
				}
			});
			
		}
		
		if(mForceCardDataList.size()>1){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mForceCardDataList.get(1).getIcon(),
							mForceCardsImg2, R.drawable.bg_default_gray_solid_corner);
			
			mForceCardsName2.setText(mForceCardDataList.get(1).getName());
			
			mForceCardsImg2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mForceCardDataList.get(1).getId());
					startActivity(intent);
				}
			});
			
		}
		
		if(mForceCardDataList.size()>2){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mForceCardDataList.get(2).getIcon(),
							mForceCardsImg3, R.drawable.bg_default_gray_solid_corner);
			
			mForceCardsName3.setText(mForceCardDataList.get(2).getName());
			
			mForceCardsImg3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mForceCardDataList.get(2).getId());
					startActivity(intent);
				}
			});
			
		}
		
		if(mForceCardDataList.size()>3){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mForceCardDataList.get(3).getIcon(),
							mForceCardsImg4, R.drawable.bg_default_gray_solid_corner);
			
			mForceCardsName4.setText(mForceCardDataList.get(3).getName());
			
			mForceCardsImg4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mForceCardDataList.get(3).getId());
					startActivity(intent);
				}
			});
			
		}
		
		// The weak section shows up to four entries of mWeakCardDataList in JSON order.
		if(mWeakCardDataList.size()>0){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mWeakCardDataList.get(0).getIcon(),
							mWeakCardsImg1, R.drawable.bg_default_gray_solid_corner);
			
			mWeakCardsName1.setText(mWeakCardDataList.get(0).getName());
			
			
			mWeakCardsImg1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mWeakCardDataList.get(0).getId());
					startActivity(intent);
					// Only the first weak slot also logs the tapped id, at error level and under
					// its own tag.
					Log.e("mWeakCardsName1", mWeakCardDataList.get(0).getId()+"");
				}
			});
			
		}
		
		if(mWeakCardDataList.size()>1){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mWeakCardDataList.get(1).getIcon(),
							mWeakCardsImg2, R.drawable.bg_default_gray_solid_corner);
			
			mWeakCardsName2.setText(mWeakCardDataList.get(1).getName());
			
			mWeakCardsImg2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mWeakCardDataList.get(1).getId());
					startActivity(intent);
				}
			});
			
		}
		
		if(mWeakCardDataList.size()>2){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mWeakCardDataList.get(2).getIcon(),
							mWeakCardsImg3, R.drawable.bg_default_gray_solid_corner);
			
			mWeakCardsName3.setText(mWeakCardDataList.get(2).getName());
			
			mWeakCardsImg3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mWeakCardDataList.get(2).getId());
					startActivity(intent);
				}
			});
			
		}
		
		if(mWeakCardDataList.size()>3){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mWeakCardDataList.get(3).getIcon(),
							mWeakCardsImg4, R.drawable.bg_default_gray_solid_corner);
			
			mWeakCardsName4.setText(mWeakCardDataList.get(3).getName());
			
			mWeakCardsImg4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mWeakCardDataList.get(3).getId());
					startActivity(intent);
				}
			});
			
		}
		
		// The replaced section shows up to four entries of mReplaceCardDataList, following the
		// same rules as the other sections.
		if(mReplaceCardDataList.size()>0){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mReplaceCardDataList.get(0).getIcon(),
							mReplacedCardsImg1, R.drawable.bg_default_gray_solid_corner);
			
			mReplacedCardsName1.setText(mReplaceCardDataList.get(0).getName());
			
			
			mReplacedCardsImg1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mReplaceCardDataList.get(0).getId());
					startActivity(intent);
					
					
				}
			});
			
		}
		
		
		if(mReplaceCardDataList.size()>1){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+mReplaceCardDataList.get(1).getIcon(),
							mReplacedCardsImg2, R.drawable.bg_default_gray_solid_corner);
			
			mReplacedCardsName2.setText(mReplaceCardDataList.get(1).getName());
			
			mReplacedCardsImg2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mReplaceCardDataList.get(1).getId());
					startActivity(intent);
					
					
				}
			});
			
		}
		
	
		if(mReplaceCardDataList.size()>2){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mReplaceCardDataList.get(2).getIcon(),
							mReplacedCardsImg3, R.drawable.bg_default_gray_solid_corner);
			
			mReplacedCardsName3.setText(mReplaceCardDataList.get(2).getName());
			
			mReplacedCardsImg3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mReplaceCardDataList.get(2).getId());
					startActivity(intent);

					
					
				}
			});
			
		}
		
		if(mReplaceCardDataList.size()>3){
			
			AsyncImageLoader
			.getInstance()
			.setItemSrcAsync(
					CardContentProvider.CARD_PICS_CARDS_PATH
							+ mReplaceCardDataList.get(3).getIcon(),
							mReplacedCardsImg4, R.drawable.bg_default_gray_solid_corner);
			
			mReplacedCardsName4.setText(mReplaceCardDataList.get(3).getName());
			
			mReplacedCardsImg4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					Intent intent = new Intent(CardAnalyticsResultActivty.this, CardDetailActivity.class);
					intent.putExtra(BundleKey.CARD_ID, mReplaceCardDataList.get(3).getId());
					startActivity(intent);
					
					
				}
			});
			
		}

	}

}
