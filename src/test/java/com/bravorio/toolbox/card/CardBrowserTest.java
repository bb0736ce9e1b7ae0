/*
 * Drives the card list screen under Robolectric after the card data has been synced. One test
 * checks every grid item against the provider's card list, then checks that a tap starts the
 * detail screen with that card's id. The other test walks every type and level pair through the
 * two menus. It compares the grid with a filter computed from the same card data. Items are
 * inflated straight from the adapter, so no layout pass is needed.
 */
package com.bravorio.toolbox.card;

import static com.bravorio.toolbox.Await.await;
import static com.bravorio.toolbox.Await.awaitStarted;
import static com.bravorio.toolbox.Await.componentOf;
import static com.bravorio.toolbox.card.CardTestSupport.tapItem;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.config.BundleKey;
import com.bravorio.toolbox.module.CardData;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.view.activtiy.CardPackageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The card grid, its type and level menus, and a tap opening the detail. */
@RunWith(RobolectricTestRunner.class)
public class CardBrowserTest {

    private CardPackageActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        // Syncing first makes the card data exist when the activity fills its grid on creation.
        CardTestSupport.sync();
        activity = Robolectric.buildActivity(CardPackageActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridview);
    }

    @Test
    public void gridShowsEveryCardWithNameAndPictureAndATapOpensItsDetail() {
        List<CardData> cards = CardContentProvider.getAllCardInfo(activity);
        assertEquals(16, grid.getAdapter().getCount());
        for (int i = 0; i < 16; i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            assertEquals(cards.get(i).getName(), ((TextView) item.findViewById(R.id.name)).getText().toString());
            // The item's tag carries the card id, which other tests use to find a card by id.
            assertEquals(cards.get(i).getId(), item.getTag());
        }
        ImageView picture = grid.getAdapter().getView(15, null, grid).findViewById(R.id.image);
        // The picture loads asynchronously, so the test waits until the background is a bitmap 60
        // pixels wide.
        await(() -> picture.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getBackground()).getBitmap().getWidth() == 60);

        // Position 4 is the fifth card, whose id is 5, because the full grid lists ids 1 to 16 in
        // order.
        tapItem(grid, 4);
        android.content.Intent detail = awaitStarted(activity);
        assertEquals("CardDetailActivity", componentOf(detail));
        assertEquals("5", detail.getStringExtra(BundleKey.CARD_ID));
    }

    @Test
    public void typeAndLevelMenusFilterAloneAndCombined() {
        String all = activity.getString(R.string.all);
        int[] types = {R.id.type_all_btn, R.id.type_army_btn, R.id.type_magic_btn, R.id.type_build_btn};
        int[] levels = {R.id.level_all_btn, R.id.level_normal_btn, R.id.level_rare_btn, R.id.level_epic_btn,
                R.id.level_legend_btn};
        // Four types by five levels make twenty combinations, each chosen through both menus in
        // turn.
        for (int t : types) {
            for (int l : levels) {
                activity.findViewById(R.id.type).performClick();
                assertEquals(View.VISIBLE, activity.findViewById(R.id.type_menu_layout).getVisibility());
                TextView type = activity.findViewById(t);
                type.performClick();
                activity.findViewById(R.id.level).performClick();
                TextView level = activity.findViewById(l);
                level.performClick();
                assertEquals(View.GONE, activity.findViewById(R.id.level_menu_layout).getVisibility());
                // The chosen level button is marked by turning Blue2.
                assertEquals(activity.getColor(R.color.Blue2), level.getCurrentTextColor());

                List<String> expected = new ArrayList<>();
                for (CardData c : CardContentProvider.getAllCardInfo(activity)) {
                    // A card matches when the type button reads the all text or equals the card's
                    // getKz value, and the level button reads the all text or equals its getXyd
                    // value.
                    if ((type.getText().equals(all) || type.getText().equals(c.getKz()))
                            && (level.getText().equals(all) || level.getText().equals(c.getXyd()))) {
                        expected.add(c.getId());
                    }
                }
                List<Object> shown = new ArrayList<>();
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    shown.add(grid.getAdapter().getView(i, null, grid).getTag());
                }
                // Order matters: the grid must list the matching ids in provider order, and the
                // assertion message names the failing pair.
                assertEquals(type.getText() + "/" + level.getText(), expected, shown);
            }
        }
        activity.findViewById(R.id.type).performClick();
        // Tapping the open menu's own layout, outside any button, closes the menu.
        activity.findViewById(R.id.type_menu_layout).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.type_menu_layout).getVisibility());
    }
}
