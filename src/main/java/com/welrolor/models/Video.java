/*
 * A plain data holder whose public fields are filled directly, as the tests do; only view_type has
 * a getter.
 */
package com.welrolor.models;

/**
 * One entry of the video list. A view type of "ad" marks an ad row.
 */
public class Video {
    public String category_name;
    public String video_title;
    public String category_image;
    public String video_duration;
    public long total_views;
    public String date_time;
    public String video_type;
    public String video_thumbnail;
    public String video_id;
    public String view_type;

    public String getView_type() {
        return view_type;
    }
}
