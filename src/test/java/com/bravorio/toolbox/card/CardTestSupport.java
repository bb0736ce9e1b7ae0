/*
 * Gives the card tests a clean, synced data set. It wipes the card data folder and
 * CardContentProvider's static caches, starts the stub server, and fires the same version check
 * and fetches the main screen starts. It then polls until every data file has content and the data
 * version is saved. sync must run before any screen that reads card data is built. The remaining
 * helpers tap adapter items the way a user would, and read private fields by reflection.
 */
package com.bravorio.toolbox.card;

import static com.bravorio.toolbox.Await.await;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.bravorio.stub.StubServer;
import com.bravorio.toolbox.base.CRTApplication;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.garrofen.utils.FileUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/** Card data for the card area's tests: a fresh install synced from the stub as the main screen does. */
final class CardTestSupport {

    /**
     * The files awaitData waits on. A file that is missing or zero bytes long means its fetch has
     * not finished.
     */
    static final String[] FILES = {"cardinfo.json", "cardmatch.json", "cardtype.json", "onecardwinrate.json",
            "onecardrank.json", "eightcardrank.json", "matchapperrate.json", "yushe.json"};

    private CardTestSupport() {
    }

    /**
     * The folder CardContentProvider reads. Its paths are fixed when the class is first loaded,
     * while Robolectric gives every test a new files dir: downloads are pointed at the same folder.
     */
    static File dataDir() {
        return new File(CardContentProvider.CARD_WIN_RATE_JSON_PATH).getParentFile();
    }

    /** No card files and nothing cached, as on a fresh install. */
    static void freshInstall() throws Exception {
        // Kept with a trailing slash and pointed at the provider's folder, so downloads land where
        // CardContentProvider reads.
        CRTApplication.DATA_DIRECT = dataDir().getPath() + "/";
        FileUtils.deleteDirectory(dataDir().getPath());
        // These static caches would otherwise keep an earlier test's data and skip reading the new
        // files.
        forget("sCardDatas", "sCardTypeList", "sCardOneCardRankList", "sCardCombRankData",
                "sCardLevelList", "sCardMatchList", "yusheArrayList");
        // Cleared so a flag left set by an earlier test cannot carry into this one's sync.
        CardContentProvider.isDownloading = false;
    }

    /** Drops these datasets from CardContentProvider's cache, so that it reads their files again. */
    static void forget(String... names) throws Exception {
        for (String name : names) {
            Field f = CardContentProvider.class.getDeclaredField(name);
            f.setAccessible(true);
            // The null receiver works because the fields are static. A renamed field fails here
            // with NoSuchFieldException.
            f.set(null, null);
        }
    }

    /** The sync and the five fetches MainActivity starts, waited for. */
    static void sync() throws Exception {
        StubServer.start();
        freshInstall();
        // The version check runs first with the application context, then the five fetches. Their
        // results arrive later, which is why awaitData polls.
        CardContentProvider.checkDataVersion(RuntimeEnvironment.getApplication());
        CardContentProvider.getCardWinRate();
        CardContentProvider.getOneCardRankData();
        CardContentProvider.getEightCardRankData();
        CardContentProvider.getMatchCardAppearRateData();
        CardContentProvider.getYusheData();
        awaitData();
    }

    /** Waits until the version is kept and every data file is written. */
    static void awaitData() {
        await(() -> {
            for (String f : FILES) {
                if (new File(dataDir(), f).length() == 0) {
                    return false;
                }
            }
            // The version is checked only after every file is non-empty. An absent preference
            // reads as null, so the wait continues.
            return dataVersion() != null;
        });
    }

    static String dataVersion() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SETTING", Context.MODE_PRIVATE)
                .getString("CARD_DATA_VERSION", null);
    }

    /** Taps item position of an adapter view as a user would (the adapter builds the item view). */
    static View tapItem(AdapterView<?> list, int position) {
        Adapter adapter = list.getAdapter();
        // The adapter builds a fresh item view, and performItemClick hands it to the list's item
        // click listener, as a real tap would.
        View item = adapter.getView(position, null, list);
        list.performItemClick(item, position, adapter.getItemId(position));
        return item;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        // Only fields declared on the object's own class are found, not inherited ones. The cast
        // is unchecked, so a wrong T fails where the value is used.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
