/*
 * Starts Splash_Activity under each answer ADSinit can give: offline, a newer version_code, and a
 * redirect_link. The answer comes from the static AppManage.settings, which each test fills before
 * starting the splash and the After method empties.
 */
package com.welrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.pesonal.adsdk.AppManage;
import com.welrolor.ads_and_utils.Splash_Activity;
import com.welrolor.starplus.guideforstarplus.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J2-J4: what the splash does with each answer of ADSinit. J1 is AppStartTest. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void emptyAnswer() {
        AppManage.settings = new JSONObject();
    }

    @Test
    public void offlineShowsRetryThatStartsAFreshSplash() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ADSinit shows the retry view and returns, so nothing is started.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry_view).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.retry_buttton).performClick();
        // Retry starts a new Splash_Activity and finishes this one, instead of calling ADSinit
        // again.
        assertEquals(Splash_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionAsksForUpdate() throws Exception {
        // A version_code of 2 must exceed the version the splash passes to ADSinit for the update
        // prompt to appear.
        AppManage.settings = new JSONObject().put("version_code", 2).put("update_link", "https://update.example/app");
        Dialog dialog = promptFromSplash("https://update.example/app");
        String appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // The English text names the app from app_name.
        assertTrue(((TextView) dialog.findViewById(R.id.update_text_en)).getText().toString().contains(appName));
        assertTrue(((TextView) dialog.findViewById(R.id.update_text_hi)).getText().toString().startsWith("कृपया " + appName));
    }

    @Test
    public void redirectLinkAsksToInstall() throws Exception {
        // No version_code is set, so optInt reads 0 and the redirect_link decides.
        AppManage.settings = new JSONObject().put("redirect_link", "https://store.example/new-app");
        Dialog dialog = promptFromSplash("https://store.example/new-app");
        // The redirect prompt has no update_text_en view, unlike the update prompt.
        assertNull(dialog.findViewById(R.id.update_text_en));
    }

    /** The splash shows a prompt that Back can't close, and its button opens the link. */
    static Dialog promptFromSplash(String link) {
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The splash stays open while the prompt waits.
        assertFalse(splash.isFinishing());

        dialog.findViewById(R.id.update).performClick();
        // The button starts an ACTION_VIEW Intent whose data is the link, and the dialog is
        // returned for the caller's text checks.
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        return dialog;
    }
}
