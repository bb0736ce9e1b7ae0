// The host's start of the app for users (README): runs it under Robolectric against the stub server.
package com.bravorio.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's start of the app for users (README): under Robolectric with the stub server up, launches the
 * manifest's launcher activity, lets the splash and the guide pass, leaves the main screen up (with the update
 * dialog its own check opens when the stub has a newer version), and prints
 * each screen it reaches, saving a PNG of it under target/screens/.
 * Run: mvn test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    private final File screens = new File("target/screens");
    private Activity below; // the last full screen shown

    @Test
    public void run() throws Exception {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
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

    /** Saves a's window; a dialog's window is drawn dimmed over the screen below it, as on a device. */
    private void show(Activity a, String name) throws IOException {
        View decor = a.getWindow().getDecorView();
        View screen = a.getWindow().isFloating() && below != null ? below.getWindow().getDecorView() : decor;
        Bitmap bmp = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        if (screen != decor) {
            screen.draw(canvas);
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - decor.getWidth()) / 2f, (screen.getHeight() - decor.getHeight()) / 2f);
        } else {
            below = a;
        }
        decor.draw(canvas);
        File png = new File(screens, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + name + " -> " + png.getPath());
    }
}
