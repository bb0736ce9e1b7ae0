/*
 * Covers InstallReceiver's static observer registry. The observer asserts that it runs on the main
 * looper and records each call as "type package". Package-added and package-removed broadcasts
 * become install and uninstall notices, and unregistered observers hear nothing further. A notice
 * raised on another thread is posted to the main looper, so it arrives only after
 * PluginTestSupport.idle. tearDown unregisters the observer so the static registry does not carry
 * it into later tests.
 */
package com.bravorio.toolbox.plugin;

import static com.bravorio.toolbox.plugin.PluginTestSupport.broadcast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Looper;

import com.bravorio.toolbox.receiver.IAppInstallObserver;
import com.bravorio.toolbox.receiver.InstallReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The manifest's InstallReceiver tells its observers, on the main thread, of package add/remove. */
@RunWith(RobolectricTestRunner.class)
public class PluginReceiverTest {

    private final List<String> calls = new ArrayList<>();
    private final IAppInstallObserver observer = new IAppInstallObserver() {
        @Override
        public void onAppInstallChange(INSTALL_TYPE type, String packageName) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            calls.add(type.name() + " " + packageName);
        }
    };

    @After
    public void tearDown() {
        InstallReceiver.unregister(observer);
    }

    @Test
    public void packageBroadcastsReachRegisteredObserversOnly() throws Exception {
        InstallReceiver.register(observer);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.game");
        assertEquals("[install com.example.game, uninstall com.example.game]", calls.toString());

        InstallReceiver.unregister(observer);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game");
        assertEquals(2, calls.size());
    }

    @Test
    public void noticeFromAnotherThreadRunsOnMainThread() throws Exception {
        InstallReceiver.register(observer);
        Thread t = new Thread(() -> InstallReceiver.notifyAllObserver(true, "com.example.game"));
        t.start();
        t.join();
        // Joining the thread is not enough for delivery, because the notice waits on the main
        // looper until idle runs it.
        assertEquals(0, calls.size());
        PluginTestSupport.idle();
        assertEquals("[install com.example.game]", calls.toString());
    }
}
