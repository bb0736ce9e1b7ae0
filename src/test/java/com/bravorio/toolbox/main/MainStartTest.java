/*
 * Drives the start-up path under Robolectric: the splash hands off either to the guide pages or to
 * MainActivity, and the test then walks the guide. afterSplash is called three times, and the
 * order matters. Only the first call in a run sees the guide. That call stores a flag in the
 * "SETTING" preferences, which the second call then reads and so goes straight to MainActivity.
 * The third call comes after the package's versionCode is raised, and the guide shows again.
 */
package com.bravorio.toolbox.main;

import static com.bravorio.toolbox.Await.await;
import static com.bravorio.toolbox.Await.awaitStarted;
import static com.bravorio.toolbox.Await.componentOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.view.activtiy.SplashActivity;
import com.bravorio.toolbox.view.activtiy.SplashViewpageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Splash, the guide pages once per version code, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    /**
     * The same application context is used on every afterSplash call, so preferences written by
     * one splash are seen by the next within a test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the splash and returns the screen it opens after its 2 s. */
    private Intent afterSplash() {
        // setup() runs the full create/start/resume cycle, and awaitStarted then waits for
        // whatever intent the splash starts.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitStarted(splash);
        // Waiting for finishing as well as for the started intent means the splash has completed
        // its hand-off before the next check.
        await(splash::isFinishing);
        SharedPreferences sp = app.getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        // the guide path stores its flag after opening the guide
        await(() -> !componentOf(next).equals("SplashViewpageActivity") || sp.getAll().size() > 0);
        return next;
    }

    /**
     * Sends down, a move to the midpoint, and up, all at y=100 and 20 ms apart. For example,
     * 300→20 passes through 160 as a leftward drag, which the guide treats as next page, while
     * 20→300 goes back.
     */
    private static void swipe(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void guideOnFirstStartOfAVersionCodeThenStraightToMain() {
        Intent guideIntent = afterSplash();
        assertEquals("SplashViewpageActivity", componentOf(guideIntent));

        SplashViewpageActivity guide = Robolectric.buildActivity(SplashViewpageActivity.class, guideIntent)
                .setup().get();
        ViewFlipper pages = guide.findViewById(R.id.viewpager);
        assertEquals(3, pages.getChildCount());
        // On the first page the enter button must be hidden; it only appears on the last page.
        assertEquals(View.GONE, pages.getChildAt(0).findViewById(R.id.enter).getVisibility());
        swipe(pages, 300, 20);
        swipe(pages, 300, 20);
        swipe(pages, 300, 20); // already on the last page: stays there
        // Three forward swipes from page 0 give 0→1→2→2, so the flipper clamps at index 2 instead
        // of wrapping.
        assertEquals(2, pages.getDisplayedChild());
        // A rightward swipe steps back one page, from 2 to 1.
        swipe(pages, 20, 300);
        assertEquals(1, pages.getDisplayedChild());
        swipe(pages, 300, 20);
        View enter = pages.getChildAt(2).findViewById(R.id.enter);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // Tapping enter must both start MainActivity and finish the guide, so back does not return
        // to it.
        assertEquals("MainActivity", componentOf(shadowOf(guide).getNextStartedActivity()));
        assertTrue(guide.isFinishing());

        // the same version code again: no guide
        assertEquals("MainActivity", componentOf(afterSplash()));

        // a new version code shows the guide once more
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        // The shadow package manager's versionCode is changed in place, and the next splash
        // compares it with the stored flag and opens the guide again.
        assertEquals("SplashViewpageActivity", componentOf(afterSplash()));
    }
}
