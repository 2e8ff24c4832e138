/*
 * Shows a two-column grid of games fetched as JSON, with a full-width ad row after every sixth
 * game, and opens a tapped game in a portrait or landscape web view. onCreateView sets up the
 * grid, the adapter and the pull-to-refresh listener. Both the first load and each refresh go
 * through requestPostApi, which checks connectivity, fetches games_url through one shared Volley
 * queue and rebuilds game_data in place. The adapter reads game_data directly for its count, view
 * types and bindings, so every rebuild is followed by notifyDataSetChanged. Volley delivers
 * responses on the main thread, where this rebuild happens. Each failure path stops the refresh
 * spinner and shows error_view with a message.
 */
package com.welrolor.ads_and_utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welrolor.starplus.guideforstarplus.R;
import com.pesonal.adsdk.AppManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gamezoap_Frag extends Fragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rv;
    private TextView error_text;
    private LinearLayout error_view;
    /**
     * The list shared by the adapter and the span lookup. It holds games plus marker entries whose
     * code is "ads", and it is cleared and refilled on each response that contains a "games"
     * array.
     */
    List<gane_DATA> game_data = new ArrayList<>();
    Myadpter adpter;
    /** Made on the first load and used by every refresh, so no load starts new worker threads. */
    RequestQueue requestQueue;
    /** The Gamezop feed; a run or a test may point it at a local feed. */
    public static String games_url = "https://pub.gamezop.com/v3/games?id=YOUR_GAMEZOP_ID&lang=en";


    public Gamezoap_Frag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gamezoap_, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swip);
        rv = view.findViewById(R.id.rv);
        error_text = view.findViewById(R.id.error_text);
        error_view = view.findViewById(R.id.error_view);
        adpter = new Myadpter();
        // Each row has two spans. An ad entry takes both spans so it fills a row, and each game
        // takes one. Example: six games fill three rows, then the ad gets a row of its own.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 2);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The check ignores case, so the "ads" code written by the loader matches "Ads"
                // here and in getItemViewType.
                if (game_data.get(position).getCode().equalsIgnoreCase("Ads")) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rv.setLayoutManager(lm);
        rv.setAdapter(adpter);
        // The first fetch starts before the refresh listener is set; the listener is what repeats
        // the fetch on each pull.
        requestPostApi();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestPostApi();
            }
        });
        return view;
    }

    /**
     * Two view types: 1 for ad entries, built from ads_layout, and 0 for games, built from
     * game_custom. Creation branches on the type and binding branches on the holder class.
     */
    class Myadpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Background cycle state. It is reset to 0 when position 0 is bound and advances on every
         * game-card bind, so a card's background follows the order of binding rather than its
         * position alone.
         */
        int bg = 0;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 is what getItemViewType returns for ad entries, so those rows get the ad
            // container layout.
            if (viewType == 1) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.ads_layout, parent, false);

                return new ADS_Holder(view);
            } else {
                View view = getActivity().getLayoutInflater().inflate(R.layout.game_custom, parent, false);

                return new View_Holder(view);
            }

        }

        @Override
        public int getItemViewType(int position) {
            if (game_data.get(position).getCode().equalsIgnoreCase("Ads")) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof View_Holder) {
                View_Holder h = (View_Holder) holder;
                // Binding position 0 restarts the cycle, so the top card starts from bg5.
                if (position == 0) {
                    bg = 0;
                }
                // The four states give bg5, bg4, bg4, bg5 in turn. Consecutive game binds
                // therefore get bg5, bg4, bg4, bg5, and then the pattern repeats.
                if (bg == 0) {
                    bg = 1;
                    h.main_card.setBackgroundResource(R.drawable.bg5);
                } else if (bg == 1) {
                    bg = 2;
                    h.main_card.setBackgroundResource(R.drawable.bg4);
                } else if (bg == 2) {
                    bg = 3;
                    h.main_card.setBackgroundResource(R.drawable.bg4);
                } else {
                    bg = 0;
                    h.main_card.setBackgroundResource(R.drawable.bg5);
                }
                Glide.with(getActivity()).load(game_data.get(position).getImage_url()).into(h.img);
                h.name.setText(game_data.get(position).getName());
                // The rating is the feed's Double or the default 4.8, shown through toString, e.g.
                // "4.8".
                h.rate.setText(game_data.get(position).getRating().toString());
                int plays = game_data.get(position).getGameplay();
                // Integer division picks the largest unit with a quotient of at least 1. Example:
                // the default 7258925 gives 0 billions, then 7 millions, so the label is "7 M+".
                int num = plays / 1000000000;
                String val = "";
                if (num >= 1) {
                    val = num + " B+";
                } else {
                    num = plays / 1000000;
                    if (num >= 1) {
                        val = num + " M+";
                    } else {
                        num = plays / 1000;
                        if (num >= 1) {
                            val = num + " K+";
                        } else {
                            // Below 1000 the raw count is shown, e.g. 950 gives "950". Quotients
                            // are truncated, so 1500 gives "1 K+".
                            val = plays + "";
                        }

                    }
                }

                h.user.setText(val);
                // Only animates: a press shrinks the card to 92% in 50 ms, and a release returns
                // it to full size. It returns false so the event still reaches the click listener.
                h.main_card.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                h.main_card.clearAnimation();
                                h.main_card.animate().scaleX(0.92f).setDuration(50).start();
                                h.main_card.animate().scaleY(0.92f).setDuration(50).start();
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                h.main_card.clearAnimation();
                                h.main_card.animate().scaleX(1f).setDuration(50).start();
                                h.main_card.animate().scaleY(1f).setDuration(50).start();
                            } else if (MotionEvent.ACTION_MOVE != event.getAction()) {
                                h.main_card.clearAnimation();
                                h.main_card.animate().scaleX(1f).setDuration(50).start();
                                h.main_card.animate().scaleY(1f).setDuration(50).start();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        return false;
                    }
                });
                // A click first goes through AppManage's interstitial call. The game activity is
                // started only from the callback passed to that call.
                h.main_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManage.getInstance(getActivity()).show_INTERSTIAL(getContext(), true, new AppManage.MyCallback() {
                            @Override
                            public void callbackCall() {
                                // isPortrait chooses the activity. Both activities receive the
                                // game URL under "game_url" and the muted color under "color".
                                if (game_data.get(position).isPortrait) {
                                    Intent intent = new Intent(getActivity(), Gamezoap_Potrait_WebView.class);
                                    intent.putExtra("game_url", game_data.get(position).getUrl());
                                    intent.putExtra("color", game_data.get(position).getColor1());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), Gamezoap_Landscape_WebView.class);
                                    intent.putExtra("game_url", game_data.get(position).getUrl());
                                    intent.putExtra("color", game_data.get(position).getColor1());
                                    startActivity(intent);
                                }
                            }
                        });

                    }
                });
            } else {
                // Any holder that is not a View_Holder is an ADS_Holder, since onCreateViewHolder
                // only creates these two kinds.
                ADS_Holder h = (ADS_Holder) holder;
                // The ad container is passed to AppManage's nativeAd on every bind of an ad row.
                AppManage.getInstance(getActivity()).nativeAd(h.ads);
            }


        }

        @Override
        public int getItemCount() {
            // The count includes ad entries as well as games, which matches the positions read by
            // the span lookup and getItemViewType.
            return game_data.size();
        }

        class View_Holder extends RecyclerView.ViewHolder {
            RoundedImageView img;
            TextView name, rate, user;
            LinearLayout main_card;

            public View_Holder(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                name = itemView.findViewById(R.id.name);
                rate = itemView.findViewById(R.id.rate);
                user = itemView.findViewById(R.id.user);
                main_card = itemView.findViewById(R.id.main_card);
            }
        }


        class ADS_Holder extends RecyclerView.ViewHolder {
            FrameLayout ads;

            public ADS_Holder(@NonNull View itemView) {
                super(itemView);
                ads = itemView.findViewById(R.id.ads);
            }
        }
    }

    /**
     * Starts one fetch of games_url. On success it replaces game_data. On a parse error or a
     * network error it keeps the old list and shows somthing_wrong. Each path stops the refresh
     * spinner.
     */
    private void requestPostApi() {
        // With no connection the request is never queued; the spinner stops and the
        // check_internet message is shown.
        if (isNetworkAvailable()) {
            // Created lazily on the first fetch. getContext is used here, so the fragment must be
            // attached when this runs.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            StringRequest request = new StringRequest(Request.Method.GET, games_url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A response without "games" throws here, before the clear, so the
                        // previous list stays on screen and the error view is shown.
                        JSONArray games = jsonObject.getJSONArray("games");
                        game_data.clear();
                        int count = 0;
                        // Each field is read in its own try, so a missing or mistyped field falls
                        // back to a default instead of dropping the game. The defaults are: url
                        // from AppManage's game link, name "Play Game to Win", isPortrait true,
                        // colors "#000000", rating 4.8 and plays 7258925. code and desc fall back
                        // to their initial values.
                        for (int i = 0; i < games.length(); i++) {
                            JSONObject object = games.getJSONObject(i);
                            String code = "";
                            try {
                                code = object.getString("code");
                            } catch (JSONException ep) {

                            }
                            String url = "";
                            try {
                                url = object.getString("url");
                            } catch (JSONException ep) {
                                url = AppManage.getInstance(getActivity()).get_GameZoap_link();
                            }
                            String name = "";
                            try {
                                name = object.getJSONObject("name").getString("en");
                            } catch (JSONException ep) {
                                name = "Play Game to Win";
                            }
                            String desc = "";
                            try {
                                desc = object.getJSONObject("description").getString("en");
                            } catch (JSONException ep) {

                            }
                            boolean isPortrait = true;
                            try {
                                isPortrait = object.getBoolean("isPortrait");
                            } catch (JSONException ep) {

                            }
                            String image_url = "";
                            try {
                                image_url = object.getJSONObject("assets").getString("square");
                            } catch (JSONException ep) {

                            }
                            String color1 = "#000000";
                            try {
                                color1 = object.getString("colorMuted");
                            } catch (JSONException ep) {

                            }
                            String color2 = "#000000";
                            try {
                                color2 = object.getString("colorMuted");
                            } catch (JSONException ep) {

                            }
                            Double rating = 4.8;
                            try {
                                rating = object.getDouble("rating");
                            } catch (JSONException ep) {

                            }
                            int gameplay = 7258925;
                            try {
                                gameplay = object.getInt("gamePlays");
                            } catch (JSONException ep) {

                            }
                            // count holds the number of games added since the last ad entry.
                            count = count + 1;
                            gane_DATA gd = new gane_DATA(code, url, name, desc, isPortrait, image_url, color1, color2, rating, gameplay);
                            game_data.add(gd);
                            // every sixth game is followed by a full-width ad slot
                            if (count == 6) {
                                count = 0;
                                // The ad entry copies the sixth game's fields but uses the code
                                // "ads", which is the only field the span lookup and view type
                                // check. Example: 13 games give 15 entries, with ad entries at
                                // positions 6 and 13.
                                gane_DATA gd2 = new gane_DATA("ads", url, name, desc, isPortrait, image_url, color1, color2, rating, gameplay);
                                game_data.add(gd2);
                            }


                        }


                        // The whole set is notified because the list was rebuilt in place, and
                        // the error view of an earlier failure is hidden.
                        adpter.notifyDataSetChanged();
                        // Stops the spinner for both the first load and a pull refresh, since both
                        // use this path.
                        swipeRefreshLayout.setRefreshing(false);
                        error_view.setVisibility(View.GONE);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("my_log", "onResponse: " + e.getMessage());
                        swipeRefreshLayout.setRefreshing(false);
                        error_text.setText(R.string.somthing_wrong);
                        error_view.setVisibility(View.VISIBLE);
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley network and HTTP failures end here. game_data and the grid keep their
                    // previous contents.
                    swipeRefreshLayout.setRefreshing(false);
                    error_text.setText(R.string.somthing_wrong);
                    error_view.setVisibility(View.VISIBLE);

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    return params;
                }
            };
            requestQueue.add(request);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            error_text.setText(getContext().getResources().getString(R.string.check_internet));
            error_view.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. No active
     * network gives false, which shows check_internet in requestPostApi.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
