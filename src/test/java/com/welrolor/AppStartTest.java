/*
 * Runs the app from its manifest launcher entry, through the splash, to the main screen, and saves
 * a picture of each. Phone hands each started activity to the next step, and NATIVE graphics mode
 * makes drawing produce real pixels.
 */
package com.welrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrolor.ads_and_utils.Gamezoap_Frag;
import com.welrolor.starplus.guideforstarplus.R;
import com.welrolor.thop_activity.startactivity2;

import gamezop.LocalFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the manifest's launcher activity as a phone would, with the local game feed,
 * and writes a PNG of each screen it reaches under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherReachesMainScreenWithGames() throws Exception {
        // Set before anything starts, so the main screen's games come from the local feed.
        Gamezoap_Frag.games_url = LocalFeed.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Phone.open(launch);
        picture(splash, "1-splash");
        // The splash has finished by the end of setup, so it has already started the next screen.
        assertTrue(splash.isFinishing());

        Activity main = Phone.openNext();
        assertEquals(startactivity2.class, main.getClass());
        RecyclerView games = main.findViewById(R.id.rv);
        // The list fills only after the feed answer is delivered on the main looper, hence the
        // wait.
        Phone.waitFor(() -> games.getAdapter().getItemCount() > 0);
        picture(main, "2-main");
    }

    static void picture(Activity screen, String name) throws Exception {
        Phone.waitFor(() -> true);
        View decor = screen.getWindow().getDecorView();
        // Sized to the decor view: with w360dp-h640dp at xhdpi, two pixels per dp, that is 720 by
        // 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs leaves an existing folder as
        // it is.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
