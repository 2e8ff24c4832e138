/*
 * Turns the Intents the app starts into running activities, and pumps the main looper until a
 * condition holds; tests chain openNext and waitFor to follow the app from screen to screen.
 */
package com.welrolor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Test helper: starts screens as the app hands them on, and waits for Volley's answers. */
public class Phone {

    /** The activity that the last screen started, created and shown. */
    public static Activity openNext() throws Exception {
        // Each Intent is consumed when taken, so a second call gets the next one started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(intent);
    }

    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the Intent keeps its extras for getIntent(), and setup runs create, start and
        // resume and makes the window visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds, idling the main looper so posted callbacks run, and sleeping
        // 10 ms so background threads can progress.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
