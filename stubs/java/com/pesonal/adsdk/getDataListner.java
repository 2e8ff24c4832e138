/*
 * Stand-in for the ad SDK com.pesonal.adsdk, which no registry serves: ADSinit's listener.
 */
package com.pesonal.adsdk;

import org.json.JSONObject;

/**
 * Five callbacks with no default bodies, so every implementer must define each one.
 */
public interface getDataListner {
    void onsuccess();

    void onUpdate(String url);

    void onRedirect(String url);

    void ongetExtradata(JSONObject jsonObject);

    void reloadActivity();
}
