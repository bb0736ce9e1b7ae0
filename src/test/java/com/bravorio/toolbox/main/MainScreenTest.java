/*
 * Exercises the main activity's tiles and setting menu, the client update check and the download
 * dialog inside Robolectric. Most tests start or stop the shared stub server to choose between a
 * real answer and a network failure; two add a ReplyServer route that serves one crafted answer.
 * getNextStartedActivity takes intents from the shadow's queue in order. awaitStarted waits for an
 * activity that is started later, after background work. The update-interval test resets a static
 * field of ClientUpdate by reflection so that the check reads this test's settings.
 */
package com.bravorio.toolbox.main;

import static com.bravorio.toolbox.Await.await;
import static com.bravorio.toolbox.Await.awaitStarted;
import static com.bravorio.toolbox.Await.clickText;
import static com.bravorio.toolbox.Await.componentOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravorio.stub.MainEndpoints;
import com.bravorio.stub.ProtoEndpoints;
import com.bravorio.stub.StubServer;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.ReplyServer;
import com.bravorio.toolbox.config.URLS;
import com.bravorio.toolbox.db.DataReportDao;
import com.bravorio.toolbox.http.ClientUpdate;
import com.bravorio.toolbox.model.DataReport;
import com.bravorio.toolbox.view.activtiy.MainActivity;
import com.bravorio.toolbox.view.dialog.CommonDownloadDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/** The main screen (tiles and setting menu), the client update and its download dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void tilesOpenTheirScreensAndRecordTheirEvents() {
        StubServer.stop(); // keeps the start's event upload from taking the rows this test reads
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[][] web = {
                {"layout_strategy", URLS.URL_HOME_STRATEGY, "攻略"},
                {"layout_video", URLS.URL_HOME_VIDEO, "视频"},
                {"layout_news", URLS.URL_HOME_NEWS, "新闻"},
                {"layout_activity", URLS.URL_HOME_ACTIVITY, "活动"}};
        // The card and tool tiles open native screens. The four web tiles below all open the web
        // screen and differ only in their extras.
        main.findViewById(R.id.layout_card).performClick();
        assertEquals("CardPackageActivity", componentOf(shadowOf(main).getNextStartedActivity()));
        main.findViewById(R.id.layout_tool).performClick();
        assertEquals("PluginDetailActivity", componentOf(shadowOf(main).getNextStartedActivity()));
        for (String[] tile : web) {
            // Each id is looked up by resource name. Every row of web gives the view name, the URL
            // expected in KEY_URL and the title expected in KEY_TITLE.
            int id = app.getResources().getIdentifier(tile[0], "id", app.getPackageName());
            main.findViewById(id).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals("CommonWebviewActivity", componentOf(intent));
            assertEquals(tile[1], intent.getStringExtra("KEY_URL"));
            assertEquals(tile[2], intent.getStringExtra("KEY_TITLE"));
        }

        View menu = main.findViewById(R.id.setting_menu_layout);
        // The menu starts hidden, opens on the setting text, and closes again when one of its
        // entries is chosen.
        assertEquals(View.GONE, menu.getVisibility());
        clickText(main, R.string.setting);
        assertEquals(View.VISIBLE, menu.getVisibility());
        clickText(main, R.string.feedback);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("FeedbackActivity", componentOf(shadowOf(main).getNextStartedActivity()));

        List<Integer> events = new ArrayList<>();
        // Events are read back from the local report table, which is why the upload has to stay
        // off.
        for (DataReport r : new DataReportDao(app).findAllMessage()) {
            events.add(r.getCommonEventObject().getEventKey());
        }
        // containsAll ignores order and extra keys. On failure, the message prints every key that
        // was found.
        assertTrue(events.toString(), events.containsAll(List.of(1001, 1002, 1003, 1004, 1005, 1007, 1009)));
    }

    @Test
    public void checkUpdateWithNewerVersionDownloadsItAndCallsTheInstaller() throws Exception {
        StubServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickText(main, R.string.setting);
        clickText(main, R.string.check_update);
        // The check's answer arrives after background work, so the dialog intent is awaited
        // instead of read at once.
        Intent dialogIntent = awaitStarted(main);
        assertEquals("CommonDownloadDialogActivity", componentOf(dialogIntent));
        assertEquals(ProtoEndpoints.CLIENT_APK_URL, dialogIntent.getStringExtra("KEY_URL"));

        // The dialog is built from the exact intent the main screen started, so it sees the same
        // extras.
        CommonDownloadDialogActivity dialog = Robolectric.buildActivity(CommonDownloadDialogActivity.class,
                dialogIntent).setup().get();
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE)); // the layout's own title alone
        assertEquals(app.getString(R.string.find_new_version) + ProtoEndpoints.NEWEST_VERSION,
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.button_right).performClick();
        ProgressBar progress = dialog.findViewById(R.id.pb_download);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // When the download ends, the dialog starts the installer intent and finishes itself, with
        // the bar at 100.
        Intent install = awaitStarted(dialog);
        await(dialog::isFinishing);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(100, progress.getProgress());
        File apk = new File(install.getData().getPath());
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("100", zip.getComment()); // the channel id, written after the download
        }
        byte[] got = Files.readAllBytes(apk.toPath());
        // The file is three bytes longer than the served APK, which is the length of the comment
        // "100". So the download itself arrived complete.
        assertEquals(MainEndpoints.CLIENT_APK.length + 3, got.length);
    }

    @Test
    public void checkUpdateAtNewestVersionToastsNoUpdate() throws Exception {
        StubServer.start();
        // Setting this app's own version name to the newest version means the check finds nothing
        // newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName =
                ProtoEndpoints.NEWEST_VERSION;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickText(main, R.string.setting);
        clickText(main, R.string.check_update);
        await(() -> app.getString(R.string.no_update).equals(ShadowToast.getTextOfLatestToast()));
        // No dialog or other screen is started when there is no update.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void downloadFailureOffersRetry() {
        StubServer.stop();
        // KEY_IS_USER_OPT false makes this a forced download. With the stub stopped, the download
        // fails.
        Intent intent = new Intent(app, CommonDownloadDialogActivity.class)
                .putExtra("KEY_URL", ProtoEndpoints.CLIENT_APK_URL).putExtra("KEY_IS_USER_OPT", false);
        CommonDownloadDialogActivity dialog = Robolectric.buildActivity(CommonDownloadDialogActivity.class, intent)
                .setup().get();
        assertEquals(View.GONE, dialog.findViewById(R.id.button_left).getVisibility()); // forced: no cancel
        dialog.findViewById(R.id.button_right).performClick();
        TextView content = dialog.findViewById(R.id.content);
        String retry = app.getString(R.string.dialog_download_retry_content);
        // After the failure the content shows the retry text, the right button stays visible and
        // the dialog stays open.
        await(() -> retry.equals(content.getText().toString()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.button_right).getVisibility());
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void autoUpdateCheckRunsAtMostEveryFiveHours() throws Exception {
        // The check needs mounted external storage; the last step removes it to show that.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // mSp is a static field that outlives a single test, so it is cleared here before the
        // activity starts.
        java.lang.reflect.Field sp = ClientUpdate.class.getDeclaredField("mSp");
        sp.setAccessible(true);
        sp.set(null, null); // a new app: the check takes this app's settings
        StubServer.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // first check: runs
        // This is false right after start, because the activity's own check has just stored the
        // current time.
        assertFalse(ClientUpdate.isNeedUpdate());
        android.content.SharedPreferences prefs = app.getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        // Trace of the interval: 4 h since the last check is too soon, 5 h 1 min is due, and a
        // stored time 1 h in the future is also treated as due.
        long hour = 3600 * 1000L;
        prefs.edit().putLong("lastAutoCheckUpdateTime", System.currentTimeMillis() - 4 * hour).commit();
        assertFalse(ClientUpdate.isNeedUpdate());
        // Past the interval, so the call returns true and stores the current time as it does so.
        prefs.edit().putLong("lastAutoCheckUpdateTime", System.currentTimeMillis() - 5 * hour - 60000).commit();
        assertTrue(ClientUpdate.isNeedUpdate());
        assertFalse(ClientUpdate.isNeedUpdate()); // the check stored its time
        prefs.edit().putLong("lastAutoCheckUpdateTime", System.currentTimeMillis() + hour).commit();
        assertTrue(ClientUpdate.isNeedUpdate()); // a clock set back
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Six hours would be due, so the false result here comes from the storage state alone.
        prefs.edit().putLong("lastAutoCheckUpdateTime", System.currentTimeMillis() - 6 * hour).commit();
        assertFalse(ClientUpdate.isNeedUpdate()); // no external storage: no check
        main.finish();
    }

    @Test
    public void checkUpdateWithMalformedAnswerToastsTheNetworkError() throws Exception {
        // The route answers 200 with a body that decodes but cannot be parsed. Any failure
        // therefore comes from parsing, not from the connection.
        try (ReplyServer server = new ReplyServer().on("/update.php", ex -> {
            byte[] cut = ProtoEndpoints.encode(new byte[] {0x0a, 0x7f}); // a field longer than the answer
            ex.sendResponseHeaders(200, cut.length);
            ex.getResponseBody().write(cut);
            ex.close();
        })) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            clickText(main, R.string.setting);
            clickText(main, R.string.check_update);
            // A malformed answer gets the same network-error toast as a server that is down.
            await(() -> app.getString(R.string.net_exception_tip).equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void downloadWithoutLengthRunsTheBarWithoutAFraction() throws Exception {
        // Passing a destination in the cache directory lets the test check the file's length after
        // the download.
        File dest = new File(app.getCacheDir(), "game.apk");
        try (ReplyServer server = new ReplyServer().on("/game.apk", ex -> {
            ex.sendResponseHeaders(200, 0); // chunked: no Content-Length
            try (OutputStream out = ex.getResponseBody()) {
                out.write(MainEndpoints.CLIENT_APK);
            }
        })) {
            Intent intent = new Intent(app, CommonDownloadDialogActivity.class)
                    .putExtra("KEY_URL", "http://toolbox.vendortwo.example/game.apk")
                    .putExtra("KEY_DEST_FILE_PATH", dest.getPath());
            CommonDownloadDialogActivity dialog = Robolectric.buildActivity(CommonDownloadDialogActivity.class, intent)
                    .setup().get();
            ProgressBar progress = dialog.findViewById(R.id.pb_download);
            dialog.findViewById(R.id.button_right).performClick();
            awaitStarted(dialog);
            // Without a length the bar cannot show a fraction, so it switches to indeterminate.
            // The file still receives every byte.
            await(progress::isIndeterminate);
            assertEquals(MainEndpoints.CLIENT_APK.length, dest.length());
        }
    }
}
