/*
 * Tests how the app fetches, unpacks and parses card data. The stub server or a ReplyServer
 * answers over HTTP, and CardTestSupport resets and inspects the data directory. The first tests
 * cover the full sync from the main screen, a failed download and a partly missing dataset. The
 * rest feed JSON straight to CardJsonParser. They pin the exact shapes the card screens read, such
 * as attribute order, percent and level texts, and which stage keys are used.
 */
package com.bravorio.toolbox.card;

import static com.bravorio.toolbox.Await.await;
import static com.bravorio.toolbox.card.CardTestSupport.dataDir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bravorio.stub.StubServer;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.ReplyServer;
import com.bravorio.toolbox.module.CardAttribute;
import com.bravorio.toolbox.module.CardData;
import com.bravorio.toolbox.module.CardMatch;
import com.bravorio.toolbox.module.CardTypeList;
import com.bravorio.toolbox.module.CardWinRateData;
import com.bravorio.toolbox.utils.CardContentProvider;
import com.bravorio.toolbox.utils.CardJsonParser;
import com.bravorio.toolbox.view.activtiy.MainActivity;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/** The card data sync, and the parser rules the card screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CardDataSyncTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mainScreenDownloadsAndUnzipsCardDataOnAFreshInstall() throws Exception {
        // With a fresh install and the stub running, building MainActivity starts the download;
        // the test waits on CardTestSupport.awaitData before reading anything.
        StubServer.start();
        CardTestSupport.freshInstall();
        Robolectric.buildActivity(MainActivity.class).setup();
        CardTestSupport.awaitData();

        assertEquals("1.2.0", CardTestSupport.dataVersion());
        // Non-empty picture files show that the archive was unzipped, not just downloaded.
        assertTrue(new File(dataDir(), "pics/cards/16.png").length() > 0);
        assertTrue(new File(dataDir(), "pics/attrs/hp.png").length() > 0);
        ArrayList<CardData> cards = CardContentProvider.getAllCardInfo(app);
        assertEquals(16, cards.size());
        for (int i = 0; i < cards.size(); i++) {
            // Ids come back as strings in numeric order, 1 through 16; the other card tests rely
            // on this order.
            assertEquals("" + (i + 1), cards.get(i).getId());
        }
        assertEquals(4, CardContentProvider.getCardLevelList(app).size());
        assertEquals(9, CardContentProvider.getOneCardRankList().size());
        assertEquals(8, CardContentProvider.getCombRankDataList().getSize());
        assertEquals(30, CardContentProvider.getYusheDataList().size());
    }

    @Test
    public void serverDownToastsDownloadFailure() throws Exception {
        // With the stub stopped, the request cannot connect; finally restarts the stub so later
        // tests still have a server.
        StubServer.stop();
        try {
            CardTestSupport.freshInstall();
            CardContentProvider.checkDataVersion(app);
            String fail = app.getString(R.string.download_card_data_fail);
            await(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
            // A failed download must leave neither a data file nor a version behind.
            assertFalse(CardContentProvider.isDataFileExit());
            assertNull(CardTestSupport.dataVersion());
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void aMissingRankFileLeavesTheOtherDatasetsLoaded() throws Exception {
        CardTestSupport.sync();
        // The assert confirms the file existed, so the test really runs with it missing.
        assertTrue(new File(CardContentProvider.ONE_CARD_RANK_JSON_PATH).delete()); // its fetch not yet arrived
        CardTestSupport.forget("sCardOneCardRankList", "sCardCombRankData", "yusheArrayList");
        CardContentProvider.initData(app);
        // The missing file yields null for its own list, while the other two datasets still load
        // in full.
        assertNull(CardContentProvider.getOneCardRankList());
        assertEquals(8, CardContentProvider.getCombRankDataList().getSize());
        assertEquals(30, CardContentProvider.getYusheDataList().size());
    }

    @Test
    public void fetchedTextWithoutCharsetIsKeptAsUtf8() throws Exception {
        // The text is non-ASCII because a client that fell back to another charset would alter
        // exactly these bytes.
        byte[] json = "{\"1\":{\"all\":{\"名称\":\"寒霜新星\"}}}".getBytes(StandardCharsets.UTF_8);
        File file = new File(CardContentProvider.CARD_WIN_RATE_JSON_PATH);
        // Deleting the file first makes a non-empty file proof of a new fetch rather than a
        // leftover.
        file.delete();
        try (ReplyServer server = new ReplyServer().on("/hszz/card_win_rate.php", ex -> {
            // The length given is the byte count, not the character count, so the whole UTF-8 body
            // is sent.
            ex.sendResponseHeaders(200, json.length); // no Content-Type: no charset named
            ex.getResponseBody().write(json);
            ex.close();
        })) {
            CardContentProvider.getCardWinRate();
            await(() -> file.length() > 0);
            // Reading the file back as UTF-8 must give the same text, so the fetch neither
            // re-encoded the body nor cut it short.
            assertEquals(new String(json, StandardCharsets.UTF_8),
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void cardInfoParserReadsEveryAttributeFormAndTheKnownStages() throws Exception {
        // The win-rate file is written first because parseCardInfo attaches the per-stage stats it
        // holds; mkdirs lets the write succeed when the data directory does not exist yet.
        dataDir().mkdirs();
        Files.write(new File(CardContentProvider.CARD_WIN_RATE_JSON_PATH).toPath(), ("{\"1\":{"
                + "\"A3\":{\"win_rate\":\"0.537\",\"appear_rate\":\"0.2\",\"top_level\":\"13\",\"ave_level\":\"9.8\"},"
                + "\"A9\":{\"win_rate\":\"0.9\"},\"all\":{\"win_rate\":\"0.5\"}}}").getBytes(StandardCharsets.UTF_8));
        ArrayList<CardData> cards = CardJsonParser.parseCardInfo("{\"1\":{\"name\":\"甲\",\"max_level\":3,\"attribute\":{"
                + "\"list\":{\"value\":[\"1\",\"2\",\"3\"],\"uint\":\"秒\"},\"text\":{\"value\":\"地面\"},"
                + "\"number\":{\"value\":1.5},\"range\":{\"value_min\":2,\"value_max\":3},"
                + "\"ranges\":{\"value_min\":[1,2],\"value_max\":[3,4]}}},\"2\":{\"name\":\"乙\"}}");

        CardData c = cards.get(0);
        ArrayList<CardAttribute> a = c.getAttribute();
        // Attributes are indexed in the order their keys appear in the JSON: list, text, number,
        // range, ranges.
        assertEquals("list", a.get(0).getName());
        assertEquals(3, a.get(0).getValue().size());
        assertEquals("秒", a.get(0).getUint());
        assertEquals("地面", a.get(1).getValue_string());
        // A numeric value is kept as its text, so 1.5 becomes the string 1.5.
        assertEquals("1.5", a.get(2).getValue_string());
        assertEquals(2, a.get(3).getValue_min_int());
        assertEquals(3, a.get(3).getValue_max_int());
        assertEquals(Integer.valueOf(2), a.get(4).getValue_min().get(1));
        assertEquals(Integer.valueOf(3), a.get(4).getValue_max().get(0));

        CardWinRateData a3 = c.getCardWinRateDataByStage(3);
        // Rates and levels are truncated, not rounded: 0.537 becomes 53%, and an average level of
        // 9.8 becomes 9.
        assertEquals("53%", a3.getWin_rate());
        assertEquals("13级", a3.getTop_level());
        assertEquals("9级", a3.getAve_level());
        // Stage 9 reads the all block, where 0.5 gives 50%; the A9 block with 0.9 is not used.
        assertEquals("50%", c.getCardWinRateDataByStage(9).getWin_rate());
        // A stage with no block, such as 4, gets null rather than zeroed stats.
        assertNull(c.getCardWinRateDataByStage(4));
        // no attribute block: no stats either
        assertNull(cards.get(1).getAttribute());
        assertNull(cards.get(1).getCardWinRateDataByStage(3));
    }

    @Test
    public void listParsersKeepTheirShapes() throws Exception {
        ArrayList<CardTypeList> types = CardJsonParser.parseCardType(
                "{\"xyd\":{\"普通\":[1]},\"kz\":{\"部队\":[1,2],\"法术\":[3]}}");
        assertEquals(2, types.size());
        // Types come from the kz object in key order, with their ids turned into strings;
        // parseCardLevel reads the xyd object instead.
        assertEquals("部队", types.get(0).getType());
        assertEquals("2", types.get(0).getIds().get(1));
        assertEquals("普通", CardJsonParser.parseCardLevel("{\"xyd\":{\"普通\":[1]},\"kz\":{}}").get(0).getLevel());

        CardMatch m = CardJsonParser.parseCardMatchList("{\"5\":{\"for_match\":{\"26\":\"0.6\",\"7\":\"x\",\"8\":\"y\"},"
                + "\"for_bear\":{\"9\":\"z\"}}}").get(0);
        assertEquals("5", m.getId());
        // Three for_match entries yield two ids. The first is the key, zxc and the value joined,
        // as in 26zxc0.6.
        assertEquals(2, m.getMatch_ids().size());
        assertEquals("26zxc0.6", m.getMatch_ids().get(0));
        assertEquals(1, m.getBear_ids().size());
        CardMatch none = CardJsonParser.parseCardMatchList("{\"6\":{\"for_match\":{},\"for_bear\":{}}}").get(0);
        // Empty objects give empty lists, not null.
        assertTrue(none.getMatch_ids().isEmpty());
        assertTrue(none.getBear_ids().isEmpty());

        // presets arrive as objects and are kept as their JSON text
        assertEquals("{\"a\":1}", CardJsonParser.parseYusheDataList("[{\"a\":1}]").get(0));
        String deck = "{\"cards\":\"1 2\",\"win_rate\":\"0.5\",\"appear_rate\":\"0.1\",\"arena\":\"A2\",\"draw_rate\":\"0\","
                + "\"1star_win_rate\":\"0\",\"2star_win_rate\":\"0\",\"3star_win_rate\":\"0\"}";
        StringBuilder ten = new StringBuilder("[[");
        // Builds one stage of ten identical decks, the number the comb-rank parser requires for
        // each stage.
        for (int i = 0; i < 10; i++) {
            ten.append(i == 0 ? "" : ",").append(deck);
        }
        // getStageData(0).get(9) is the tenth deck of the first stage, and its arena A2 is read as
        // its stage.
        assertEquals("A2", CardJsonParser.parseCombRankDataList(ten + "]]").getStageData(0).get(9).getStage());
        try {
            CardJsonParser.parseCombRankDataList("[[" + deck + "]]");
            // Reaching this line means the parse succeeded, which fails the test; the expected
            // JSONException jumps past it.
            throw new AssertionError("a stage with fewer than ten decks must not parse");
        } catch (JSONException expected) {
        }
    }
}
