/*
 * Static helpers for display text: withSuffix shortens counts, and timeStringtoMilis turns a
 * timestamp string into epoch milliseconds.
 */
package com.welrolor.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Tools {

    /**
     * Shortens a count: 999 stays "999", 1200 gives "1.2k", 1500000 gives "1.5M", then G, T, P, E.
     */
    public static String withSuffix(long count) {
        if (count < 1000) {
            return "" + count;
        }
        // exp counts groups of three digits. For 1500000, log(1500000)/log(1000) is about 2.06, so
        // exp is 2, 1500000/1000^2 is 1.5, and charAt(1) gives M.
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format(Locale.US, "%.1f%c", count / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
    }

    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" time as epoch milliseconds; 0 when it does not parse.
     */
    public static long timeStringtoMilis(String time) {
        try {
            // The pattern is read in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
