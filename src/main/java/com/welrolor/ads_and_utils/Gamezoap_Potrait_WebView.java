/*
 * Builds its only view, a WebView, in code and reads both extras from the starting Intent, so a
 * caller must supply "game_url" and a colour string that Color.parseColor accepts, such as
 * "#3B5998".
 */
package com.welrolor.ads_and_utils;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays one game: a WebView with JavaScript loads "game_url" in front of the "color" background.
 * The manifest holds this screen in portrait.
 */
public class Gamezoap_Potrait_WebView extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        // Transparent so the window colour set on the next line shows through wherever the page
        // draws no background.
        webView.setBackgroundColor(Color.TRANSPARENT);
        getWindow().getDecorView().setBackgroundColor(Color.parseColor(getIntent().getStringExtra("color")));
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("game_url"));
    }
}
