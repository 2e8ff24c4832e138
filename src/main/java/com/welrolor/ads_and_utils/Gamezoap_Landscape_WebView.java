package com.welrolor.ads_and_utils;

/**
 * The game screen for landscape games; the manifest holds it in landscape.
 */
public class Gamezoap_Landscape_WebView extends Gamezoap_Potrait_WebView {
}
