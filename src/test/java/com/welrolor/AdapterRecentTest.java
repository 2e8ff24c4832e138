/*
 * Drives AdapterRecent inside a real RecyclerView on a bare Activity. It binds a normal row and an
 * ad row, counts load-more requests through the listener, adds a progress row, swaps in new data
 * and taps a row. A second test checks the Tools formatting that the rows show.
 */
package com.welrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolor.adapters.AdapterRecent;
import com.welrolor.helper.Tools;
import com.welrolor.models.Video;
import com.welrolor.starplus.guideforstarplus.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J12: AdapterRecent on a RecyclerView with a LinearLayoutManager, and the Tools rules it uses. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRecentTest {

    /**
     * Every video built here has 1200 views and a past date, which the row text checks below rely
     * on.
     */
    static Video video(String title, String viewType) {
        Video video = new Video();
        video.category_name = "Music";
        video.video_title = title;
        video.video_duration = "03:20";
        video.total_views = 1200;
        video.date_time = "2024-01-02 03:04:05";
        video.video_type = "youtube";
        video.video_id = "abc123";
        video.view_type = viewType;
        return video;
    }

    /**
     * Works only for positions already laid out; findViewHolderForAdapterPosition returns null for
     * the others.
     */
    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void videoListShowsRowsAndAsksForMore() throws Exception {
        // the manifest's Picasso provider, which Robolectric does not create by itself
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        Video first = video("First song", "video");
        // Copied into an ArrayList so the list can change size; Arrays.asList alone is fixed-size.
        List<Video> items = new ArrayList<>(Arrays.asList(first, video("Sponsored row", "AD")));
        AdapterRecent adapter = new AdapterRecent(activity, rv, items, 0);
        // A one-element array so the lambda can change the count, since local variables a lambda
        // captures must be effectively final.
        int[] loadMoreCalls = {0};
        adapter.setOnLoadMoreListener(page -> loadMoreCalls[0]++);
        Object[] clicked = new Object[2];
        adapter.setOnItemClickListener((view, video, position) -> {
            clicked[0] = video;
            clicked[1] = position;
        });
        rv.setAdapter(adapter);
        // Waits until layout has bound both rows, which needs the main looper to run.
        Phone.waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);

        assertEquals("Music", text(rv, 0, R.id.category_name));
        assertEquals("First song", text(rv, 0, R.id.video_title));
        assertEquals("03:20", text(rv, 0, R.id.video_duration));
        // 1200 goes through withSuffix: exp is 1 and 1200/1000 is 1.2, giving "1.2k", to which the
        // row adds " views".
        assertEquals("1.2k views", text(rv, 0, R.id.total_views));
        assertTrue(text(rv, 0, R.id.date_time).endsWith("ago"));
        View ad = rv.findViewHolderForAdapterPosition(1).itemView;
        // The ad row fills its ads1 container with one view.
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.ads1)).getChildCount());
        // Binding the first page makes the adapter ask for more once.
        assertEquals(1, loadMoreCalls[0]);

        adapter.setLoading();
        Phone.waitFor(() -> rv.findViewHolderForAdapterPosition(2) != null);
        // setLoading appends a PROGRESS row after the two items, and the count staying at 1 shows
        // that it does not ask for more itself.
        assertEquals(AdapterRecent.PROGRESS, adapter.getItemViewType(2));
        assertEquals(1, loadMoreCalls[0]);

        Video other = video("Other song", "video");
        // After insertData the adapter holds only the new video, so the earlier rows and the
        // progress row are gone, and the rebind asks for more a second time.
        adapter.insertData(Arrays.asList(other));
        Phone.waitFor(() -> rv.getChildCount() == 1);
        assertEquals(1, adapter.getItemCount());
        assertEquals("Other song", text(rv, 0, R.id.video_title));
        assertEquals(2, loadMoreCalls[0]);

        // MaterialRippleLayout hands its click listener to its one child, which a tap clicks
        ((ViewGroup) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lyt_parent)).getChildAt(0).performClick();
        // The listener gets the bound Video object itself, along with its adapter position.
        assertSame(other, clicked[0]);
        assertEquals(0, clicked[1]);
    }

    @Test
    public void toolsShortenCountsAndReadTimes() {
        assertEquals("999", Tools.withSuffix(999));
        assertEquals("1.2k", Tools.withSuffix(1200));
        assertEquals("1.5M", Tools.withSuffix(1500000));
        assertEquals("2.0G", Tools.withSuffix(2000000000L));
        // Built in the system default zone, the same zone SimpleDateFormat parses in, so the test
        // passes in any zone.
        long expected = LocalDateTime.of(2024, 1, 2, 3, 4, 5).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(expected, Tools.timeStringtoMilis("2024-01-02 03:04:05"));
    }
}
