/*
 * Fakes the device side that the plugin-area tests need, through Robolectric's shadow package
 * manager. install and remove add or drop packages. broadcast hands a package intent straight to
 * each matching manifest receiver and then drains the main looper. Every helper goes through
 * app(), the one Robolectric application, so within a test they all act on the same package
 * manager. Tests install or remove a package first and broadcast afterwards, so receivers that
 * query the package manager see the new state.
 */
package com.bravorio.toolbox.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;


/** Device side of the plugin-area tests: installed packages and the system's package broadcasts. */
final class PluginTestSupport {

    private PluginTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every task already posted to the main looper, so whatever receivers or handlers queued
     * there has finished before the test asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs a package with a launcher activity, as the installer would. */
    static void install(String pkg, String label, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        // The launcher activity is always pkg + ".MainActivity". With the MAIN/LAUNCHER filter
        // added below, launcher queries for the package resolve to it.
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    static void remove(String pkg) {
        shadowOf(app().getPackageManager()).removePackage(pkg);
    }

    /**
     * Sends a package broadcast the way the system does: to a new instance of each receiver whose
     * manifest filter (action and scheme) matches. Robolectric registers manifest receivers without
     * their data scheme, so its own sendBroadcast would not reach them.
     */
    static void broadcast(String action, String pkg) throws Exception {
        // The package: data URI is what lets receivers whose filter declares that scheme match the
        // query.
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        for (ResolveInfo ri : app().getPackageManager().queryBroadcastReceivers(intent, 0)) {
            // A fresh instance for every delivery, as the system does for manifest receivers. This
            // needs a public no-argument constructor, and loading or building failures surface as
            // the checked exceptions this method throws.
            BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(ri.activityInfo.name).newInstance();
            receiver.onReceive(app(), intent);
        }
        // Drains what the receivers posted to the main looper before the test continues.
        idle();
    }
}
