/*
 * Feeds a RecyclerView from a shared list of Video entries, drawn as three row kinds: video rows,
 * native ad rows, and a progress row for each null entry. getItemViewType sorts each entry,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills video rows with
 * text, a relative time and Picasso-loaded images, or passes the ad row's container to AppManage.
 * The constructor adds a scroll listener that calls onLoadMore when the last row becomes visible.
 * The loading flag blocks further requests until setLoaded clears it, which insertData also does
 * before replacing the contents.
 */
package com.welrolor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welrolor.helper.Tools;
import com.welrolor.models.Video;
import com.welrolor.starplus.guideforstarplus.R;
import com.pesonal.adsdk.AppManage;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class AdapterRecent extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; PROGRESS is
     * the fallback for null entries.
     */
    public static final int AD = 0;
    public static final int CONTENT = 1;
    public static final int PROGRESS = 2;
    private boolean ad_content;
    private Activity context;
    /**
     * Holds the caller's list by reference, so setLoading, setLoaded and insertData change that
     * same list; null entries are load-more placeholders.
     */
    private List<Video> items;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * True while a load-more request is pending, so the scroll listener does not call onLoadMore
     * again on every scroll event while the last row stays in view.
     */
    private boolean loading = false;

    public interface OnItemClickListener {
        /**
         * The position passed is the adapter position of the row that was tapped.
         */
        void onItemClick(View view, Video video, int i);
    }

    public interface OnLoadMoreListener {
        /**
         * The scroll listener in this adapter always passes 0.
         */
        void onLoadMore(int i);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        TextView category_name;
        CircleImageView cat_image;
        TextView date_time;
        RoundedImageView video_thumbnail;
        TextView video_title;
        MaterialRippleLayout lyt_parent;
        TextView total_views;
        TextView video_duration;
        MaterialRippleLayout overflow;

        OriginalViewHolder(View v) {
            super(v);
            this.category_name = v.findViewById(R.id.category_name);
            this.cat_image = v.findViewById(R.id.cat_image);
            this.video_title = v.findViewById(R.id.video_title);
            this.video_duration = v.findViewById(R.id.video_duration);
            this.date_time = v.findViewById(R.id.date_time);
            this.total_views = v.findViewById(R.id.total_views);
            this.video_thumbnail = v.findViewById(R.id.video_thumbnail);
            this.lyt_parent = v.findViewById(R.id.lyt_parent);
            this.overflow = v.findViewById(R.id.ripple_overflow);
        }
    }

    public class NativeAdsViewHolder extends RecyclerView.ViewHolder {
        FrameLayout ads1;

        NativeAdsViewHolder(View v) {
            super(v);
            this.ads1 = v.findViewById(R.id.ads1);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            this.progressBar = v.findViewById(R.id.load_more);
        }
    }

    /**
     * The scroll listener is attached only if the RecyclerView already has a LinearLayoutManager,
     * so the layout manager must be set before this constructor runs.
     */
    public AdapterRecent(Activity activity, RecyclerView recyclerView, List<Video> items, int loadMoreColor) {
        this.items = items;
        this.context = activity;
        lastItemViewDetector(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CONTENT) {
            this.ad_content = false;
            return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_single_column, parent, false));
        } else if (viewType == AD) {
            this.ad_content = true;
            return new NativeAdsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_layer, parent, false));
        } else {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false));
        }
    }

    /**
     * Ads take up their own entries in items, so adapter positions index the list directly with no
     * offset.
     */
    private int getRealPosition(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder viewHolder = (OriginalViewHolder) holder;
            final Video video = this.items.get(getRealPosition(position));
            viewHolder.category_name.setText(video.category_name);
            viewHolder.video_title.setText(video.video_title);
            // Selecting the title lets a TextView whose layout uses marquee ellipsizing scroll its
            // text.
            viewHolder.video_title.setSelected(true);
            Picasso.get().load("https://app-host.example/stube_admin/upload/category/" + video.category_image).placeholder(com.pesonal.adsdk.R.drawable.default_image).into(viewHolder.cat_image);
            viewHolder.video_duration.setText(video.video_duration);
            // The formatted count is followed by a space and the localized views label.
            viewHolder.total_views.setText(Tools.withSuffix(video.total_views) + " " + this.context.getResources().getString(R.string.views_count));
            PrettyTime prettyTime = new PrettyTime();
            // The stored date string is turned into epoch milliseconds, and PrettyTime renders it
            // as a phrase relative to now.
            long timeStamp = Tools.timeStringtoMilis(video.date_time);
            viewHolder.date_time.setText(prettyTime.format(new Date(timeStamp)));
            // A null type and any value other than exactly "youtube" (case-sensitive) load the
            // uploaded thumbnail; only YouTube entries build the thumbnail URL from video_id.
            if (video.video_type == null || !video.video_type.equals("youtube")) {
                Picasso.get().load("https://app-host.example/stube_admin/upload/" + video.video_thumbnail).placeholder(com.pesonal.adsdk.R.drawable.default_image).into(viewHolder.video_thumbnail);
            } else {
                Picasso.get().load("http://img.youtube.com/vi/" + video.video_id + "/mqdefault.jpg").placeholder(com.pesonal.adsdk.R.drawable.default_image).into(viewHolder.video_thumbnail);
            }
            // The listener captures the video and position at bind time; the same values are
            // delivered on every click until the row is bound again.
            viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AdapterRecent.this.mOnItemClickListener != null) {
                        AdapterRecent.this.mOnItemClickListener.onItemClick(view, video, AdapterRecent.this.getRealPosition(position));
                    }
                }
            });
        } else if (holder instanceof NativeAdsViewHolder) {
            AppManage.getInstance(this.context).nativeAd(((NativeAdsViewHolder) holder).ads1);
        }
    }

    @Override
    public int getItemCount() {
        // Null placeholders and ad entries count as rows, so a pending progress row is included in
        // the count.
        return this.items.size();
    }

    public int getItemSize() {
        return this.items.size();
    }

    /**
     * A null entry is the load-more placeholder and becomes a progress row; an entry whose view
     * type is "ad" in any letter case becomes an ad row; every other entry becomes a video row.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.items != null) {
            // The null check must come before getView_type, because placeholder entries are null.
            if (this.items.get(position) != null && this.items.get(position).getView_type().equalsIgnoreCase("ad")) {
                return AD;
            }
            if (this.items.get(position) != null) {
                return CONTENT;
            }
        }
        return PROGRESS;
    }

    /**
     * Replaces the contents rather than appending: the old rows are announced as removed, and after
     * the clear, positionStart is always 0, so the new rows are announced from the top.
     */
    public void insertData(List<Video> items) {
        // Removing the placeholders and clearing loading first lets the next scroll to the bottom
        // start a new request.
        setLoaded();
        notifyItemRangeRemoved(0, getItemSize());
        this.items.clear();
        int positionStart = getItemSize();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void setLoaded() {
        this.loading = false;
        // getItemSize is read again on each pass because every removal shrinks the list.
        for (int i = 0; i < getItemSize(); i++) {
            if (this.items.get(i) == null) {
                this.items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void setLoading() {
        // On an empty list no placeholder is added and loading stays false. With 10 items, the
        // null goes to index 10 and notifyItemInserted(10) is sent.
        if (getItemSize() != 0) {
            this.items.add(null);
            notifyItemInserted(getItemSize() - 1);
            this.loading = true;
        }
    }

    public void resetListData() {
        // After this the caller's original list is no longer referenced. No change notification is
        // sent here.
        this.items = new ArrayList<>();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    // Requests more data once the last item scrolls into view.
    private void lastItemViewDetector(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                    super.onScrolled(recyclerView2, dx, dy);
                    // Example: with 20 rows, a last visible position of 19 equals getItemCount() -
                    // 1 and triggers the request. Setting loading makes later scroll events skip
                    // it until setLoaded runs.
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    if (!AdapterRecent.this.loading && lastPos == AdapterRecent.this.getItemCount() - 1 && AdapterRecent.this.onLoadMoreListener != null) {
                        AdapterRecent.this.onLoadMoreListener.onLoadMore(0);
                        AdapterRecent.this.loading = true;
                    }
                }
            });
        }
    }
}
