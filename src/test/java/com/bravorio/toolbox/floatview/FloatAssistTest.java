/*
 * Runs the plugin path end to end against the stub server. The plugin is installed through
 * PluginInstallCenter. The plugin detail page's launch button then starts FloatViewService and the
 * game. The service's float views are driven by changing the game process's importance. launch()
 * builds the service from the exact intent the page started, and keeps the controller so tearDown
 * can destroy it. tearDown waits until no float views remain, then deletes the plugin's database
 * row and folder.
 */
package com.bravorio.toolbox.floatview;

import static com.bravorio.toolbox.floatview.FloatTestSupport.GAME;
import static com.bravorio.toolbox.floatview.FloatTestSupport.UID;
import static com.bravorio.toolbox.floatview.FloatTestSupport.app;
import static com.bravorio.toolbox.floatview.FloatTestSupport.await;
import static com.bravorio.toolbox.floatview.FloatTestSupport.gameProcess;
import static com.bravorio.toolbox.floatview.FloatTestSupport.inWindow;
import static com.bravorio.toolbox.floatview.FloatTestSupport.installGame;
import static com.bravorio.toolbox.floatview.FloatTestSupport.installPlugin;
import static com.bravorio.toolbox.floatview.FloatTestSupport.tap;
import static com.bravorio.toolbox.floatview.FloatTestSupport.windowViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravorio.stub.ProtoEndpoints;
import com.bravorio.stub.StubServer;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.center.PluginInstallCenter;
import com.bravorio.toolbox.db.UserPluginDao;
import com.bravorio.toolbox.floatview.main.FloatViewManager;
import com.bravorio.toolbox.floatview.main.FloatViewService;
import com.bravorio.toolbox.floatview.view.AssistFloatParentView;
import com.bravorio.toolbox.floatview.view.ScriptLoadingView;
import com.bravorio.toolbox.floatview.view.SmallFloatView;
import com.bravorio.toolbox.utils.AppInfoProvider;
import com.bravorio.toolbox.utils.AppTool;
import com.bravorio.toolbox.view.activtiy.PluginDetailActivity;
import com.garrofen.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The stub's plugin installed, the game launched with it, the float assistant over the game. */
@RunWith(RobolectricTestRunner.class)
public class FloatAssistTest {

    /**
     * A plain host activity for the installs and their dialogs.
     */
    private Activity activity;
    /**
     * Set by launch(). A test that has already seen the service stop sets it back to null, so
     * tearDown does not destroy it twice.
     */
    private ServiceController<FloatViewService> service;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        // The float views are removed after the service goes, so the wait keeps them out of the
        // next test.
        await(FloatTestSupport::noFloatViews);
        // leaves no plugin for the game to the other areas' tests
        new UserPluginDao(app()).delete(UID);
        FileUtils.deleteFile(PluginInstallCenter.NATIVE_PLUGIN_PATH + UID);
    }

    /** The plugin page (its data from the stub) and its launch button with the game installed; then the service it starts. */
    private SmallFloatView launch() throws Exception {
        installGame();
        // Cleared after installGame so app info gathered before the game was installed is not
        // reused by the page.
        AppInfoProvider.infos.clear();
        Activity page = Robolectric.buildActivity(PluginDetailActivity.class).setup().get();
        // The button appears only once the page's data has come from the stub, so the test waits
        // for it to exist and be visible before clicking.
        await(() -> page.findViewById(R.id.btn_launch) != null
                && page.findViewById(R.id.btn_launch).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.btn_launch).performClick();

        // The default of -1 makes the uid check fail if the extra is missing. The game's own
        // launch is checked next by its package name.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(FloatViewService.class.getName(), started.getComponent().getClassName());
        assertEquals(GAME, started.getStringExtra("GamePkgName"));
        assertEquals(UID, started.getIntExtra("GamePluginUid", -1));
        assertEquals(GAME, shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
        // create() then startCommand(0, 1) runs the service the way the system would for that
        // intent.
        service = Robolectric.buildService(FloatViewService.class, started).create().startCommand(0, 1);
        return inWindow(SmallFloatView.class);
    }

    @Test
    public void installedPluginRunsFloatAssistantWhileTheGameRuns() throws Exception {
        // Returns the recorded events, which include the observer's install event.
        FloatTestSupport.Events events = installPlugin(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PluginInstallCenter.PluginInstallDialog);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_install_succ).getVisibility());
        String dir = PluginInstallCenter.NATIVE_PLUGIN_PATH + UID + "/";
        assertTrue(new File(dir + "xxp_config_" + UID + ".apk").isFile());
        assertTrue(new File(dir + GAME + ".xxplist").isFile());
        assertTrue(new UserPluginDao(app()).exist(UID));
        assertTrue(events.seen.contains("IT_INSTALL " + UID));
        assertTrue(AppTool.isHasPluginForGame(app(), GAME));

        // Game in the background: the small view goes GONE. In the foreground it is VISIBLE.
        // Importance 0 means the process is gone, and the service stops and takes the small view
        // with it.
        gameProcess(RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
        SmallFloatView small = launch();
        assertNotNull(small);
        await(() -> small.getVisibility() == View.GONE);
        gameProcess(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        await(() -> small.getVisibility() == View.VISIBLE);
        gameProcess(0);
        await(() -> shadowOf(app()).getNextStoppedService() != null);
        await(() -> inWindow(SmallFloatView.class) == null);
        // The service already stopped, so tearDown must not destroy it again.
        service = null;
    }

    /**
     * Taps the small view and follows the loading view until the plugin's parent view tops
     * FloatViewManager's stack. By then the loading view and the small view are both gone from the
     * window, and the parent sits inside the shared frame layout.
     */
    private AssistFloatParentView openPlugin() throws Exception {
        tap(inWindow(SmallFloatView.class));
        ScriptLoadingView loading = inWindow(ScriptLoadingView.class);
        assertNotNull(loading);
        // refreshed through FloatViewSubject for the plugin-loading type: spinner, blank area taking taps
        assertEquals(View.VISIBLE, loading.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.VISIBLE, loading.findViewById(R.id.layout_blank).getVisibility());
        await(() -> FloatViewManager.sCurrentViewStack.peek() instanceof AssistFloatParentView);
        assertNull(inWindow(ScriptLoadingView.class));
        assertNull(inWindow(SmallFloatView.class));
        AssistFloatParentView parent = (AssistFloatParentView) FloatViewManager.sCurrentViewStack.peek();
        assertTrue(windowViews().contains(FloatViewManager.mFrameLayout));
        assertEquals(FloatViewManager.mFrameLayout, parent.getParent());
        return parent;
    }

    /**
     * The plugin's own view is the first child of rl_blank.
     */
    private static View pluginView(AssistFloatParentView parent) {
        return ((ViewGroup) parent.findViewById(R.id.rl_blank)).getChildAt(0);
    }

    @Test
    public void tapShowsPluginViewAndBlankTapOrBackReturnsToSmallView() throws Exception {
        installPlugin(activity);
        gameProcess(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        launch();

        AssistFloatParentView parent = openPlugin();
        TextView label = (TextView) ((ViewGroup) pluginView(parent)).getChildAt(0);
        assertEquals("plugin " + UID + " for " + GAME, label.getText().toString());
        // Tapping the blank area returns to the small view, leaving one entry on the stack.
        parent.findViewById(R.id.rl_blank).performClick();
        assertNotNull(inWindow(SmallFloatView.class));
        assertEquals(1, FloatViewManager.sCurrentViewStack.size());

        // the plugin's own blank area, through the listener the runner gives it
        pluginView(openPlugin()).performClick();
        assertNotNull(inWindow(SmallFloatView.class));

        // The back key, sent to the parent view, also returns to the small view.
        openPlugin().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(inWindow(SmallFloatView.class));
        assertFalse(FloatViewManager.sCurrentViewStack.peek() instanceof AssistFloatParentView);
    }

    @Test
    public void pluginThatCannotRunToastsAssistRunError() throws Exception {
        installPlugin(activity);
        // Read from resources so the check follows the app's own text.
        String error = app().getString(R.string.assist_run_error);
        gameProcess(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        launch();
        // the game's process went away before the first check: the stand-in plugin fails its init
        gameProcess(0);
        tap(inWindow(SmallFloatView.class));
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(inWindow(ScriptLoadingView.class));
        assertNotNull(inWindow(SmallFloatView.class));

        // without its ui apk the plugin does not load
        assertTrue(new File(PluginInstallCenter.NATIVE_PLUGIN_PATH + UID + "/xxp_config_" + UID + ".apk").delete());
        tap(inWindow(SmallFloatView.class));
        // A load failure appends "(load fail)" to the same message.
        await(() -> (error + "(load fail)").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void secondInstallWhileTheFirstRunsGetsItsOwnDialog() throws Exception {
        FloatTestSupport.Events events = new FloatTestSupport.Events();
        PluginInstallCenter center = PluginInstallCenter.getInstance();
        // Two installs of the same uid share one Events. Both report success, in call order.
        center.install(activity, FloatTestSupport.plugin(UID, ProtoEndpoints.ASSIST_ZIP_URL), events);
        center.install(activity, FloatTestSupport.plugin(UID, ProtoEndpoints.ASSIST_ZIP_URL), events);
        await(() -> events.seen.size() == 2);
        assertEquals(Arrays.asList("success " + UID, "success " + UID), events.seen);
        // Each install's dialog must close on its own, so the test waits until no shown dialog is
        // still showing.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void uninstallDropsThePluginAndTellsObservers() throws Exception {
        installPlugin(activity);
        FloatTestSupport.Events events = new FloatTestSupport.Events();
        // Registered as an observer, so it records both the center's IT_UNINSTALL event and the
        // uninstall callback's "uninstalled".
        PluginInstallCenter.getInstance().register(events);
        PluginInstallCenter.getInstance().uninstall(activity, FloatTestSupport.plugin(UID, ProtoEndpoints.ASSIST_ZIP_URL), events);
        await(() -> events.seen.contains("IT_UNINSTALL " + UID));
        PluginInstallCenter.getInstance().unregister(events);
        assertTrue(events.seen.contains("uninstalled " + UID));
        assertFalse(new UserPluginDao(app()).exist(UID));
        assertFalse(AppTool.isHasPluginForGame(app(), GAME));
        // Uninstall removes the database row, the plugin-for-game lookup and the plugin folder.
        assertFalse(new File(PluginInstallCenter.NATIVE_PLUGIN_PATH + UID).exists());
    }
}
