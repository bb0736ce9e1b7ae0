/*
 * Test helpers that wait for asynchronous app behavior under Robolectric. await drains the main
 * looper, checks a condition and sleeps, repeating until the condition holds or ten real seconds
 * pass. The other helpers build on await or search the activity's view tree.
 */
package com.bravorio.toolbox;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Waiting helpers for the tests: the app works on its own threads against the stub. */
public final class Await {

    private Await() {
    }

    /** Runs the main looper until cond holds (10 s at most, real time). */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs whatever the app's threads posted to the main looper, so the
            // condition sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity that a started, waiting for it. */
    public static Intent awaitStarted(Activity a) {
        Intent[] got = new Intent[1];
        // The one-element array lets the lambda hand the intent back; each getNextStartedActivity
        // call consumes the intent it returns.
        await(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    /** Taps the shown view with the text of textId that has a click handler (a layout's android:onClick). */
    public static void clickText(Activity a, int textId) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Views that only show the text, such as labels without a handler, are skipped.
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        fail("nothing to tap: " + a.getString(textId));
    }

    public static String componentOf(Intent intent) {
        // Keeps only the part after the last dot, so a component ending in
        // .view.CardDetailActivity gives CardDetailActivity.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
