/*
 * Walks the channel flow: the main screen's watch_live button opens the language screen, a
 * language button opens Get_Data_act, its getdata button opens sonyliv_Select_act, and that screen
 * shows the channel and copies its url. The Name and Urls extras from strings.xml ride along at
 * every step, and Langs joins at the language pick.
 */
package com.welrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrolor.ads_and_utils.Gamezoap_Frag;
import com.welrolor.helper.Get_Data_act;
import com.welrolor.helper.sonyliv_Languge_act;
import com.welrolor.helper.sonyliv_Select_act;
import com.welrolor.starplus.guideforstarplus.R;
import com.welrolor.thop_activity.startactivity2;

import gamezop.LocalFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J5, J9-J11: main screen button, pick a language, get data, show and copy the url. */
@RunWith(RobolectricTestRunner.class)
public class LanguageFlowTest {
    /**
     * Must match the channel_name and channel_url strings that startactivity2 puts in the Intent.
     */
    static final String NAME = "Sony Liv";
    static final String URLS = "https://www.sonyliv.com/";

    /**
     * Starts the local feed because the main screen's game list fetches on creation. openNext then
     * opens what the click started, so the interstitial callback must already have run by then.
     */
    static Activity languageScreen() throws Exception {
        Gamezoap_Frag.games_url = LocalFeed.start();
        Activity main = Robolectric.buildActivity(startactivity2.class).setup().get();
        main.findViewById(R.id.watch_live).performClick();
        return Phone.openNext();
    }

    /**
     * Looks the button id up by name (sonyliv_btn1 to sonyliv_btn16 as used here), checks its
     * label, clicks it, and returns the started Intent without opening it, so the same screen can
     * be picked from several times.
     */
    static Intent pick(Activity languages, int button, String language) throws Exception {
        Button pressed = languages.findViewById(languages.getResources().getIdentifier(
                "sonyliv_btn" + button, "id", languages.getPackageName()));
        assertEquals(language, pressed.getText().toString());
        pressed.performClick();
        return shadowOf(languages).getNextStartedActivity();
    }

    /**
     * Uses button 10, Bhojpuri, which the description check below expects.
     */
    static Activity selectScreen() throws Exception {
        Activity getData = Phone.open(pick(languageScreen(), 10, "Bhojpuri"));
        getData.findViewById(R.id.getdata).performClick();
        return Phone.openNext();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenButtonOpensLanguages() throws Exception {
        Activity languages = languageScreen();
        assertEquals(sonyliv_Languge_act.class, languages.getClass());
        assertEquals(NAME, languages.getIntent().getStringExtra("Name"));
        assertEquals(URLS, languages.getIntent().getStringExtra("Urls"));
    }

    @Test
    public void languageButtonOpensGetDataWithItsLanguage() throws Exception {
        Activity languages = languageScreen();
        // Each of the three ad containers holds one view.
        for (int ads : new int[]{R.id.ads1, R.id.ads2, R.id.ads3}) {
            assertEquals(1, ((ViewGroup) languages.findViewById(ads)).getChildCount());
        }
        Intent next = pick(languages, 10, "Bhojpuri");
        assertEquals(Get_Data_act.class.getName(), next.getComponent().getClassName());
        assertEquals("Bhojpuri", next.getStringExtra("Langs"));
        assertEquals(NAME, next.getStringExtra("Name"));
        assertEquals(URLS, next.getStringExtra("Urls"));
        // Button 1 gives Hindi and button 16 Assamese; the language sent is the label on the
        // button.
        assertEquals("Hindi", pick(languages, 1, "Hindi").getStringExtra("Langs"));
        assertEquals("Assamese", pick(languages, 16, "Assamese").getStringExtra("Langs"));

        languages.findViewById(R.id.sonyliv_iv_back).performClick();
        // Back finishes the screen instead of starting another.
        assertTrue(languages.isFinishing());
    }

    @Test
    public void getDataOpensSelectWithAllExtras() throws Exception {
        Activity getData = Phone.open(pick(languageScreen(), 3, "Tamil"));
        assertEquals(1, ((ViewGroup) getData.findViewById(R.id.ads)).getChildCount());
        assertEquals(1, ((ViewGroup) getData.findViewById(R.id.ads1)).getChildCount());
        getData.findViewById(R.id.getdata).performClick();
        // The getdata click starts sonyliv_Select_act with all three extras passed through
        // unchanged.
        Intent next = shadowOf(getData).getNextStartedActivity();
        assertEquals(sonyliv_Select_act.class.getName(), next.getComponent().getClassName());
        assertEquals(NAME, next.getStringExtra("Name"));
        assertEquals(URLS, next.getStringExtra("Urls"));
        assertEquals("Tamil", next.getStringExtra("Langs"));
    }

    @Test
    public void selectShowsNameAndCopiesTheUrl() throws Exception {
        Activity select = selectScreen();
        assertEquals(NAME, text(select, R.id.sonyliv_tv_head));
        // Both the head and the button text are built from the Name extra, and the description
        // also uses Langs.
        assertEquals("Copy Sony Liv Url", text(select, R.id.sonyliv_final));
        assertTrue(text(select, R.id.sonyliv_tv_disc).contains("watch Sony Liv in Bhojpuri"));

        select.findViewById(R.id.sonyliv_final).performClick();
        ClipboardManager clipboard = (ClipboardManager) select.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the Urls extra as its first item.
        assertEquals(URLS, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast text is compared exactly as the screen spells it.
        assertEquals("Copid Url", ShadowToast.getTextOfLatestToast());

        select.findViewById(R.id.sonyliv_iv_back).performClick();
        assertTrue(select.isFinishing());
    }
}
