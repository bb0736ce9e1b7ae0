// The host's start of the app for users (README): runs it under Robolectric against the stub server.
package com.bravorio.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's start of the app for users (README): under Robolectric with the stub server up, launches the
 * manifest's launcher activity, lets the splash and the guide pass, leaves the main screen up, and prints
 * each screen it reaches, saving a PNG of it under target/screens/.
 * Run: mvn test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    private final File screens = new File("target/screens");

    @Test
    public void run() throws Exception {
        StubServer.start();
        screens.mkdirs();
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (next != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(cls, next).setup().get();
            String name = cls.getSimpleName();
            View guide = screen.findViewById(com.bravorio.toolbox.R.id.viewpager);
            if (guide instanceof ViewFlipper) {
                ViewFlipper pages = (ViewFlipper) guide;
                for (int i = 0; i < pages.getChildCount(); i++) {
                    show(screen, name + "-" + (i + 1));
                    swipeLeft(pages);
                }
                pages.getCurrentView().findViewById(com.bravorio.toolbox.R.id.enter).performClick();
            } else {
                settle(1500); // the screen's own timers and network answers
                show(screen, name);
            }
            next = awaitNext(screen, 3000);
        }
        System.out.println("Main screen is up.");
    }

    /** The screen started next by a (the splash opens it from its own thread after 2 s), or null. */
    private static Intent awaitNext(Activity a, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && i.getComponent() != null) {
                return i;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        float w = v.getWidth();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w * 0.5f, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, w * 0.1f, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(Activity a, String name) throws IOException {
        View decor = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File png = new File(screens, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + name + " -> " + png.getPath());
    }
}
