/*
 * Drives deck analysis on the card list screen. openMode enters free or stage mode through the
 * mode dialog. tapCard finds a card by its item tag, so filtering cannot shift positions, and deck
 * reads the activity's selected ids. The tests fill and empty the eight slots, check that the
 * result screen closes on bad input, and follow a stage preset through analysis. Each shown text
 * is compared with the card data and with the JSON that the stub returned in the started intent.
 */
package com.bravorio.toolbox.card;

import static com.bravorio.toolbox.Await.await;
import static com.bravorio.toolbox.Await.awaitStarted;
import static com.bravorio.toolbox.Await.componentOf;
import static com.bravorio.toolbox.card.CardTestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.config.BundleKey;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.view.activtiy.CardAnalyticsResultActivty;
import com.bravorio.toolbox.view.activtiy.CardPackageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/** Analysis mode, the eight deck slots, presets and the analysis result. */
@RunWith(RobolectricTestRunner.class)
public class CardDeckAnalysisTest {

    private CardPackageActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        CardTestSupport.sync();
        activity = Robolectric.buildActivity(CardPackageActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridview);
    }

    /** Opens analysis mode through its dialog: stage mode or free mode. */
    private void openMode(boolean stage) {
        activity.findViewById(R.id.analytics_mode_open).performClick();
        // The latest dialog is the mode picker that the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(stage ? R.id.stage_analysis : R.id.all_analysis).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.analytics_mode_layout).getVisibility());
    }

    /** Taps the grid card with this id. */
    private void tapCard(String id) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (id.equals(grid.getAdapter().getView(i, null, grid).getTag())) {
                CardTestSupport.tapItem(grid, i);
                return;
            }
        }
        // A card hidden by the current filter fails the test instead of being skipped.
        throw new AssertionError("card " + id + " not in the grid");
    }

    private List<String> deck() throws Exception {
        // The selection list is read straight from the activity's field, so the asserts see its
        // exact order.
        return field(activity, "mSelectedIdList");
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void slotsFillInOrderIgnoreDuplicatesRefuseANinthAndEmptyOnTapOrReset() throws Exception {
        openMode(false);
        for (String id : new String[] {"1", "2", "3"}) {
            tapCard(id);
        }
        // Tapping a card that is already chosen leaves the selection unchanged.
        tapCard("2");
        assertEquals(Arrays.asList("1", "2", "3"), deck());
        for (String id : new String[] {"9", "5", "16", "7", "8"}) {
            tapCard(id);
        }
        assertEquals(Arrays.asList("1", "2", "3", "9", "5", "16", "7", "8"), deck());
        tapCard("12");
        // A ninth card is refused with a toast, and the deck stays at eight.
        assertEquals("最多选8张卡牌", ShadowToast.getTextOfLatestToast());
        assertEquals(8, deck().size());

        activity.findViewById(R.id.selected_card_3).performClick();
        // Tapping slot 3 removes the third id, 3, and every later id moves up one slot.
        assertEquals(Arrays.asList("1", "2", "9", "5", "16", "7", "8"), deck());
        // After that shift slot 8 is empty, so tapping it changes nothing and the deck keeps seven
        // cards.
        activity.findViewById(R.id.selected_card_8).performClick();
        assertEquals(7, deck().size());
        activity.findViewById(R.id.analytics_card_btn).performClick();
        String must = activity.getString(R.string.must_eight_card);
        await(() -> must.equals(ShadowToast.getTextOfLatestToast()));
        // With seven cards, analysis shows the toast and starts no activity.
        assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.reset_card_btn).performClick();
        assertTrue(deck().isEmpty());

        // a free-mode deck of eight: the result has the evaluation and no win-rate block
        for (String id : new String[] {"1", "2", "3", "4", "5", "6", "7", "8"}) {
            tapCard(id);
        }
        activity.findViewById(R.id.analytics_card_btn).performClick();
        Intent result = awaitStarted(activity);
        // The ids are passed comma-joined, with a trailing comma.
        assertEquals("1,2,3,4,5,6,7,8,", result.getStringExtra(BundleKey.CARD_ANALYTICS_CARD_IDS));
        // The started intent is given to a new result activity so its screen can be checked.
        CardAnalyticsResultActivty screen = Robolectric.buildActivity(CardAnalyticsResultActivty.class, result).setup().get();
        JSONObject data = new JSONObject(result.getStringExtra(BundleKey.CARD_ANALYTICS_RESULT_JSON)).getJSONObject("data");
        assertEquals(data.getString("evaluation"), text(screen, R.id.advice));
        assertEquals(View.GONE, screen.findViewById(R.id.winratelayer).getVisibility());
    }

    @Test
    public void resultWithoutItsAnalysisClosesTheScreen() {
        // Text that isn't JSON and JSON without data both make the result screen finish.
        for (String json : new String[] {"{not json", "{\"code\":1}"}) {
            Intent intent = new Intent(activity, CardAnalyticsResultActivty.class)
                    .putExtra(BundleKey.CARD_ANALYTICS_RESULT_JSON, json)
                    .putExtra(BundleKey.CARD_ANALYTICS_CARD_IDS, "1,2,3,4,5,6,7,8,");
            assertTrue(json, Robolectric.buildActivity(CardAnalyticsResultActivty.class, intent).setup().get().isFinishing());
        }
    }

    @Test
    public void stageModePresetFillsTheDeckAndItsAnalysisShowsGroupsCostAndWinRates() throws Exception {
        openMode(true);
        // stage mode starts at A1~3: the 12 cards reached by 3阶竞技场
        assertEquals(12, grid.getAdapter().getCount());
        activity.OnClickLevelAll(null); // all levels and all types: still the stage's cards
        assertEquals(12, grid.getAdapter().getCount());
        activity.OnClickTypeAll(null);
        assertEquals(12, grid.getAdapter().getCount());

        activity.findViewById(R.id.set_card_btn).performClick();
        // The preset panel appears asynchronously, so the test waits for it.
        await(() -> activity.findViewById(R.id.set_card_layout).getVisibility() == View.VISIBLE);
        JSONArray presets = new JSONArray(CardContentProvider.getYusheDataList().toString());
        JSONObject first = presets.getJSONObject(0);
        // Buttons card_1 to card_5 show the preset names in list order: preset 0 on card_1, preset
        // 4 on card_5.
        assertEquals(first.getString("name"), text(activity, R.id.card_1));
        assertEquals(presets.getJSONObject(4).getString("name"), text(activity, R.id.card_5));
        activity.findViewById(R.id.card_1).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.set_card_layout).getVisibility());
        // Choosing a preset closes the panel and fills the deck with its space-separated card ids,
        // in order.
        assertEquals(Arrays.asList(first.getString("cards").split(" ")), deck());

        activity.findViewById(R.id.analytics_card_btn).performClick();
        Intent result = awaitStarted(activity);
        assertEquals("CardAnalyticsResultActivty", componentOf(result));
        CardAnalyticsResultActivty screen = Robolectric.buildActivity(CardAnalyticsResultActivty.class, result).setup().get();

        int cost = 0;
        for (String id : deck()) {
            cost += CardContentProvider.getCardInfoById(id, activity).getSs();
        }
        // The consume value is the mean cost of the eight cards in the pattern .00, so a total of
        // 28 gives 3.50.
        assertEquals(new DecimalFormat(".00").format(cost / 8.0), text(screen, R.id.consume));
        assertEquals(CardContentProvider.getCardInfoById(deck().get(7), activity).getName(),
                text(screen, R.id.analytics_card_name_8));
        // Here the advice shows the preset's dafasilu text, whereas the free-mode deck showed the
        // server's evaluation.
        assertEquals(first.getString("dafasilu"), text(screen, R.id.advice));

        // the four groups the stub computed, each by card id (kpbh)
        JSONObject data = new JSONObject(result.getStringExtra(BundleKey.CARD_ANALYTICS_RESULT_JSON)).getJSONObject("data");
        // Each JSON group is paired with the prefix of its numbered name views; suppressed maps to
        // the force_card_name_ views.
        String[][] groups = {{"force", "zhuli_card_name_"}, {"suppressed", "force_card_name_"},
                {"weak", "weak_card_name_"}, {"replaced", "replace_card_name_"}};
        int shown = 0;
        for (String[] g : groups) {
            JSONArray cards = data.getJSONArray(g[0]);
            for (int i = 0; i < cards.length(); i++, shown++) {
                // View ids are found by name, so the second weak card belongs in weak_card_name_2.
                int id = screen.getResources().getIdentifier(g[1] + (i + 1), "id", screen.getPackageName());
                assertEquals(g[0], CardContentProvider.getCardInfoById("" + cards.getJSONObject(i).getInt("kpbh"), activity)
                        .getName(), text(screen, id));
            }
        }
        // Checking more than four names shows the groups really held cards, so the loop did not
        // pass with nothing to check.
        assertTrue(shown > 4);

        // a preset deck brings its win-rate block
        JSONObject win = first.getJSONObject("cards_win_data");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.winratelayer).getVisibility());
        // The stage button shows the mode's starting stage, A1~3.
        assertEquals("A1~3", text(screen, R.id.stage_button_select));
        // The rate is truncated to a whole percent, so 0.537 shows as 53%.
        assertEquals((int) (Float.parseFloat(win.getString("win_rate")) * 100) + "%", text(screen, R.id.current_winrage));
    }
}
