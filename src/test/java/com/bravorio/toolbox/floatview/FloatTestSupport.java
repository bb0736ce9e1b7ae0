/*
 * Static helpers that put the Robolectric device into the states the float tests need, then read
 * back what the float manager did. installGame and gameProcess set what the package manager and
 * activity manager report about the game. windowViews, noFloatViews and inWindow inspect the
 * shadow window manager, and tap sends a touch pair to a view. installPlugin drives the install
 * center singleton and blocks until it reports success. Every wait goes through await, which both
 * advances the main looper and lets real time pass, so work queued on the main thread and work on
 * other threads can each make progress.
 */
package com.bravorio.toolbox.floatview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.TALLEDOR.Proto.XXGameAssistant;
import com.bravorio.stub.ProtoEndpoints;
import com.bravorio.toolbox.center.IPluginInstallObserver;
import com.bravorio.toolbox.center.PluginInstallCenter;
import com.bravorio.toolbox.floatview.view.FloatViewBase;
import com.bravorio.toolbox.model.UserPlugin;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Device side of the float tests: the game (package and process), window views, installs, taps. */
final class FloatTestSupport {

    static final String GAME = ProtoEndpoints.GAME_PKG;
    static final int UID = ProtoEndpoints.ASSIST_UID;

    private FloatTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (its clock too) until the condition holds, for at most 8 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, not looper time: each pass advances the looper clock by
        // 50 ms but sleeps only 20 ms. The loop therefore gives up after about 8 s of real time,
        // however far the looper clock has moved by then.
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep lets other threads post their results before the next check. Idling
            // the looper alone would only run what is already queued.
            Thread.sleep(20);
        }
    }

    /** The game installed with a launcher activity. */
    static void installGame() {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.versionName = ProtoEndpoints.GAME_VERSION;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(GAME, GAME + ".MainActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher filter lets a launch-intent lookup for the game's package resolve to this
        // activity.
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The game's process with this importance (0: not running), as the watchdog reads it. */
    static void gameProcess(int importance) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        // Importance 0 is reserved here to mean "absent", and gives an empty process list. Any
        // other value is set on a single entry for the game's package, with a fixed pid.
        if (importance != 0) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(GAME, 4242, null);
            info.importance = importance;
            list.add(info);
        }
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(list);
    }

    static List<View> windowViews() {
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** No view of the float manager (its views or its shared frame) is left in the window manager. */
    static boolean noFloatViews() {
        for (View v : windowViews()) {
            // This is an exact class match: only a plain FrameLayout counts, and its subclasses
            // are not caught by this check.
            if (v instanceof FloatViewBase || v.getClass() == FrameLayout.class) {
                return false;
            }
        }
        return true;
    }

    static <T> T inWindow(Class<T> type) {
        for (View v : windowViews()) {
            // Returns the first view of the type in window-manager order, or null when none is
            // attached.
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time and the point (5, 5) in the view's own coordinates, so
        // the view sees one press inside its bounds that ends 50 ms later.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The stub's plugin as the plugin page holds it, loaded from the given url. */
    static UserPlugin plugin(int uid, String url) {
        UserPlugin p = new UserPlugin();
        p.setUid(uid);
        // The uid is set both on the wrapper and inside the message, so either lookup finds the
        // same plugin.
        p.setMessage(XXGameAssistant.SoftwareObject.newBuilder().setUID(uid)
                .setSbInfo(XXGameAssistant.SoftwareBaseInfo.newBuilder().setName(ProtoEndpoints.ASSIST_NAME)
                        .setPackageName("com.bravorio.toolbox.assist")
                        .setPackageFile(XXGameAssistant.FileObject.newBuilder().setUrl(url)))
                .build());
        return p;
    }

    /** Records what the install center tells its listener and observers. */
    static class Events implements PluginInstallCenter.PluginInstallListener, IPluginInstallObserver {
        /**
         * The list is synchronized because callbacks may add to it from a thread other than the
         * one polling it in await. Entries read "success <uid>", "failure <uid>", "uninstalled
         * <uid>" or "<type> <uid>".
         */
        final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

        /**
         * Progress is not recorded, so seen holds only outcomes and change notices.
         */
        @Override
        public void onInstalling(UserPlugin product, int total, int cur) {
        }

        @Override
        public void onInstallSuccess(UserPlugin product) {
            seen.add("success " + product.getUid());
        }

        @Override
        public void onInstallFailure(UserPlugin product) {
            seen.add("failure " + product.getUid());
        }

        @Override
        public void onUninstallSuccess(UserPlugin product) {
            seen.add("uninstalled " + product.getUid());
        }

        @Override
        public void onPluginChange(InstallType type, UserPlugin product) {
            seen.add(type + " " + product.getUid());
        }
    }

    /** Installs the stub's plugin through the install center and waits for the listener. */
    static Events installPlugin(Context context) throws InterruptedException {
        Events events = new Events();
        // Registering as an observer before the install starts means no change notice is missed.
        // The same object is also passed to the install as its listener.
        PluginInstallCenter.getInstance().register(events);
        PluginInstallCenter.getInstance().install(context, plugin(UID, ProtoEndpoints.ASSIST_ZIP_URL), events);
        await(() -> events.seen.contains("success " + UID));
        // Unregistering stops the singleton from feeding this instance during later work. The
        // returned object still holds every entry recorded up to this point.
        PluginInstallCenter.getInstance().unregister(events);
        return events;
    }
}
