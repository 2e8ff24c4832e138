/*
 * Checks the game grid that the main screen's Gamezoap_Frag fills from the local feed: its rows
 * and spans, the defaults for a bare entry, pull-to-refresh, the error messages, which game screen
 * a tap opens, and what the game screens load. Each test points Gamezoap_Frag.games_url at a fresh
 * local feed and sets the static AppManage.settings, so that state carries between tests until it
 * is reset.
 */
package com.welrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pesonal.adsdk.AppManage;
import com.welrolor.ads_and_utils.Gamezoap_Frag;
import com.welrolor.ads_and_utils.Gamezoap_Landscape_WebView;
import com.welrolor.ads_and_utils.Gamezoap_Potrait_WebView;
import com.welrolor.starplus.guideforstarplus.R;
import com.welrolor.thop_activity.startactivity2;

import gamezop.LocalFeed;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** J6-J8: the game list on the main screen, from the local feed (stubs/games.json, 14 games). */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    Activity main;
    RecyclerView rv;

    @Before
    public void localFeed() throws Exception {
        Gamezoap_Frag.games_url = LocalFeed.start();
        AppManage.settings = new JSONObject().put("game_link", "https://games.example/all");
    }

    @After
    public void emptyAnswer() {
        // AppManage.settings is static, so it is emptied after each test to keep game_link out of
        // later tests.
        AppManage.settings = new JSONObject();
    }

    void openMainScreen() throws Exception {
        main = Robolectric.buildActivity(startactivity2.class).setup().get();
        rv = main.findViewById(R.id.rv);
        Phone.waitFor(() -> rv.getAdapter().getItemCount() > 0);
    }

    /**
     * Creates and binds a holder directly, outside layout, so rows far below the screen, such as
     * 13 and 15, can be read without scrolling.
     */
    View row(int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedFillsGridWithAnAdRowAfterEverySixthGame() throws Exception {
        openMainScreen();
        // 14 games plus two ad rows: games at 0-5, an ad at 6, games at 7-12, an ad at 13, and the
        // last two games at 14 and 15.
        assertEquals(16, rv.getAdapter().getItemCount());
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        // Play counts as the rows show them: shortened with B, M and K, and written out in full
        // below 1000.
        String[] plays = {"2 B+", "7 M+", "5 K+", "999"};
        int[] backgrounds = {R.drawable.bg5, R.drawable.bg4, R.drawable.bg4, R.drawable.bg5};
        for (int i = 0; i < 4; i++) {
            View card = row(i);
            assertEquals(plays[i], text(card, R.id.user));
            assertEquals(backgrounds[i], shadowOf(card.getBackground()).getCreatedFromResId());
            // Each game card takes one of the two spans, while an ad row takes both.
            assertEquals(1, grid.getSpanSizeLookup().getSpanSize(i));
        }
        assertEquals("Space Racer", text(row(0), R.id.name));
        assertEquals("4.0", text(row(0), R.id.rate));
        for (int ad : new int[]{6, 13}) {
            assertEquals(2, grid.getSpanSizeLookup().getSpanSize(ad));
            assertEquals("Sponsored", ((TextView) ((ViewGroup) row(ad)).getChildAt(0)).getText());
        }
        assertEquals("Tower Stack", text(row(2), R.id.name));
        // the 14th game holds only its code: the fields take the code's defaults
        View bare = row(15);
        assertEquals("Play Game to Win", text(bare, R.id.name));
        assertEquals("4.8", text(bare, R.id.rate));
        assertEquals("7 M+", text(bare, R.id.user));

        SwipeRefreshLayout swip = main.findViewById(R.id.swip);
        pullToRefresh(swip);
        Phone.waitFor(() -> !swip.isRefreshing());
        // After a refresh the count is 16 again, not 32, so reloading replaces the list instead of
        // adding to it.
        assertEquals(16, rv.getAdapter().getItemCount());
    }

    /**
     * SwipeRefreshLayout keeps its listener in the private field mListener, and setRefreshing does
     * not call it, so the test sets the spinner and calls onRefresh itself, as a finger pull
     * would.
     */
    static void pullToRefresh(SwipeRefreshLayout swip) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swip.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swip)).onRefresh();
    }

    @Test
    public void feedFailuresShowTheirMessage() throws Exception {
        // Keeps the host and port but changes the path, so the feed request fails and the screen
        // shows somthing_wrong.
        Gamezoap_Frag.games_url = LocalFeed.start().replace("/v3/games", "/missing");
        main = Robolectric.buildActivity(startactivity2.class).setup().get();
        View error = main.findViewById(R.id.error_view);
        Phone.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.somthing_wrong), text(main.getWindow().getDecorView(), R.id.error_text));
        // A failure also turns the refresh spinner off.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swip)).isRefreshing());
        // the failure arrives after the screen is left
        try (ServerSocket feed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Gamezoap_Frag.games_url = "http://" + feed.getInetAddress().getHostAddress() + ":" + feed.getLocalPort() + "/v3/games";
            ActivityController<startactivity2> left = Robolectric.buildActivity(startactivity2.class).setup();
            View leftError = left.get().findViewById(R.id.error_view);
            // Destroyed while its request still waits for an answer.
            left.pause().stop().destroy();
            try (Socket answer = feed.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(answer.getInputStream()));
                // Reads header lines up to the blank line that ends the request, so the answer is
                // written only once the request has arrived.
                while (!request.readLine().isEmpty()) {
                }
                answer.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes());
                // The old screen's error view still becomes visible, so the failure is handled
                // after destroy without throwing.
                Phone.waitFor(() -> leftError.getVisibility() == View.VISIBLE);
            }
        }

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Gamezoap_Frag.games_url = LocalFeed.start();
        main = Robolectric.buildActivity(startactivity2.class).setup().get();
        // The offline message is already shown when setup returns, before any looper idling.
        assertEquals(View.VISIBLE, main.findViewById(R.id.error_view).getVisibility());
        assertEquals(main.getString(R.string.check_internet), text(main.getWindow().getDecorView(), R.id.error_text));
        Phone.waitFor(() -> true);
        rv = main.findViewById(R.id.rv);
        assertEquals(0, rv.getAdapter().getItemCount());
        SwipeRefreshLayout swip = main.findViewById(R.id.swip);
        pullToRefresh(swip);
        // Offline, a refresh stops the spinner at once, without waiting for the looper.
        assertFalse(swip.isRefreshing());
        // back online, a refresh loads the games and takes the message away
        shadowOf(connectivity).setActiveNetworkInfo(online);
        pullToRefresh(swip);
        Phone.waitFor(() -> !swip.isRefreshing());
        assertEquals(16, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void tappingACardOpensItsGameScreen() throws Exception {
        openMainScreen();
        // Card 0 opens the portrait screen and card 1 the landscape one, each with its game's url
        // and colour.
        assertPlays(0, Gamezoap_Potrait_WebView.class, "https://games.example/g01", "#3B5998");
        assertPlays(1, Gamezoap_Landscape_WebView.class, "https://games.example/g02", "#8E44AD");
        // a game without url plays the ad SDK's game link
        assertPlays(15, Gamezoap_Potrait_WebView.class, "https://games.example/all", "#000000");
    }

    /**
     * Clicks the freshly bound card and reads the Intent it started, without starting it.
     */
    void assertPlays(int position, Class<?> screen, String url, String color) {
        row(position).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), play.getComponent().getClassName());
        assertEquals(url, play.getStringExtra("game_url"));
        assertEquals(color, play.getStringExtra("color"));
    }

    @Test
    public void gameScreenLoadsTheGameOnItsColour() throws Exception {
        Class<?>[] screens = {Gamezoap_Potrait_WebView.class, Gamezoap_Landscape_WebView.class};
        int[] orientations = {ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE};
        for (int i = 0; i < 2; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screens[i])
                    .putExtra("game_url", "https://games.example/g01").putExtra("color", "#3B5998");
            Activity game = Phone.open(intent);
            // The WebView that onCreate passed to setContentView is the first child of the content
            // frame.
            WebView web = (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("https://games.example/g01", shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
            // The colour extra becomes the decor view's ColorDrawable background.
            assertEquals(Color.parseColor("#3B5998"), ((ColorDrawable) game.getWindow().getDecorView().getBackground()).getColor());
            // Orientation comes from each screen's manifest entry, not from code.
            assertEquals(orientations[i], game.getPackageManager().getActivityInfo(game.getComponentName(), 0).screenOrientation);
        }
    }
}
