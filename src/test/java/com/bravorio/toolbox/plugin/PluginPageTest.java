/*
 * Runs PluginDetailActivity against StubServer, whose served soft data is described by the
 * ProtoEndpoints constants the assertions compare with. Each test starts with the stub running,
 * the game package removed and the AppInfoProvider cache cleared, so the game row starts at
 * download. The page loads its data asynchronously: layout_content gains children only when the
 * data arrives, which is why tests await that. Install and remove changes reach an open page
 * through package broadcasts from PluginTestSupport.
 */
package com.bravorio.toolbox.plugin;

import static com.bravorio.toolbox.Await.await;
import static com.bravorio.toolbox.plugin.PluginTestSupport.broadcast;
import static com.bravorio.toolbox.plugin.PluginTestSupport.install;
import static com.bravorio.toolbox.plugin.PluginTestSupport.remove;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TALLEDOR.Proto.XXGameCenter;
import com.bravorio.stub.ProtoEndpoints;
import com.bravorio.stub.StubServer;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.utils.AppInfoProvider;
import com.bravorio.toolbox.view.activtiy.CommonWebviewActivity;
import com.bravorio.toolbox.view.activtiy.FeedbackActivity;
import com.bravorio.toolbox.view.activtiy.MainActivity;
import com.bravorio.toolbox.view.activtiy.PluginDetailActivity;
import com.bravorio.toolbox.view.dialog.CommonDownloadDialogActivity;
import com.bravorio.toolbox.widget.UniversalViewStateWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Instant;
import java.time.ZoneId;

/** The plugin page against the stub's soft data, its game row and its no-network view. */
@RunWith(RobolectricTestRunner.class)
public class PluginPageTest {

    private static final String GAME = ProtoEndpoints.GAME_PKG;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        remove(GAME);
        AppInfoProvider.infos.clear();
    }

    @After
    public void tearDown() throws Exception {
        // The stub is started again after every test, so one that stops it does not leave later
        // tests without a server.
        StubServer.start();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ViewGroup content(Activity a) {
        return a.findViewById(R.id.layout_content);
    }

    private static PluginDetailActivity openLoaded() {
        PluginDetailActivity page = Robolectric.buildActivity(PluginDetailActivity.class).setup().get();
        // An empty layout_content means the data has not arrived yet, so waiting for any child
        // marks the end of loading.
        await(() -> content(page).getChildCount() > 0);
        return page;
    }

    /** The one of download / update / launch that the game row shows. */
    private static String gameButton(Activity a) {
        // The names of visible buttons are concatenated, so two visible ones give a combined
        // string such as downloadupdate and none gives "", which makes the equality checks fail.
        String shown = "";
        if (a.findViewById(R.id.btn_download).getVisibility() == View.VISIBLE) shown += "download";
        if (a.findViewById(R.id.btn_update).getVisibility() == View.VISIBLE) shown += "update";
        if (a.findViewById(R.id.btn_launch).getVisibility() == View.VISIBLE) shown += "launch";
        return shown;
    }

    private static Intent clicked(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns the intent the click started, read from the activity's queue of started intents.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void toolTileOpensThePageWithThePluginAndTheGameRow() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tool tile on the main screen builds the intent that opens the plugin page.
        Intent open = clicked(main, R.id.layout_tool);
        ActivityController<PluginDetailActivity> controller = Robolectric.buildActivity(PluginDetailActivity.class, open);
        PluginDetailActivity page = controller.create().get();
        // Only create has run here, and the progress bar is already visible before any data is
        // loaded.
        assertEquals(View.VISIBLE, page.findViewById(R.id.progressBar).getVisibility());
        controller.start().resume().visible();
        await(() -> content(page).getChildCount() > 0);
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());

        // The title is a Spanned in which the "[free] " placeholder carries an ImageSpan.
        Spanned title = (Spanned) ((TextView) page.findViewById(R.id.tv_title)).getText();
        assertEquals("[free] " + ProtoEndpoints.ASSIST_NAME, title.toString());
        ImageSpan[] tag = title.getSpans(0, title.length(), ImageSpan.class);
        assertEquals(1, tag.length);
        // The span's drawable must have been created from icon_script_free.
        assertEquals(R.drawable.icon_script_free, shadowOf(tag[0].getDrawable()).getCreatedFromResId());

        TextView desc = page.findViewById(R.id.tv_desc);
        assertTrue(desc.getText().toString().contains("第4项说明"));
        // The long description starts collapsed to 3 lines.
        assertEquals(3, desc.getMaxLines());
        page.findViewById(R.id.btn_more_desc).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.btn_more_desc).getVisibility());
        // Tapping more expands past 5 lines and hides the more button, so it cannot be tapped
        // twice.
        assertTrue(desc.getMaxLines() > 5);

        assertEquals(ProtoEndpoints.ASSIST_VERSION, text(page, R.id.tv_version));
        assertEquals(ProtoEndpoints.ASSIST_SUPPORT, text(page, R.id.tv_support_version));
        // The update time is in epoch seconds and is shown as the local date in the system zone,
        // in LocalDate.toString's yyyy-MM-dd form.
        assertEquals(Instant.ofEpochSecond(ProtoEndpoints.UPDATE_TIME).atZone(ZoneId.systemDefault()).toLocalDate().toString(),
                text(page, R.id.tv_update_time));
        assertTrue(text(page, R.id.tv_update_desc).startsWith(ProtoEndpoints.ASSIST_VERSION + " 更新"));

        CommonWebviewActivity web = Robolectric.buildActivity(CommonWebviewActivity.class,
                clicked(page, R.id.layout_guide)).setup().get();
        assertEquals("教程", text(web, R.id.tv_title));
        assertEquals(ProtoEndpoints.GUIDE_URL, shadowOf(web.mWebView).getLastLoadedUrl());

        assertEquals(FeedbackActivity.class.getName(), clicked(page, R.id.btn_feedback).getComponent().getClassName());
        assertEquals(ProtoEndpoints.GAME_NAME, text(page, R.id.tv_bottom_name));
        assertEquals("download", gameButton(page));
        Intent download = clicked(page, R.id.btn_download);
        // With the game not installed, download starts an activity whose KEY_URL is the game's APK
        // URL.
        assertEquals("http://cdn.vendortwo.example/game/" + GAME + ".apk", download.getStringExtra("KEY_URL"));
        CommonDownloadDialogActivity dialog = Robolectric.buildActivity(CommonDownloadDialogActivity.class, download)
                .setup().get();
        // That intent opens the download confirmation dialog with its confirm text.
        assertEquals(page.getString(R.string.dialog_download_confirm_content), text(dialog, R.id.content));
    }

    @Test
    public void ownIntentDataGuideOpensThePluginsHelpUrl() {
        XXGameCenter.XXSoftDataV2 data = XXGameCenter.XXSoftDataV2.newBuilder()
                .setAssistObject(PluginRulesTest.soft("com.example.page.plugin", "1.0", "http://toolbox.example/help", ""))
                .setGameObject(PluginRulesTest.soft(GAME, "1.0", "", "")).build();
        // Soft data passed in KEY_GAMEINFO_BYTE fills the page during setup without waiting on the
        // server.
        Intent open = new Intent().putExtra(PluginDetailActivity.KEY_GAMEINFO_BYTE, data.toByteArray());
        PluginDetailActivity page = Robolectric.buildActivity(PluginDetailActivity.class, open).setup().get();
        // soft() names the package "N-" plus the package name, and that name is what the bottom
        // row shows.
        assertEquals("N-" + GAME, text(page, R.id.tv_bottom_name));
        // Here the guide opens the plugin's own help URL from its assist object.
        assertEquals("http://toolbox.example/help", clicked(page, R.id.layout_guide).getStringExtra("KEY_URL"));
    }

    @Test
    public void gameRowFollowsInstallAndRemoveWithoutReopening() throws Exception {
        PluginDetailActivity page = openLoaded();
        assertEquals("download", gameButton(page));

        // An installed 3.3.9 is expected to rank below ProtoEndpoints.GAME_VERSION, which turns
        // the row to update once the broadcast arrives.
        install(GAME, ProtoEndpoints.GAME_NAME, "3.3.9");
        broadcast(Intent.ACTION_PACKAGE_ADDED, GAME);
        assertEquals("update", gameButton(page));
        assertEquals(page.getString(R.string.dialog_update_confirm_content),
                clicked(page, R.id.btn_update).getStringExtra("KEY_CONTENT"));

        install(GAME, ProtoEndpoints.GAME_NAME, ProtoEndpoints.GAME_VERSION);
        broadcast(Intent.ACTION_PACKAGE_ADDED, GAME);
        assertEquals("launch", gameButton(page));
        // At the offered version the row offers launch, and launch starts the game's own package.
        assertEquals(GAME, clicked(page, R.id.btn_launch).getComponent().getPackageName());

        remove(GAME);
        broadcast(Intent.ACTION_PACKAGE_REMOVED, GAME);
        // After removal and its broadcast, the open page falls back to download.
        assertEquals("download", gameButton(page));
    }

    @Test
    public void withoutServerShowsNoNetAndATapLoadsThePage() throws Exception {
        StubServer.stop();
        PluginDetailActivity page = Robolectric.buildActivity(PluginDetailActivity.class).setup().get();
        UniversalViewStateWidget state = page.findViewById(R.id.widget_universal_view_state);
        // With the stub stopped, loading ends in the no-net state and adds no content.
        await(state::isNoNet);
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_no_net).getVisibility());
        assertEquals(0, content(page).getChildCount());

        StubServer.start();
        page.findViewById(R.id.view_no_net).performClick();
        // A tap on the no-net view switches straight to loading, before any reply arrives.
        assertTrue(state.isLoading());
        assertFalse(state.isNoNet());
        await(() -> content(page).getChildCount() > 0);
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        assertEquals("[free] " + ProtoEndpoints.ASSIST_NAME, text(page, R.id.tv_title));
    }
}
