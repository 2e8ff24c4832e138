/*
 * Stand-in for the ad SDK com.pesonal.adsdk, which no registry serves: ADSinit answers from
 * AppManage.settings instead of an ad server.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

public class ADS_SplashActivity extends AppCompatActivity {

    /**
     * Offline: shows retry_view, and retry_button reloads. Else a version_code above version asks
     * for an update, a redirect_link redirects, and anything else is a success.
     */
    public void ADSinit(Activity activity, int version, View retry_view, View retry_button, getDataListner listner) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            retry_view.setVisibility(View.VISIBLE);
            retry_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.reloadActivity();
                }
            });
            return;
        }
        JSONObject answer = AppManage.settings;
        if (answer.optInt("version_code") > version) {
            listner.onUpdate(answer.optString("update_link"));
        } else if (!answer.optString("redirect_link").isEmpty()) {
            listner.onRedirect(answer.optString("redirect_link"));
        } else {
            listner.ongetExtradata(answer.optJSONObject("extra_data"));
            listner.onsuccess();
        }
    }
}
