/*
 * Holds one entry of the game list as plain fields: the constructor copies its arguments and the
 * getters hand them back unchanged, while isPortrait is read as a public field.
 */
package com.welrolor.ads_and_utils;

/**
 * One game of the Gamezop feed, or an ad slot when the code is "ads".
 */
public class gane_DATA {
    /**
     * Package-private, so classes of com.welrolor.ads_and_utils can read these fields without the
     * getters.
     */
    String code, url, name, image_url, color1;
    public boolean isPortrait;
    /**
     * A boxed Double, so a rating can be null, and getRating then returns null.
     */
    Double rating;
    int gameplay;

    public gane_DATA(String code, String url, String name, String desc, boolean isPortrait, String image_url,
                     String color1, String color2, Double rating, int gameplay) {
        this.code = code;
        this.url = url;
        this.name = name;
        this.isPortrait = isPortrait;
        this.image_url = image_url;
        this.color1 = color1;
        this.rating = rating;
        this.gameplay = gameplay;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public Double getRating() {
        return rating;
    }

    public int getGameplay() {
        return gameplay;
    }

    public String getColor1() {
        return color1;
    }
}
