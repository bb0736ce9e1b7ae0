/*
 * Drives FloatViewManager's static stacks directly, without the service, to pin down how views are
 * added, replaced, hidden and popped. sFloatViewTagStack records the history of tags, while
 * sCurrentViewStack holds the views now in the window. Float views stack on the parent view inside
 * mFrameLayout, and a non-float view replaces whatever is shown. The class then checks the install
 * error paths, the float-permission tip, and the two services. tearDown destroys the manager and
 * waits for no float views, because the stacks are static and would carry into the next test.
 */
package com.bravorio.toolbox.floatview;

import static com.bravorio.toolbox.floatview.FloatTestSupport.GAME;
import static com.bravorio.toolbox.floatview.FloatTestSupport.UID;
import static com.bravorio.toolbox.floatview.FloatTestSupport.app;
import static com.bravorio.toolbox.floatview.FloatTestSupport.await;
import static com.bravorio.toolbox.floatview.FloatTestSupport.inWindow;
import static com.bravorio.toolbox.floatview.FloatTestSupport.plugin;
import static com.bravorio.toolbox.floatview.FloatTestSupport.windowViews;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravorio.stub.ProtoEndpoints;
import com.bravorio.stub.StubServer;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.center.PluginInstallCenter;
import com.bravorio.toolbox.db.UserPluginDao;
import com.bravorio.toolbox.floatview.main.FloatViewManager;
import com.bravorio.toolbox.floatview.main.FloatViewService;
import com.bravorio.toolbox.floatview.view.AssistFloatParentView;
import com.bravorio.toolbox.floatview.view.SmallFloatView;
import com.bravorio.toolbox.service.GhostService;
import com.bravorio.toolbox.utils.AppTool;
import com.bravorio.toolbox.view.dialog.FloatPermissionTipWindowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The float-view stack rules, the install error paths, the float-permission tip and the services. */
@RunWith(RobolectricTestRunner.class)
public class FloatRulesTest {

    @After
    public void tearDown() throws Exception {
        FloatViewManager.destoryViewManager();
        await(FloatTestSupport::noFloatViews);
    }

    private static ArrayList<Integer> tags() {
        // Returns a copy, so later pushes and pops cannot change a list already taken for
        // comparison.
        return new ArrayList<>(FloatViewManager.sFloatViewTagStack);
    }

    @Test
    public void nonFloatViewsReplaceFloatViewsStackAndBackRebuildsFromHistory() {
        // Tag 1000 is the small view.
        FloatViewManager.initDanMuKuViewManager();
        FloatViewManager.addView(1000);
        assertNotNull(inWindow(SmallFloatView.class));

        FloatViewManager.addView(1606, new TextView(app()));  // not float: replaces the small view
        assertNull(inWindow(SmallFloatView.class));
        FloatViewManager.addView(1610);                       // float: stacks on the parent view
        assertEquals(asList(1000, 1606, 1610), tags());
        // Two live views: the parent holding the non-float view, and the 1610 view. The frame
        // layout holds both.
        assertEquals(2, FloatViewManager.sCurrentViewStack.size());
        assertEquals(2, FloatViewManager.mFrameLayout.getChildCount());

        // Pops only 1610. The parent stays on top and the frame keeps one child.
        FloatViewManager.backToLastView();
        assertEquals(asList(1000, 1606), tags());
        assertTrue(FloatViewManager.sCurrentViewStack.peek() instanceof AssistFloatParentView);
        assertEquals(1, FloatViewManager.mFrameLayout.getChildCount());
        FloatViewManager.backToLastView();                    // rebuilt from the history below it
        assertEquals(asList(1000), tags());
        assertNotNull(inWindow(SmallFloatView.class));
        // Back at the small view, the frame layout is hidden rather than removed.
        assertEquals(View.GONE, FloatViewManager.mFrameLayout.getVisibility());

        FloatViewManager.addView(1606, new TextView(app()));
        FloatViewManager.addView(1610);
        // One call pops every entry above 1000: both 1606 and 1610 go, and the frame is emptied.
        FloatViewManager.backToLastViewByTag(1000);
        assertEquals(asList(1000), tags());
        assertEquals(1, FloatViewManager.sCurrentViewStack.size());
        assertNotNull(inWindow(SmallFloatView.class));
        assertEquals(0, FloatViewManager.mFrameLayout.getChildCount());
    }

    @Test
    public void backByTagPastReplacedViewsOrWithoutHistoryKeepsViewsAndData() {
        FloatViewManager.initDanMuKuViewManager();
        FloatViewManager.addView(1000);
        FloatViewManager.addView(1606, new TextView(app()));
        FloatViewManager.addView(1606, new TextView(app()));  // replaces the first; both stay in the history
        FloatViewManager.backToLastViewByTag(1610);           // not in the history: back to the small view
        assertEquals(asList(1000), tags());
        assertEquals(1, FloatViewManager.sCurrentViewStack.size());
        assertNotNull(inWindow(SmallFloatView.class));

        TextView data = new TextView(app());
        data.setId(View.generateViewId());
        FloatViewManager.addView(1606, data);
        FloatViewManager.backToViewByTag(1606);               // the view on screen, rebuilt with its data
        // backToViewByTag leaves only that tag in the history; the 1000 entry below it is dropped.
        assertEquals(asList(1606), tags());
        // The rebuilt view holds the very TextView passed in, found by its generated id.
        assertEquals(data, FloatViewManager.sCurrentViewStack.peek().getFloatViewBase().findViewById(data.getId()));

        FloatViewManager.backToLastView();                    // the small view comes back with no history tag
        assertEquals(asList(), tags());
        FloatViewManager.addView(1610);
        FloatViewManager.backToLastViewByTag(1606);           // the float view was the last history entry
        assertEquals(asList(), tags());
        assertEquals(1, FloatViewManager.sCurrentViewStack.size());
        // With an empty history, backToViewByTag(1000) still shows the small view and records
        // 1000.
        FloatViewManager.backToViewByTag(1000);
        assertEquals(asList(1000), tags());
        assertEquals(1, FloatViewManager.sCurrentViewStack.size());
        assertNotNull(inWindow(SmallFloatView.class));
    }

    @Test
    public void hiddenManagerAddsHiddenViewsAndShowRevealsAll() {
        FloatViewManager.initDanMuKuViewManager();
        FloatViewManager.addView(1000);
        SmallFloatView small = inWindow(SmallFloatView.class);
        // While hidden, views added later also come in GONE until showAllView.
        FloatViewManager.hideAllView();
        assertEquals(View.GONE, small.getVisibility());
        FloatViewManager.addView(1606, new TextView(app()));
        View parent = FloatViewManager.sCurrentViewStack.peek().getFloatViewBase();
        FloatViewManager.addView(1610);
        View loading = FloatViewManager.sCurrentViewStack.peek().getFloatViewBase();
        assertEquals(View.GONE, parent.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        FloatViewManager.showAllView();
        assertEquals(View.VISIBLE, parent.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // showAllView also makes the frame layout visible, not just the views inside it.
        assertEquals(View.VISIBLE, FloatViewManager.mFrameLayout.getVisibility());
        FloatViewManager.backToViewByTag(1000);
        assertEquals(asList(1000), tags());
        // The small view comes back visible after showAllView, not hidden.
        assertEquals(View.VISIBLE, inWindow(SmallFloatView.class).getVisibility());
    }

    @Test
    public void installStopsOnEmulatorWithoutNetworkAndOnBadPackages() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatTestSupport.Events events = new FloatTestSupport.Events();
        PluginInstallCenter center = PluginInstallCenter.getInstance();
        center.register(events);

        // With this generic SDK fingerprint, install stops at the simulator ban dialog.
        // ShadowBuild.reset() then restores the build so later steps do not hit the ban.
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:10/QSR1/1:userdebug/test-keys");
        center.install(activity, plugin(UID, ProtoEndpoints.ASSIST_ZIP_URL), events);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.xx_simulator_env_ban_assist_content),
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        ShadowBuild.reset();

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, install shows the net error toast and opens no new dialog; the
        // latest dialog is still the ban dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        center.install(activity, plugin(UID, ProtoEndpoints.ASSIST_ZIP_URL), events);
        // The toast is posted to the main looper, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.dialog_install_script_net_error_content), ShadowToast.getTextOfLatestToast());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        shadowOf(cm).setActiveNetworkInfo(online);

        // a plugin the server does not know, and a download that is no zip
        int[] uids = {UID + 1, UID + 2};
        String[] urls = {"http://cdn.vendortwo.example/plugin/assist_" + (UID + 1) + ".zip",
                "http://cdn.vendortwo.example/game/" + GAME + ".png"};
        for (int i = 0; i < 2; i++) {
            int uid = uids[i];
            center.install(activity, plugin(uid, urls[i]), events);
            // Each failure is reported as "failure " plus the uid, shows the failed view, and
            // leaves no database row or folder behind.
            await(() -> events.seen.contains("failure " + uid));
            assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_install_failed).getVisibility());
            assertFalse(new UserPluginDao(app()).exist(uid));
            assertFalse(new File(PluginInstallCenter.NATIVE_PLUGIN_PATH + uid).exists());
        }
        center.unregister(events);
        // Only the two failures reach the observer, so the ban and offline attempts report no
        // event.
        assertEquals(asList("failure " + (UID + 1), "failure " + (UID + 2)), events.seen);
    }

    @Test
    public void miuiTipShowsItsLayoutAndOpensThePermissionEditor() {
        // Overriding ro.miui.ui.version.name makes openWithPlugin start the permission tip instead
        // of the game.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V6");
        AppTool.openWithPlugin(GAME, app(), "game");
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(FloatPermissionTipWindowActivity.class.getName(), started.getComponent().getClassName());

        FloatPermissionTipWindowActivity tip = Robolectric.buildActivity(FloatPermissionTipWindowActivity.class, started)
                .setup().get();
        ImageView image = tip.findViewById(R.id.permission_tip);
        assertEquals(R.drawable.bg_floatpermission_tip, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The button starts the permission editor action for this app's package and finishes the
        // tip.
        tip.findViewById(R.id.button).performClick();
        Intent open = shadowOf(tip).getNextStartedActivity();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", open.getAction());
        assertEquals(app().getPackageName(), open.getStringExtra("extra_pkgname"));
        assertTrue(tip.isFinishing());
    }

    @Test
    public void bothServicesAreDeclaredAndGhostServiceRefusesBinding() {
        for (Class<?> c : new Class<?>[]{FloatViewService.class, GhostService.class}) {
            // A non-null resolve means the service is declared in the manifest.
            assertNotNull(app().getPackageManager().resolveService(new Intent(app(), c), 0));
        }
        // GhostService's onBind returns null, so it cannot be bound.
        assertNull(Robolectric.buildService(GhostService.class).create().get().onBind(new Intent()));
    }
}
