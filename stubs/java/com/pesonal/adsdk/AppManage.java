/*
 * Stand-in for the ad SDK com.pesonal.adsdk, which no registry serves: no ad network is asked.
 * Banners and native ads are a plain placeholder in the container, and the interstitial calls
 * back at once.
 */
package com.pesonal.adsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * banner and nativeAd swap the container's views for one label 50 or 120 dp tall, and both
 * interstitial methods run the callback on the calling thread, ignoring context and the show flag.
 */
public class AppManage {
    /**
     * What the ad server would answer ADSinit: version_code, update_link, redirect_link,
     * game_link, extra_data. Empty unless a test's own call or the start command sets it.
     */
    public static JSONObject settings = new JSONObject();

    Context context;

    public interface MyCallback {
        void callbackCall();
    }

    AppManage(Context context) {
        this.context = context;
    }

    public static AppManage getInstance(Context context) {
        return new AppManage(context);
    }

    public void banner(ViewGroup container) {
        placeholder(container, "Ad", 50);
    }

    public void nativeAd(ViewGroup container) {
        placeholder(container, "Sponsored", 120);
    }

    public void show_INTERSTIAL(Context context, MyCallback callback) {
        callback.callbackCall();
    }

    public void show_INTERSTIAL(Context context, boolean show, MyCallback callback) {
        callback.callbackCall();
    }

    public String get_GameZoap_link() {
        return settings.optString("game_link");
    }

    private void placeholder(ViewGroup container, String word, int heightDp) {
        container.removeAllViews();
        TextView ad = new TextView(container.getContext());
        ad.setText(word);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(0xFF212121);
        ad.setBackgroundColor(0xFFFFF59D);
        float density = container.getResources().getDisplayMetrics().density;
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * density)));
    }
}
