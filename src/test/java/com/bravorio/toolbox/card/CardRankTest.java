/*
 * Opens the card package screen on its rank tab and checks the three rank tabs, their lists, and
 * the screens their buttons start. Every test syncs fresh card data from the stub first, then
 * builds CardPackageActivity and clicks the rank button. Started intents are caught with
 * awaitStarted. Where the next screen matters, the caught intent is used to build that activity,
 * so the extras the rank tab puts are exactly what the next screen reads. Stage extras are
 * zero-based index strings, while screen titles and labels show one-based numbers.
 */
package com.bravorio.toolbox.card;

import static com.bravorio.toolbox.Await.awaitStarted;
import static com.bravorio.toolbox.Await.componentOf;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.config.BundleKey;
import com.bravorio.toolbox.module.CombData;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.view.activtiy.CardAnalyticsResultActivty;
import com.bravorio.toolbox.view.activtiy.CardPackageActivity;
import com.bravorio.toolbox.view.activtiy.CombCardRankMoreActivity;
import com.bravorio.toolbox.view.activtiy.OneCardRankMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The rank tab's stage card ranks, overall list and deck ranks, with their "more" screens. */
@RunWith(RobolectricTestRunner.class)
public class CardRankTest {

    /**
     * Built fresh in setUp for each test, already switched to the rank tab.
     */
    private CardPackageActivity activity;

    @Before
    public void setUp() throws Exception {
        CardTestSupport.sync();
        activity = Robolectric.buildActivity(CardPackageActivity.class).setup().get();
        // The rank button shows the tab view and hides the card grid, as the second test asserts.
        activity.findViewById(R.id.rank_button).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void rankTabShowsThreeTabsEachWithItsOwnList() {
        TabWidget bar = ((TabHost) activity.findViewById(R.id.view_tabview_rank)).getTabWidget();
        assertEquals(3, bar.getTabCount());
        String[] labels = {"卡牌排行", "卡牌总榜", "卡组排行"};
        int[] lists = {R.id.card_rank_1, R.id.card_rank_2, R.id.card_rank_3};
        // Each tab click must show its own list and hide the other two. isShown also requires
        // visible ancestors, so a list inside a hidden tab counts as not shown.
        for (int t = 0; t < 3; t++) {
            bar.getChildTabViewAt(t).performClick();
            assertEquals(labels[t], text(bar.getChildTabViewAt(t), R.id.text_rank_item));
            for (int l = 0; l < 3; l++) {
                // The message names the tab and list, so a failure tells which pair went wrong.
                assertEquals("tab " + t + ", list " + l, l == t, activity.findViewById(lists[l]).isShown());
            }
        }
    }

    @Test
    public void stageRanksListEightStagesAndMoreOpensTheStageList() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_tabview_rank).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gridview).getVisibility());
        ListView stages = activity.findViewById(R.id.card_rank_1);
        // One row per stage, A1 to A8.
        assertEquals(8, stages.getAdapter().getCount());
        ArrayList<ArrayList<String>> ranks = CardContentProvider.getOneCardRankList();
        // A null convertView makes the adapter build the row fresh. Position 3 is the fourth
        // stage.
        View a4 = stages.getAdapter().getView(3, null, stages);
        assertEquals("竞技场4", text(a4, R.id.title));
        // Rank lists are indexed by stage from zero, and each list's first entry is that stage's
        // top card id.
        String top = ranks.get(3).get(0);
        assertEquals(CardContentProvider.getCardInfoById(top, activity).getName(), text(a4.findViewById(R.id.item1), R.id.name));
        a4.findViewById(R.id.item1).performClick();
        assertEquals(top, awaitStarted(activity).getStringExtra(BundleKey.CARD_ID));

        a4.findViewById(R.id.check_more).performClick();
        Intent more = awaitStarted(activity);
        // The extra is the zero-based index "3", while the more screen shows the one-based "4" in
        // its title and reads stage 4's win rate.
        assertEquals("3", more.getStringExtra("stage"));
        OneCardRankMoreActivity list = Robolectric.buildActivity(OneCardRankMoreActivity.class, more).setup().get();
        ListView cards = list.findViewById(R.id.card_rank);
        assertEquals(ranks.get(3).size(), cards.getAdapter().getCount());
        assertEquals("4阶竞技场排行", text(list.getWindow().getDecorView(), R.id.viewName));
        assertEquals(CardContentProvider.getCardInfoById(top, list).getCardWinRateDataByStage(4).getWin_rate(),
                text(cards.getAdapter().getView(0, null, cards), R.id.win_rate));

        // the overall list is the last rank list: every card
        ListView overall = activity.findViewById(R.id.card_rank_2);
        // Index 8, after the eight stage lists, holds the overall order of all 16 cards; position
        // 15 is its last row.
        assertEquals(16, overall.getAdapter().getCount());
        overall.getAdapter().getView(15, null, overall).performClick();
        assertEquals(ranks.get(8).get(15), awaitStarted(activity).getStringExtra(BundleKey.CARD_ID));
    }

    @Test
    public void deckRanksLookMoreOpensTheAnalysisAndMoreOpensTheStageDecks() {
        ListView decks = activity.findViewById(R.id.card_rank_3);
        assertEquals(8, decks.getAdapter().getCount());
        View a2 = decks.getAdapter().getView(1, null, decks);
        // getStageData(1) is the second stage's decks, the same zero-based index as row 1.
        CombData best = CardContentProvider.getCombRankDataList().getStageData(1).get(0);
        assertEquals(best.getWin_rate(), text(a2.findViewById(R.id.item1), R.id.win_rate_text));

        a2.findViewById(R.id.item1).findViewById(R.id.look_more).performClick();
        Intent result = awaitStarted(activity);
        assertEquals("CardAnalyticsResultActivty", componentOf(result));
        // Card ids are joined with commas and a trailing comma: ids a, b, c become "a,b,c,".
        assertEquals(String.join(",", best.getDataList()) + ",", result.getStringExtra(BundleKey.CARD_ANALYTICS_CARD_IDS));
        CardAnalyticsResultActivty screen = Robolectric.buildActivity(CardAnalyticsResultActivty.class, result).setup().get();
        // The analysis screen opens on A2, one above the zero-based row index 1, showing the
        // deck's win rate.
        assertEquals("A2", text(screen.getWindow().getDecorView(), R.id.stage_button_select));
        assertEquals(best.getWin_rate(), text(screen.getWindow().getDecorView(), R.id.current_winrage));

        a2.findViewById(R.id.more_comb).performClick();
        Intent more = awaitStarted(activity);
        assertEquals("1", more.getStringExtra("stage"));
        CombCardRankMoreActivity list = Robolectric.buildActivity(CombCardRankMoreActivity.class, more).setup().get();
        ListView all = list.findViewById(R.id.card_rank);
        // Ten decks per stage. The row at position 9 shows 10, so deck numbers are one-based.
        assertEquals(10, all.getAdapter().getCount());
        assertEquals("2阶竞技场排行", text(list.getWindow().getDecorView(), R.id.viewName));
        assertEquals("10", text(all.getAdapter().getView(9, null, all), R.id.card_number));
    }
}
