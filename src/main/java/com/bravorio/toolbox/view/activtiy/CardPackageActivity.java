/*
 * Shows a filterable grid of cards, lets the user build an eight-card deck by hand or from a
 * preset and send it for analysis, and shows three rank lists in a tab host. onCreate loads all
 * cards from CardContentProvider into mCardDataList, initView looks up the views, and setView
 * wires the listeners and adapters. The grid adapter draws whatever mCardDataList holds, so each
 * filter, stage change or mode switch replaces that list and calls notifyDataSetChanged. In
 * analytics mode, grid taps add ids to mSelectedIdList, which the eight slot images mirror.
 * stageIndex is shared by the stage tabs, the type and level filters and the preset panel, and
 * both preset parsing and the network reply reach the views through mHandler.
 */
package com.bravorio.toolbox.view.activtiy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.BaseActivity;
import com.bravorio.toolbox.config.BundleKey;
import com.bravorio.toolbox.config.URLS;
import com.bravorio.toolbox.module.CardData;
import com.bravorio.toolbox.module.CardGroup;
import com.bravorio.toolbox.module.CombData;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.utils.DataReportParams;
import com.bravorio.toolbox.utils.DataReportUtil;
import com.bravorio.toolbox.view.adapter.CardAllRankAdapter;
import com.bravorio.toolbox.view.adapter.CardCombRankAdapter;
import com.bravorio.toolbox.view.adapter.CardStageRankAdapter;
import com.bravorio.toolbox.view.adapter.StageSpinnerAdapter;
import com.bravorio.toolbox.view.dialog.AnalysisModeDialog;
import com.garrofen.utils.AsyncImageLoader;
import com.garrofen.utils.ToastUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class CardPackageActivity extends BaseActivity {

    /**
     * Message codes handled by mHandler: 101 fills and shows the preset panel, 102 starts the
     * result screen with a network reply, and 103 shows msg.obj as a toast.
     */
    static final int INIT_CARD_GROUP_VIEW = 101;
    static final int INIT_CARD_ANALYTICS_VIEW = 102;
    static final int SHOW_TOAST = 103;

    View mChoicebarView;

    View card_button_lineView;
    View rank_button_lineView;

    GridView mCardGridView;

    RadioGroup mTabGroup;
    TabHost mTabHost;
    LayoutInflater mLayoutInflater;

    ListView cardStageRankList;
    ListView cardAllRankList;
    ListView cardCombRankList;

    RadioGroup analyticsStageTabGroup;
    TextView explanationTextView;
    View mAnalyticsCardBtn;

    View mTypeMenuView;
    LinearLayout mTypeMenuLayout;
    TextView mMenuTypeAllBtn;
    TextView mMenuTypeArmyBtn;
    TextView mMenuTypeMagicBtn;
    TextView mMenuTypeBuildBtn;

    View mLevelMenuView;
    LinearLayout mLevelMenuLayout;
    TextView mMenuLevelAllBtn;
    TextView mMenuLevelNormalBtn;
    TextView mMenuLevelRareBtn;
    TextView mMenuLevelEpicBtn;
    TextView mMenuLevelLegendBtn;

    View mAnalyticsModeView;

    View mSetCardView;
    RadioGroup mCardGroupRadio;
    TextView mCardGroup1;
    TextView mCardGroup2;
    TextView mCardGroup3;
    TextView mCardGroup4;
    TextView mCardGroup5;

    View mSetCardBtn;
    View mResetCardBtn;

    TextView mAnalyticsOpen;
    View mAnalyticsClose;

    /**
     * Current filters, held as the localized strings from R.string; the menu handlers compare them
     * with getString(R.string.all) to choose between a single-filter query and a combined
     * type-and-level query.
     */
    String mSelectedType;
    String mSelectedLevel;

    CardGridViewAdapter mAdapter;

    /**
     * Backing list for CardGridViewAdapter. It is replaced rather than edited by every filter,
     * stage change and mode switch, so each replacement must be followed by notifyDataSetChanged
     * for the grid to match.
     */
    ArrayList<CardData> mCardDataList;

    /**
     * isAnalyticsModeOpen turns grid taps from opening the detail screen into adding the card to
     * the deck. isStageAnalyticsMode marks the stage-based mode, in which the all/all filter
     * choices load the cards of stageIndex instead of every card.
     */
    boolean isAnalyticsModeOpen = false;
    boolean isStageAnalyticsMode = false;

    /**
     * Deck ids in slot order: entry i is drawn in slot i of mSelecteCardList.
     * OnCardSelected(String) keeps it free of duplicates and no longer than the eight slots.
     */
    ArrayList<String> mSelectedIdList = new ArrayList<String>();
    /**
     * The eight slot images; setView tags each with its index so a tap can find the deck entry it
     * shows.
     */
    ArrayList<ImageView> mSelecteCardList = new ArrayList<ImageView>();

    /**
     * Preset decks parsed by getCardGroup; initSetCardGroupView reads them as consecutive blocks
     * of five per stage.
     */
    ArrayList<CardGroup> mCardGroupList = new ArrayList<CardGroup>();

    AnalysisModeDialog analysisModeDialog;

    Spinner resetStage;

    private final String[] stage_text = {"A1-A3", "A1-A3", "A1-A3", "A1-A3","A4","A5","A6","A7","A8"};

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_card_package);

        mContext = this;
        // The grid and the filters read this list, so a null result from the provider becomes an
        // empty list rather than reaching the adapter.
        mCardDataList = CardContentProvider.getAllCardInfo(mContext);
        if (mCardDataList == null) {
            mCardDataList = new ArrayList<CardData>();
        }

        // Both filters start at all, matching the two all buttons that initView colours as
        // selected.
        mSelectedType = getString(R.string.all);
        mSelectedLevel = getString(R.string.all);

        // initView must run before setView, which attaches listeners and adapters to the views it
        // looks up.
        initView();
        setView();
    }

    private void initView() {
        mCardGridView = (GridView) findViewById(R.id.gridview);
        mTypeMenuView = findViewById(R.id.type_menu_layout);
        mLevelMenuView = findViewById(R.id.level_menu_layout);
        mTypeMenuLayout = (LinearLayout) findViewById(R.id.type_menu_content_layout);
        mLevelMenuLayout = (LinearLayout) findViewById(R.id.level_menu_content_layout);
        mSetCardView = findViewById(R.id.set_card_layout);
        mAnalyticsModeView = findViewById(R.id.analytics_mode_layout);

        // Both overlays start hidden: the preset panel is shown through mHandler and the analytics
        // bar through OnAnalyticsOpen.
        mSetCardView.setVisibility(View.GONE);
        mAnalyticsModeView.setVisibility(View.GONE);

        mAnalyticsOpen = (TextView) findViewById(R.id.analytics_mode_open);
        mAnalyticsClose = findViewById(R.id.analytics_mode_close);

        // The order of these additions is the slot order, so the i-th view added shows
        // mSelectedIdList entry i.
        mSelecteCardList.add((ImageView) findViewById(R.id.selected_card_1));
        mSelecteCardList.add((ImageView) findViewById(R.id.selected_card_2));
        mSelecteCardList.add((ImageView) findViewById(R.id.selected_card_3));
        mSelecteCardList.add((ImageView) findViewById(R.id.selected_card_4));
        mSelecteCardList.add((ImageView) findViewById(R.id.selected_card_5));
        mSelecteCardList.add((ImageView) findViewById(R.id.selected_card_6));
        mSelecteCardList.add((ImageView) findViewById(R.id.selected_card_7));
        mSelecteCardList.add((ImageView) findViewById(R.id.selected_card_8));
        mSetCardBtn = findViewById(R.id.set_card_btn);
        mResetCardBtn = findViewById(R.id.reset_card_btn);
        mAnalyticsCardBtn = findViewById(R.id.analytics_card_btn);
        mCardGroup1 = (TextView) findViewById(R.id.card_1);
        mCardGroup2 = (TextView) findViewById(R.id.card_2);
        mCardGroup3 = (TextView) findViewById(R.id.card_3);
        mCardGroup4 = (TextView) findViewById(R.id.card_4);
        mCardGroup5 = (TextView) findViewById(R.id.card_5);

        mMenuLevelAllBtn = (TextView) findViewById(R.id.level_all_btn);
        mMenuLevelNormalBtn = (TextView) findViewById(R.id.level_normal_btn);
        mMenuLevelRareBtn = (TextView) findViewById(R.id.level_rare_btn);
        mMenuLevelEpicBtn = (TextView) findViewById(R.id.level_epic_btn);
        mMenuLevelLegendBtn = (TextView) findViewById(R.id.level_legend_btn);

        mMenuTypeAllBtn = (TextView) findViewById(R.id.type_all_btn);
        mMenuTypeArmyBtn = (TextView) findViewById(R.id.type_army_btn);
        mMenuTypeMagicBtn = (TextView) findViewById(R.id.type_magic_btn);
        mMenuTypeBuildBtn = (TextView) findViewById(R.id.type_build_btn);

        // Blue2 marks the chosen entry in each menu; the filter handlers move it and paint the
        // other entries White.
        mMenuLevelAllBtn.setTextColor(getResources().getColor(R.color.Blue2));
        mMenuTypeAllBtn.setTextColor(getResources().getColor(R.color.Blue2));

        mTabGroup = (RadioGroup) findViewById(R.id.tabGroup);
        mTabHost = (TabHost) findViewById(R.id.view_tabview_rank);
        mLayoutInflater = LayoutInflater.from(this);

        cardStageRankList = (ListView) findViewById(R.id.card_rank_1);
        cardAllRankList = (ListView) findViewById(R.id.card_rank_2);
        cardCombRankList = (ListView) findViewById(R.id.card_rank_3);
        card_button_lineView = findViewById(R.id.card_button_lineView);
        rank_button_lineView = findViewById(R.id.rank_button_lineView);
        analyticsStageTabGroup =(RadioGroup) findViewById(R.id.stageGroup);
        resetStage =(Spinner) findViewById(R.id.current_stage);
        explanationTextView = (TextView) findViewById(R.id.explanation);

        mChoicebarView = findViewById(R.id.choicebar);
    }

    /**
     * Builds the indicator for tab i, 1 to 3, with that tab's label; any other i leaves the
     * layout's own text.
     */
    private View getTabItemView(int i) {
        View view = mLayoutInflater.inflate(R.layout.view_tabitem_rank, null);
        TextView textView = (TextView) view.findViewById(R.id.text_rank_item);
        switch (i) {
            case 1:
                textView.setText("卡牌排行");
                break;
            case 2:
                textView.setText("卡牌总榜");
                break;
            case 3:
                textView.setText("卡组排行");
                break;
        }
        return view;
    }

    /**
     * Maps tab number 1 to 3 to its content container id in the layout; any other number gives 0.
     */
    private int getTabContentView(int i) {
        int res = 0;
        switch (i) {
            case 1:
                res = R.id.tab1;
                break;
            case 2:
                res = R.id.tab2;
                break;
            case 3:
                res = R.id.tab3;
                break;
        }
        return res;
    }

    private void setView() {
        mAdapter = new CardGridViewAdapter();
        mCardGridView.setAdapter(mAdapter);

        // Each grid cell carries its card id as its tag, set in getView. Outside analytics mode a
        // tap opens the detail screen for that id; inside it the id is added to the deck.
        mCardGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {
                if (!isAnalyticsModeOpen) {
                    Intent intent = new Intent(CardPackageActivity.this, CardDetailActivity.class);
                    intent.putExtra(BundleKey.CARD_ID, (String) view.getTag());
                    startActivity(intent);
                } else {
                    OnCardSelected((String) view.getTag());
                }
            }
        });


        // Offers the two analysis modes in a dialog: the first listener opens stage mode with
        // OnAnalyticsOpen(true), the second opens the mode without stages. Each closes the dialog
        // and logs its own event after switching.
        mAnalyticsOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_CardAnalyzer_Click_ShareMode);
                analysisModeDialog = new AnalysisModeDialog(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnAnalyticsOpen(true);
                        analysisModeDialog.cancel();
                        DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_CardAnalyzer_ShareMode_Click_ArenaCardGroupAnalysis);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnAnalyticsOpen(false);
                        analysisModeDialog.cancel();
                        DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_CardAnalyzer_ShareMode_Click_ComplexCardGroupAnalysis);
                    }
                });
                analysisModeDialog.show();
            }
        });
        mAnalyticsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnAnalyticsClose();
            }
        });
        // Parses the preset decks and shows the panel through mHandler. A JSONException is only
        // printed, so the panel stays hidden, while groups parsed before the error stay in
        // mCardGroupList.
        mSetCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getCardGroup();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Empties the deck and puts the default background back on all eight slots.
        mResetCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIdList.clear();
                for (int i = 0; i < mSelecteCardList.size(); i++) {
                    mSelecteCardList.get(i).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_gray_solid_corner));
                }
            }
        });
        // analyticsCardGroup checks for a full deck of eight before any request is made.
        mAnalyticsCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsCardGroup();
            }
        });

        // The five preset buttons share one pattern: the tag, set by initSetCardGroupView, indexes
        // mCardGroupList; that preset's ids replace the deck, all slots are redrawn,
        // CurrentCardGroup records the preset so the result screen can show its data, and the
        // panel closes.
        mCardGroup1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIdList.clear();
                mSelectedIdList.addAll(mCardGroupList.get((Integer) v.getTag()).getIds());
                CurrentCardGroup = mCardGroupList.get((Integer) v.getTag());
                OnCardSelected();
                mSetCardView.setVisibility(View.GONE);
            }
        });
        mCardGroup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIdList.clear();
                mSelectedIdList.addAll(mCardGroupList.get((Integer) v.getTag()).getIds());
                OnCardSelected();
                CurrentCardGroup = mCardGroupList.get((Integer) v.getTag());
                mSetCardView.setVisibility(View.GONE);
            }
        });
        mCardGroup3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIdList.clear();
                mSelectedIdList.addAll(mCardGroupList.get((Integer) v.getTag()).getIds());
                CurrentCardGroup = mCardGroupList.get((Integer) v.getTag());
                OnCardSelected();
                mSetCardView.setVisibility(View.GONE);
            }
        });
        mCardGroup4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIdList.clear();
                mSelectedIdList.addAll(mCardGroupList.get((Integer) v.getTag()).getIds());
                OnCardSelected();
                CurrentCardGroup = mCardGroupList.get((Integer) v.getTag());
                mSetCardView.setVisibility(View.GONE);
            }
        });
        mCardGroup5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIdList.clear();
                mSelectedIdList.addAll(mCardGroupList.get((Integer) v.getTag()).getIds());
                OnCardSelected();
                CurrentCardGroup = mCardGroupList.get((Integer) v.getTag());
                mSetCardView.setVisibility(View.GONE);
            }
        });
        // A tap on the dimmed area around the panel closes it.
        mSetCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSetCardView.setVisibility(View.GONE);
            }
        });
        // swallow clicks on the panel content so they don't close the overlay
        mSetCardView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mAnalyticsModeView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tapping filled slot n removes deck entry n, which shifts later ids one slot left, then
        // redraws every slot. With ids [a, b, c], tapping slot 1 leaves [a, c] and slot 2 returns
        // to the default background. Taps on empty slots do nothing.
        View.OnClickListener onClickSelectedCardListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (Integer) v.getTag();
                if (mSelectedIdList.size() > position) {
                    mSelectedIdList.remove(position);
                    OnCardSelected();
                }
            }
        };
        // Tags the slots 0 to 7 in list order for the listener above.
        int position = 0;
        for (ImageView view : mSelecteCardList) {
            view.setTag(position);
            view.setOnClickListener(onClickSelectedCardListener);
            position++;
        }

        // Switches between the card grid and the rank tabs. Showing the ranks greys out and
        // disables the analytics button and calls OnAnalyticsClose, which clears the deck and
        // reloads every card.
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.card_button:
                        mAnalyticsOpen.setClickable(true);
                        mAnalyticsOpen.setTextColor(Color.WHITE);
                        card_button_lineView.setVisibility(View.VISIBLE);
                        rank_button_lineView.setVisibility(View.GONE);
                        mCardGridView.setVisibility(View.VISIBLE);
                        mChoicebarView.setVisibility(View.VISIBLE);
                        mTabHost.setVisibility(View.GONE);
                        DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_CardAnalyzer_Click_CardList);
                        break;
                    case R.id.rank_button:
                        mAnalyticsOpen.setClickable(false);
                        mAnalyticsOpen.setTextColor(Color.GRAY);
                        rank_button_lineView.setVisibility(View.VISIBLE);
                        card_button_lineView.setVisibility(View.GONE);
                        mCardGridView.setVisibility(View.GONE);
                        mChoicebarView.setVisibility(View.GONE);
                        mTabHost.setVisibility(View.VISIBLE);
                        OnAnalyticsClose();
                        DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_CardAnalyzer_Click_Leaderboard);
                }
            }
        });

        // Stage tabs shown in stage mode. stage_1and3 maps to 3 and the others to their own
        // number, the values the provider and initSetCardGroupView accept; an unmatched id keeps
        // the current stageIndex. The grid reloads for that stage, and the deck and slots are
        // cleared.
        analyticsStageTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.stage_1and3: stageIndex=3; break;
				case R.id.stage4: stageIndex=4; break;
				case R.id.stage5: stageIndex=5; break;
				case R.id.stage6: stageIndex=6; break;
				case R.id.stage7: stageIndex=7; break;
				case R.id.stage8: stageIndex=8; break;
				default: break;
				}
				mCardDataList = CardContentProvider.getCardInfoByStage(mContext, stageIndex);
                mAdapter.notifyDataSetChanged();
                mSelectedIdList.clear();
                for (int i = 0; i < mSelecteCardList.size(); i++) {
                    mSelecteCardList.get(i).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_gray_solid_corner));
                }
			}
		});
        // A TabHost found by id needs setup() before addTab. Tabs get the tags "1" to "3", which
        // onTabChanged parses back to ints to pick the event to log.
        mTabHost.setup();
        for (int i = 1; i < 4; i++) {
            mTabHost.addTab(mTabHost.newTabSpec(i + "")
                    .setIndicator(getTabItemView(i))
                    .setContent(getTabContentView(i)));
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                Log.e("onTabChanged", "mTabHost: " + tabId);
                switch (Integer.parseInt(tabId)) {
                    case 1:
                        DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_CardAnalyzer_Click_Card_Stage_Rank);
                        break;
                    case 2:
                        DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_CardAnalyzer_Click_Card_All_Rank);
                        break;
                    case 3:
                        DataReportUtil.insertData(mContext, DataReportParams.CRB0X_EVENTID_CardAnalyzer_Click_Comb_All_Rank);
                        break;
                }
            }
        });
        
        // Spinner entries come from R.array.languages; position pos is matched to the pos-th child
        // of the stage radio group.
        final String[] mItems = getResources().getStringArray(R.array.languages);
        final ArrayList<String> pList = new ArrayList<String>();
        for (int i = 0; i < mItems.length; i++) {
            pList.add(mItems[i]);
        }
        final StageSpinnerAdapter adapter = new StageSpinnerAdapter(mContext, pList);
        resetStage.setAdapter(adapter);
        resetStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                // Checking the radio button at the same position runs the stage listener when that
                // button was not already checked, which reloads the grid and clears the deck.
                RadioButton radioButton=(RadioButton) analyticsStageTabGroup.getChildAt(pos);
                radioButton.setChecked(true);
                String[] languages = getResources().getStringArray(R.array.languages);

                // The entry text picks the stage whose presets fill the five buttons; "A1~3"
                // passes 1, which initSetCardGroupView treats like 2 and 3. Text that matches none
                // of these leaves the buttons unchanged.
                if(languages[pos].equals("A1~3")){
                	
                	initSetCardGroupView(1);
                }else if(languages[pos].equals("A4")){

                    initSetCardGroupView(4);
                }else if(languages[pos].equals("A5")){
                      
                    initSetCardGroupView(5);
                }else if(languages[pos].equals("A6")){
                    initSetCardGroupView(6);
                }  else if(languages[pos].equals("A7")){
                    initSetCardGroupView(7);
                }  else if(languages[pos].equals("A8")){
                    initSetCardGroupView(8);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The stage rank adapter gets every list, and the overall rank list uses only the last
        // one, so the provider must return at least one list.
        ArrayList<ArrayList<String>> oneCardRankData = CardContentProvider.getOneCardRankList();
        CardStageRankAdapter mStageAdapter = new CardStageRankAdapter(mContext, oneCardRankData);
        cardStageRankList.setAdapter(mStageAdapter);

        CardAllRankAdapter mAllAdapter = new CardAllRankAdapter(mContext, oneCardRankData.get(oneCardRankData.size() - 1));
        cardAllRankList.setAdapter(mAllAdapter);

        CardCombRankAdapter mCombAdapter = new CardCombRankAdapter(mContext, CardContentProvider.getCombRankDataList());
        cardCombRankList.setAdapter(mCombAdapter);
    }

    /**
     * Enters analytics mode. Stage mode shows the preset button and stage tabs, sets stageIndex to
     * 3 and loads the stage-3 cards; the other mode hides both, shows the explanation text, sets
     * stageIndex to 8 and leaves the grid as it is.
     */
    private void OnAnalyticsOpen(boolean IsStageMode) {
        mAnalyticsOpen.setVisibility(View.GONE);
        mAnalyticsClose.setVisibility(View.VISIBLE);
        mAnalyticsModeView.setVisibility(View.VISIBLE);
        isAnalyticsModeOpen = true;
        isStageAnalyticsMode = IsStageMode;
        if (IsStageMode) {
            mSetCardBtn.setVisibility(View.VISIBLE);
            stageIndex=3;
            mCardDataList = CardContentProvider.getCardInfoByStage(mContext,3);
            mAdapter.notifyDataSetChanged();
            analyticsStageTabGroup.setVisibility(View.VISIBLE);
            explanationTextView.setVisibility(View.GONE);
        } else {
            mSetCardBtn.setVisibility(View.GONE);
            stageIndex=8;
            analyticsStageTabGroup.setVisibility(View.GONE);
            explanationTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves analytics mode: grid taps open details again, the deck is cleared, all slots turn
     * Grey, stageIndex goes back to 8 and every card is reloaded.
     */
    private void OnAnalyticsClose() {
        mAnalyticsOpen.setVisibility(View.VISIBLE);
        mAnalyticsClose.setVisibility(View.GONE);
        mAnalyticsModeView.setVisibility(View.GONE);
        isAnalyticsModeOpen = false;
        mSelectedIdList.clear();
        for (int i = 0; i < mSelecteCardList.size(); i++) {
            mSelecteCardList.get(i).setBackgroundColor(getResources().getColor(R.color.Grey));
        }
        stageIndex=8;
        mCardDataList = CardContentProvider.getAllCardInfo(mContext);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one card to the deck. An id already in the deck is ignored, and with all eight slots
     * full a toast is shown instead.
     */
    private void OnCardSelected(String id) {
        for (int i = 0; i < mSelectedIdList.size(); i++) {
            if (mSelectedIdList.get(i).equals(id)) {
                return;
            }
        }
        if (mSelectedIdList.size() >= mSelecteCardList.size()) {
            Toast.makeText(mContext, "最多选8张卡牌", Toast.LENGTH_SHORT).show();
        } else {
            mSelectedIdList.add(id);
            // The new id is the last entry, so its icon goes to the slot at the same index; the
            // fourth id chosen is drawn in slot 3.
            AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_CARDS_PATH + CardContentProvider.getCardInfoById(mSelectedIdList.get(mSelectedIdList.size() - 1), mContext).getIcon(),
                    mSelecteCardList.get(mSelectedIdList.size() - 1),
                    R.drawable.bg_default_gray_solid_corner);
        }
    }

    /**
     * Redraws every slot from mSelectedIdList: slots below the list size get their card icon, the
     * rest the default background. Used after a preset load or a removal, when several slots
     * change at once.
     */
    private void OnCardSelected() {
        for (int i = 0; i < mSelecteCardList.size(); i++) {

            if (mSelectedIdList.size() > i) {
                AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_CARDS_PATH + CardContentProvider.getCardInfoById(mSelectedIdList.get(i), mContext).getIcon(),
                        mSelecteCardList.get(i),
                        R.drawable.bg_default_gray_solid_corner);
            } else {
                mSelecteCardList.get(i).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_default_gray_solid_corner));
            }
        }
    }

    /**
     * The preset last applied from the panel, or null. When set, the result screen also gets its
     * detail text and CombData. Showing the panel resets it.
     */
    CardGroup CurrentCardGroup;
    /**
     * Turns each preset JSON string from the provider into a CardGroup with a name, eight ids, the
     * dafasilu text and a CombData built from the cards and cards_win_data fields. Each group is
     * appended to mCardGroupList in provider order, and INIT_CARD_GROUP_VIEW is posted after the
     * loop. A missing key throws JSONException before the post.
     */
    private void getCardGroup() throws JSONException {
        ArrayList<String> dataArrayList = CardContentProvider.getYusheDataList();
        for (int i = 0; i < dataArrayList.size(); i++) {
            CardGroup group = new CardGroup();
            JSONObject jsonObject = new JSONObject(dataArrayList.get(i));
            group.setName(jsonObject.getString("name"));
            ArrayList<String> ids = new ArrayList<String>();
            ids.add(jsonObject.getString("id1"));
            ids.add(jsonObject.getString("id2"));
            ids.add(jsonObject.getString("id3"));
            ids.add(jsonObject.getString("id4"));
            ids.add(jsonObject.getString("id5"));
            ids.add(jsonObject.getString("id6"));
            ids.add(jsonObject.getString("id7"));
            ids.add(jsonObject.getString("id8"));
            String detail = jsonObject.getString("dafasilu");

            group.setIds(ids);

            CombData combData = new CombData();
            // cards is a space-separated string; split gives one entry per token.
            combData.setDataList(jsonObject.getString("cards").split(" "));

            // cards_win_data is itself a JSON string inside the object, so it is parsed again.
            JSONObject winDataJsonObject = new JSONObject(jsonObject.getString("cards_win_data"));
            // Rates arrive as fractions and are stored as truncated whole percents: "0.537" gives
            // (int) 53.7 = 53, so "53%". Each rate below follows the same rule.
            int win_rateInt = (int) (Float.parseFloat(winDataJsonObject.getString("win_rate")) * 100);
            String win_rate = win_rateInt + "%";
            int appear_rateInt = (int) (Float.parseFloat(winDataJsonObject.getString("appear_rate")) * 100);
            String appear_rate = appear_rateInt + "%";
            String arena = winDataJsonObject.getString("arena");
            // A1, A2 and A3 share the label A1~3, the same text the stage spinner matches.
            if (arena.equals("A1")||arena.equals("A2")||arena.equals("A3")){
            	arena = "A1~3";
            }
            int draw_rateInt = (int) (Float.parseFloat(winDataJsonObject.getString("draw_rate")) * 100);
            String draw_rate = draw_rateInt + "%";
            int one_star_win_rateInt = (int) (Float.parseFloat(winDataJsonObject.getString("1star_win_rate")) * 100);
            String one_star_win_rate = one_star_win_rateInt + "%";
            int two_star_win_rateInt = (int) (Float.parseFloat(winDataJsonObject.getString("2star_win_rate")) * 100);
            String two_star_win_rate = two_star_win_rateInt + "%";
            int three_star_win_rateInt = (int) (Float.parseFloat(winDataJsonObject.getString("3star_win_rate")) * 100);
            String three_star_win_rate = three_star_win_rateInt + "%";
            combData.setDraw_rate(draw_rate);
            combData.setOne_star_win_rate(one_star_win_rate);
            combData.setTwo_star_win_rate(two_star_win_rate);
            combData.setThree_star_win_rate(three_star_win_rate);
            combData.setStage(arena);
            combData.setWin_rate(win_rate);
            combData.setAppear_rate(appear_rate);
            group.setmCombData(combData);
            group.setDetail(detail);

            mCardGroupList.add(group);

        }

        // Posting the message means the panel opens after this click handler returns.
        mHandler.sendEmptyMessage(INIT_CARD_GROUP_VIEW);
    }

    /**
     * Created with no Looper argument while the activity is constructed, so it is bound to the
     * main thread. Messages from the worker thread in analyticsCardGroup are therefore handled
     * where views may be changed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_CARD_GROUP_VIEW:
                    mSetCardView.setVisibility(View.VISIBLE);
                    // Selects the spinner entry for the current stage: stageIndex below 4 maps to
                    // position 0, and 4 to 8 map to 1 to 5, so 6 gives 3. The five buttons are
                    // then filled for that stage.
                    if (stageIndex<4){
                        resetStage.setSelection(0);
                    }else {
                        resetStage.setSelection(stageIndex-3);
                    }

                    initSetCardGroupView(stageIndex);
                    CurrentCardGroup = null;
                    break;
                case INIT_CARD_ANALYTICS_VIEW:
                    // Starts the result screen with the JSON reply, the ids sent and, when a
                    // preset was applied, its detail text and its CombData in a bundle under
                    // mdata.
                    Intent intent = new Intent(CardPackageActivity.this, CardAnalyticsResultActivty.class);
                    intent.putExtra(BundleKey.CARD_ANALYTICS_RESULT_JSON, (String) msg.obj);
                    // The ids sent, joined with a trailing comma, e.g. "a,b,c," for three ids.
                    String ids = "";
                    for (String id : msg.getData().getStringArrayList("ids")) {
                        ids += id + ",";
                    }
                    intent.putExtra(BundleKey.CARD_ANALYTICS_CARD_IDS, ids);
                    if (CurrentCardGroup != null) {
                        intent.putExtra(BundleKey.CARD_ANALYTICS_CARD_DETAIL, CurrentCardGroup.getDetail());
                        Bundle bundle=new Bundle();
						bundle.putSerializable("mdata", CurrentCardGroup.getmCombData());
						intent.putExtra("mBundle", bundle);
                    }
                    mContext.startActivity(intent);
                    break;
                case SHOW_TOAST:
                    ToastUtils.show((String) msg.obj);
            }
        }
    };

    private void analyticsCardGroup() {
        // A full deck is required: with fewer than eight ids a toast is posted and no request is
        // made.
        if (mSelectedIdList.size() < 8) {

                Message msg = new Message();
                msg.what = SHOW_TOAST;
                msg.obj = mContext.getString(R.string.must_eight_card);
                mHandler.sendMessage(msg);
                return;

        }
        // The request runs off the main thread. The result and any error come back through
        // mHandler.
        // the deck as sent: taps on the slots while the request runs change only the next one
        final ArrayList<String> sentIds = new ArrayList<String>(mSelectedIdList);
        Thread t = new Thread() {
            public void run() {
                // A new client is made for each request and shut down in finally.
                HttpClient client = new DefaultHttpClient();
                StringBuilder builder = new StringBuilder();
                String url = URLS.URL_ANALYTICS;
                // Each id is appended as a repeated ids[] query parameter; ids a and b add
                // "ids[]=a&ids[]=b&" to URL_ANALYTICS.
                for (String id : sentIds) {
                    url += "ids[]=" + id + "&";
                }
                HttpGet myget = new HttpGet(url);
                try {
                    HttpResponse response = client.execute(myget);
                    // The body is read line by line and joined without line breaks, then parsed so
                    // that a reply that is not a JSON object goes to the error toast instead of
                    // the result screen.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    String s = reader.readLine();
                    while (s != null) {
                        builder.append(s);
                        s = reader.readLine();
                    }
                    JSONObject obj = new JSONObject(builder.toString());
                    Message msg = new Message();
                    msg.what = INIT_CARD_ANALYTICS_VIEW;
                    msg.obj = obj.toString();
                    // The sent ids ride in the message data so the handler passes on the deck that
                    // was sent.
                    msg.getData().putStringArrayList("ids", sentIds);
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = SHOW_TOAST;
                    msg.obj = mContext.getString(R.string.net_exception_tip);
                    mHandler.sendMessage(msg);
                } finally {
                    client.getConnectionManager().shutdown();
                }
            }
        };
        t.start();
    }

    /**
     * Stage used by the stage tabs, filters and preset panel: in stage mode 3 stands for A1 to A3
     * and 4 to 8 for those stages; outside stage mode it is 8.
     */
    int stageIndex=8;
    /**
     * Fills the five preset buttons from the stage's block of five in mCardGroupList: stages 1 to
     * 3 use block 0 and stages 4 to 8 use blocks 1 to 5, so stage 5 uses indices 10 to 14. Any
     * other value falls to block 0. The list must hold at least StageInt * 5 + 5 groups, 30 for
     * stage 8.
     */
    private void initSetCardGroupView(int stage) {
        int StageInt = 0;

        switch (stage){
            case 1:
            	StageInt=0; break;
            case 2:
            	StageInt=0; break;
            case 3:StageInt=0; break;
            case 4: StageInt=1;
            	break;
            case 5: StageInt=2;
            	break;
            case 6:StageInt=3;
            	break;
            case 7:StageInt=4;
            	break;
            case 8:StageInt=5;
            	break;
            default:
            	break;
        }
        // Each button's tag keeps its list index for its click listener in setView.
        mCardGroup1.setText(mCardGroupList.get(StageInt * 5 + 0).getName());
        mCardGroup1.setTag(StageInt * 5 + 0);
        mCardGroup2.setText(mCardGroupList.get(StageInt * 5 + 1).getName());
        mCardGroup2.setTag(StageInt * 5 + 1);
        mCardGroup3.setText(mCardGroupList.get(StageInt * 5 + 2).getName());
        mCardGroup3.setTag(StageInt * 5 + 2);
        mCardGroup4.setText(mCardGroupList.get(StageInt * 5 + 3).getName());
        mCardGroup4.setTag(StageInt * 5 + 3);
        mCardGroup5.setText(mCardGroupList.get(StageInt * 5 + 4).getName());
        mCardGroup5.setTag(StageInt * 5 + 4);
    }

    /***
     * 点击返回，退出
     */
    public void onClickBack(View v) {
        finish();
    }

    /***
     * 点击关闭弹出菜单
     */
    public void OnClickMenuCancel(View v) {
        // Hides both filter menus.
        mTypeMenuView.setVisibility(View.GONE);
        mLevelMenuView.setVisibility(View.GONE);
    }

    /***
     * 点击打开等级菜单
     */
    public void OnClickLevelMenu(View v) {
        // Only one menu is open at a time: opening one hides the other.
        mTypeMenuView.setVisibility(View.GONE);
        mLevelMenuView.setVisibility(View.VISIBLE);
    }

    /***
     * 点击打开类型菜单
     */
    public void OnClickTypeMenu(View v) {
        mTypeMenuView.setVisibility(View.VISIBLE);
        mLevelMenuView.setVisibility(View.GONE);
    }

    /***
     * 点击顶部Menu
     */
    public void OnClickLevelAll(View v) {
        // The new level is combined with the current type filter. With both at all, every card is
        // shown, or in stage analytics mode the cards of the chosen stage.
        if (mSelectedType.equals(getString(R.string.all))) {
            mCardDataList = isAnalyticsModeOpen && isStageAnalyticsMode
                    ? CardContentProvider.getCardInfoByStage(mContext, stageIndex)
                    : CardContentProvider.getAllCardInfo(mContext);
        } else {
            mCardDataList = CardContentProvider.getCardInfoByType(mSelectedType,stageIndex, mContext);
        }
        mSelectedLevel = getString(R.string.all);
        mAdapter.notifyDataSetChanged();
        mTypeMenuView.setVisibility(View.GONE);
        mLevelMenuView.setVisibility(View.GONE);
        mMenuLevelAllBtn.setTextColor(getResources().getColor(R.color.Blue2));
        mMenuLevelNormalBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelRareBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelEpicBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelLegendBtn.setTextColor(getResources().getColor(R.color.White));
    }

    /***
     * 点击顶部Menu
     */
    public void OnClickLevelNormal(View v) {
        // Each level button queries by level alone when the type is all, or by type and level
        // otherwise, always passing stageIndex. It then records the level, refreshes the grid,
        // hides both menus and moves the Blue2 highlight to itself.
        if (mSelectedType.equals(getString(R.string.all))) {
            mCardDataList = CardContentProvider.getCardInfoByLevel(getString(R.string.normal),stageIndex,  mContext);
        } else {
            mCardDataList = CardContentProvider.getCardInfoByTypeAndLevel(mSelectedType, getString(R.string.normal),stageIndex, mContext);
        }
        mSelectedLevel = getString(R.string.normal);
        mAdapter.notifyDataSetChanged();
        mTypeMenuView.setVisibility(View.GONE);
        mLevelMenuView.setVisibility(View.GONE);
        mMenuLevelAllBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelNormalBtn.setTextColor(getResources().getColor(R.color.Blue2));
        mMenuLevelRareBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelEpicBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelLegendBtn.setTextColor(getResources().getColor(R.color.White));
    }

    /***
     * 点击顶部Menu
     */
    public void OnClickLevelRare(View v) {
        if (mSelectedType.equals(getString(R.string.all))) {
            mCardDataList = CardContentProvider.getCardInfoByLevel(getString(R.string.rare), stageIndex, mContext);
        } else {
            mCardDataList = CardContentProvider.getCardInfoByTypeAndLevel(mSelectedType, getString(R.string.rare), stageIndex,mContext);
        }
        mSelectedLevel = getString(R.string.rare);
        mAdapter.notifyDataSetChanged();
        mTypeMenuView.setVisibility(View.GONE);
        mLevelMenuView.setVisibility(View.GONE);
        mMenuLevelAllBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelNormalBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelRareBtn.setTextColor(getResources().getColor(R.color.Blue2));
        mMenuLevelEpicBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelLegendBtn.setTextColor(getResources().getColor(R.color.White));
    }

    /***
     * 点击顶部Menu
     */
    public void OnClickLevelEpic(View v) {
        if (mSelectedType.equals(getString(R.string.all))) {
            mCardDataList = CardContentProvider.getCardInfoByLevel(getString(R.string.epic),stageIndex,  mContext);
        } else {
            mCardDataList = CardContentProvider.getCardInfoByTypeAndLevel(mSelectedType, getString(R.string.epic),stageIndex, mContext);
        }
        mSelectedLevel = getString(R.string.epic);
        mAdapter.notifyDataSetChanged();
        mTypeMenuView.setVisibility(View.GONE);
        mLevelMenuView.setVisibility(View.GONE);
        mMenuLevelAllBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelNormalBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelRareBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelEpicBtn.setTextColor(getResources().getColor(R.color.Blue2));
        mMenuLevelLegendBtn.setTextColor(getResources().getColor(R.color.White));
    }

    /***
     * 点击顶部Menu
     */
    public void OnClickLevelLegend(View v) {
        if (mSelectedType.equals(getString(R.string.all))) {
            mCardDataList = CardContentProvider.getCardInfoByLevel(getString(R.string.legend),stageIndex, mContext);
        } else {
            mCardDataList = CardContentProvider.getCardInfoByTypeAndLevel(mSelectedType, getString(R.string.legend), stageIndex,mContext);
        }
        mSelectedLevel = getString(R.string.legend);
        mAdapter.notifyDataSetChanged();
        mTypeMenuView.setVisibility(View.GONE);
        mLevelMenuView.setVisibility(View.GONE);
        mMenuLevelAllBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelNormalBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelRareBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelEpicBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuLevelLegendBtn.setTextColor(getResources().getColor(R.color.Blue2));
    }

    /***
     * 点击顶部Menu
     */
    public void OnClickTypeAll(View v) {
        // Type filters mirror the level filters: the new type is combined with the current level.
        if (mSelectedLevel.equals(getString(R.string.all))) {
            mCardDataList = isAnalyticsModeOpen && isStageAnalyticsMode
                    ? CardContentProvider.getCardInfoByStage(mContext, stageIndex)
                    : CardContentProvider.getAllCardInfo(mContext);
        } else {
            mCardDataList = CardContentProvider.getCardInfoByLevel(mSelectedLevel,stageIndex, mContext);
        }
        mSelectedType = getString(R.string.all);
        mAdapter.notifyDataSetChanged();
        mTypeMenuView.setVisibility(View.GONE);
        mLevelMenuView.setVisibility(View.GONE);
        mMenuTypeAllBtn.setTextColor(getResources().getColor(R.color.Blue2));
        mMenuTypeArmyBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuTypeMagicBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuTypeBuildBtn.setTextColor(getResources().getColor(R.color.White));
    }

    /***
     * 点击顶部Menu
     */
    public void OnClickTypeArmy(View v) {
        // The type buttons mirror the level buttons: type alone when the level is all, or type and
        // level together, with stageIndex passed in both cases.
        if (mSelectedLevel.equals(getString(R.string.all))) {
            mCardDataList = CardContentProvider.getCardInfoByType(getString(R.string.army), stageIndex, mContext);
        } else {
            mCardDataList = CardContentProvider.getCardInfoByTypeAndLevel(getString(R.string.army), mSelectedLevel, stageIndex,mContext);
        }
        mSelectedType = getString(R.string.army);
        mAdapter.notifyDataSetChanged();
        mTypeMenuView.setVisibility(View.GONE);
        mLevelMenuView.setVisibility(View.GONE);
        mMenuTypeAllBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuTypeArmyBtn.setTextColor(getResources().getColor(R.color.Blue2));
        mMenuTypeMagicBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuTypeBuildBtn.setTextColor(getResources().getColor(R.color.White));
    }

    /***
     * 点击顶部Menu
     */
    public void OnClickTypeMagic(View v) {
        if (mSelectedLevel.equals(getString(R.string.all))) {
            mCardDataList = CardContentProvider.getCardInfoByType(getString(R.string.magic),stageIndex,  mContext);
        } else {
            mCardDataList = CardContentProvider.getCardInfoByTypeAndLevel(getString(R.string.magic), mSelectedLevel,  stageIndex,mContext);
        }
        mSelectedType = getString(R.string.magic);
        mAdapter.notifyDataSetChanged();
        mTypeMenuView.setVisibility(View.GONE);
        mLevelMenuView.setVisibility(View.GONE);
        mMenuTypeAllBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuTypeArmyBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuTypeMagicBtn.setTextColor(getResources().getColor(R.color.Blue2));
        mMenuTypeBuildBtn.setTextColor(getResources().getColor(R.color.White));
    }

    /***
     * 点击顶部Menu
     */
    public void OnClickTypeBuild(View v) {
        if (mSelectedLevel.equals(getString(R.string.all))) {
            mCardDataList = CardContentProvider.getCardInfoByType(getString(R.string.build),stageIndex,  mContext);
        } else {
            mCardDataList = CardContentProvider.getCardInfoByTypeAndLevel(getString(R.string.build), mSelectedLevel, stageIndex,mContext);
        }
        mSelectedType = getString(R.string.build);
        mAdapter.notifyDataSetChanged();
        mTypeMenuView.setVisibility(View.GONE);
        mLevelMenuView.setVisibility(View.GONE);
        mMenuTypeAllBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuTypeArmyBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuTypeMagicBtn.setTextColor(getResources().getColor(R.color.White));
        mMenuTypeBuildBtn.setTextColor(getResources().getColor(R.color.Blue2));
    }

    /**
     * Back closes the preset panel first, then leaves analytics mode; only when neither is open
     * does the key go to the inherited handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSetCardView.getVisibility() == View.VISIBLE) {
                mSetCardView.setVisibility(View.GONE);
                return true;
            } else if (isAnalyticsModeOpen) {
                OnAnalyticsClose();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Draws mCardDataList into the grid. The click path reads the card id from each cell's tag,
     * not from getItem.
     */
    class CardGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mCardDataList == null ? 0 : mCardDataList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            // Cells are recycled: a reused convertView gets its image, name and tag overwritten
            // for the new position.
            View layout = convertView;
            if (layout == null) {
                layout = View.inflate(mContext, R.layout.item_card_package_griditem, null);
            }

            AsyncImageLoader.getInstance().setItemPicAsync(CardContentProvider.CARD_PICS_CARDS_PATH +
                            mCardDataList.get(position).getIcon(), (ImageView) layout.findViewById(R.id.image),
                    R.drawable.bg_default_gray_solid_corner);
            TextView name = ((TextView) layout.findViewById(R.id.name));
            name.setText(mCardDataList.get(position).getName());
            // The card id stored here is what the grid click listener reads back with getTag.
            layout.setTag(mCardDataList.get(position).getId());
            return layout;
        }

    }

}
