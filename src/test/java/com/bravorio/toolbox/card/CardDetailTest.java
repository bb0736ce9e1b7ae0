/*
 * Opens CardDetailActivity for one card id, with card data synced fresh from the stub server
 * before each test. It checks the shown fields and the per-level gain labels, which follow the
 * level buttons and the seek bar. It also checks the links to match and bear cards, and the stage
 * picker's round trip. The picker spans two activities: the detail screen starts
 * StageSelectDialogActivity with an array of stage labels, and reads back an "item" extra under
 * request code 101. Expected values come from CardContentProvider wherever the test can look them
 * up, so only the literal strings depend on the stub's data.
 */
package com.bravorio.toolbox.card;

import static com.bravorio.toolbox.Await.awaitStarted;
import static com.bravorio.toolbox.Await.componentOf;
import static com.bravorio.toolbox.card.CardTestSupport.tapItem;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.config.BundleKey;
import com.bravorio.toolbox.module.CardData;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.view.activtiy.CardDetailActivity;
import com.bravorio.toolbox.view.dialog.StageSelectDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A card's detail, its level bar gains and the stage dialog. */
@RunWith(RobolectricTestRunner.class)
public class CardDetailTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from wiped files and caches, and one test's
        // data cannot leak into the next.
        CardTestSupport.sync();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are filled before
     * the first assertion reads them.
     */
    private static CardDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardDetailActivity.class)
                .putExtra(BundleKey.CARD_ID, id);
        return Robolectric.buildActivity(CardDetailActivity.class, intent).setup().get();
    }

    /**
     * A missing id fails with a NullPointerException and a non-text view with a
     * ClassCastException, so the failure points at the assertion that made the call.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsFieldsLevelGainsAndTheChosenStagesWinRates() {
        // card 10: reached at 1阶竞技场, 8 levels; damage 90 +9 a level, freeze 2.0 +0.2 s, radius fixed
        CardDetailActivity a = open("10");
        // Looked up through the same provider the screen reads, so the description and win rates
        // below match whatever the sync wrote.
        CardData card = CardContentProvider.getCardInfoById("10", a);
        assertEquals("寒霜新星", text(a.getWindow().getDecorView(), R.id.card_name));
        assertEquals("1阶竞技场", text(a.getWindow().getDecorView(), R.id.get_card));
        assertEquals("卡牌效果：" + card.getDescription(), text(a.getWindow().getDecorView(), R.id.card_effect));
        assertEquals("●冻结\n●范围伤害\n", text(a.getWindow().getDecorView(), R.id.card_skill));

        LinearLayout rows = a.findViewById(R.id.card_data_layout);
        // Each row has two attribute slots, so three attributes take two rows. The third one, the
        // fixed radius, sits alone in row two, and that row's second slot is hidden.
        assertEquals(2, rows.getChildCount());
        View row1 = rows.getChildAt(0);
        View row2 = rows.getChildAt(1);
        assertEquals("伤害", text(row1, R.id.type1));
        assertEquals("90", text(row1, R.id.value1));
        assertEquals("2.0秒", text(row1, R.id.value2));
        assertEquals("3.0", text(row2, R.id.value1));
        assertEquals(View.INVISIBLE, row2.findViewById(R.id.layout2).getVisibility());

        // gains shown in the "+n" views, found by the attribute index they carry as id
        TextView damageUp = row1.findViewById(0);
        // Ids 0 and 1 are attribute indexes, not resource ids. This works only because the detail
        // screen assigns them to the gain views in row one.
        TextView freezeUp = row1.findViewById(1);
        // One step up from level 1: level 2 shows one level's gain, damage 9 and freeze 0.2.
        a.findViewById(R.id.level_up).performClick();
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.card_level));
        assertEquals("+9", damageUp.getText().toString());
        assertEquals("+0.2", freezeUp.getText().toString());
        ((SeekBar) a.findViewById(R.id.level_bar)).setProgress(100);
        assertEquals("8", text(a.getWindow().getDecorView(), R.id.card_level));
        assertEquals("+63", damageUp.getText().toString());
        assertEquals("+1.4", freezeUp.getText().toString());
        ((SeekBar) a.findViewById(R.id.level_bar)).setProgress(0);
        a.findViewById(R.id.level_down).performClick();
        assertEquals("", damageUp.getText().toString());

        // match and bear cards with names, descriptions and appear rates; a tap opens that card
        CardData match = CardContentProvider.getCardInfoById("11", a);
        assertEquals(match.getName(), text(a.getWindow().getDecorView(), R.id.match_card_name_1));
        assertTrue(text(a.getWindow().getDecorView(), R.id.match_card_des_1).contains(match.getName()));
        // Appear rates are whole numbers followed by a percent sign.
        assertTrue(text(a.getWindow().getDecorView(), R.id.bear_card_win_rate_2).matches("\\d+%"));
        a.findViewById(R.id.bear_card_1).performClick();
        // Tapping a bear card starts another detail screen, this time for card 14.
        assertEquals("14", awaitStarted(a).getStringExtra(BundleKey.CARD_ID));

        // the stage button offers the card's own stage to A8; the answer switches the win-rate block
        assertEquals("A1", text(a.getWindow().getDecorView(), R.id.stage_button_select));
        assertEquals(card.getCardWinRateDataByStage(1).getWin_rate(), text(a.getWindow().getDecorView(), R.id.current_winrage));
        a.findViewById(R.id.stage_button_select).performClick();
        Intent ask = awaitStarted(a);
        assertEquals("StageSelectDialogActivity", componentOf(ask));
        // The offered labels run from the card's own stage up to A8.
        assertArrayEquals(new String[] {"A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8"},
                ask.getStringArrayExtra(BundleKey.STRING_ARRAY_PARAM));
        // Feeds back the answer the dialog would give. The label A6 switches the button, the win
        // rate and the three-star rate to stage 6's data.
        shadowOf(a).receiveResult(ask, 101, new Intent().putExtra("item", "A6"));
        assertEquals("A6", text(a.getWindow().getDecorView(), R.id.stage_button_select));
        assertEquals(card.getCardWinRateDataByStage(6).getWin_rate(), text(a.getWindow().getDecorView(), R.id.current_winrage));
        assertEquals("(" + card.getCardWinRateDataByStage(6).getThree_star_win_rate() + ")",
                text(a.getWindow().getDecorView(), R.id.three_stars_data));
        // The max level is shown with the 级 suffix.
        assertEquals(card.getMax_level() + "级", text(a.getWindow().getDecorView(), R.id.max_level));
    }

    @Test
    public void stageChoicesStartAtTheCardsOwnStageAndTheDialogAnswersTheTappedOne() {
        // card 13 is reached at 4阶竞技场, card 16 at 7阶竞技场
        CardDetailActivity a = open("13");
        // Card 13 is reached at stage 4, so its list has 9 − 4 = 5 labels. Card 16, reached at
        // stage 7, has 2.
        a.findViewById(R.id.stage_button_select).performClick();
        Intent ask = awaitStarted(a);
        assertArrayEquals(new String[] {"A4", "A5", "A6", "A7", "A8"}, ask.getStringArrayExtra(BundleKey.STRING_ARRAY_PARAM));
        CardDetailActivity b = open("16");
        b.findViewById(R.id.stage_button_select).performClick();
        assertArrayEquals(new String[] {"A7", "A8"}, awaitStarted(b).getStringArrayExtra(BundleKey.STRING_ARRAY_PARAM));

        // The dialog is built from the very intent the detail screen sent, so it lists card 13's
        // five labels.
        StageSelectDialogActivity dialog = Robolectric.buildActivity(StageSelectDialogActivity.class, ask).setup().get();
        ListView list = dialog.findViewById(R.id.wheel_view_wv);
        assertEquals(5, list.getAdapter().getCount());
        // Position 2 in A4..A8 is A6. The dialog must finish with result code 101 and return that
        // label as "item".
        tapItem(list, 2);
        ShadowActivity shadow = shadowOf(dialog);
        assertTrue(dialog.isFinishing());
        assertEquals(101, shadow.getResultCode());
        assertEquals("A6", shadow.getResultIntent().getStringExtra("item"));
    }
}
