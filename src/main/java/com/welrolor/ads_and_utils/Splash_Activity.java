/*
 * Splash screen that keeps the screen on, goes fullscreen and passes its retry view and retry
 * button to ADSinit from its base class, then reacts to the listener's callbacks. Success opens
 * startactivity2 and finishes this screen. onUpdate and onRedirect show non-cancelable dialogs
 * whose button opens the given URL. reloadActivity restarts the splash by starting a new instance
 * and finishing this one, and extra data is ignored.
 */
package com.welrolor.ads_and_utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolor.starplus.guideforstarplus.R;
import com.welrolor.thop_activity.startactivity2;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.getDataListner;

import org.json.JSONObject;

public class Splash_Activity extends ADS_SplashActivity {
    TextView retry_buttton;
    LinearLayout retry_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_acticity);
        retry_view=findViewById(R.id.retry_view);
        retry_buttton=findViewById(R.id.retry_buttton);
        // onsuccess and reloadActivity start the next activity before calling finish, so Back from
        // the new screen does not return to this splash.
        ADSinit(this, 1, retry_view,retry_buttton, new getDataListner() {
            @Override
            public void onsuccess() {
                Intent intent=new Intent(Splash_Activity.this, startactivity2.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onUpdate(String url) {
                update(url);
            }

            @Override
            public void onRedirect(String url) {
                redirect(url);
            }

            @Override
            public void ongetExtradata(JSONObject jsonObject) {

            }

            @Override
            public void reloadActivity() {
                Intent i=new Intent(Splash_Activity.this,Splash_Activity.class);
                startActivity(i);
                finish();
            }
        });


    }


    void update(String url) {
        // The dialog is non-cancelable, so Back does not dismiss it and the update button is its
        // only control. The button opens url with ACTION_VIEW, and if no app can handle the URL
        // the click does nothing.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.updatenewdialog, null);
        dialog.setContentView(view);
        TextView update=view.findViewById(R.id.update);
        TextView t1 = view.findViewById(R.id.update_text_en);
        TextView t2 = view.findViewById(R.id.update_text_hi);
        // Both texts insert app_name; the second is the Hindi version of the first.
        t1.setText("Please update the "+getResources().getString(R.string.app_name) +" , Do not miss latest Features.");
        t2.setText("कृपया "+getResources().getString(R.string.app_name) +" को अपडेट करें नवीनतम सुविधाओं को न चूकें");

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                } catch (ActivityNotFoundException ignored) {

                }
            }
        });
        // create is called only on Lollipop and above, before show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            dialog.create();
        dialog.show();
        // The window is read after show. It is then stretched to full width with wrap-content
        // height, and its background is made transparent behind the inflated view.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Uses the same dialog setup as update, with installnewappdialog and no text set. The click
     * tries to open url and, on any exception, tries the same intent once more, ignoring
     * ActivityNotFoundException the second time.
     */
    void redirect(String url) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        LayoutInflater i = getLayoutInflater();
        View view = i.inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(view);
        TextView update = view.findViewById(R.id.update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ignored) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    } catch (ActivityNotFoundException ignored2) {

                    }
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            dialog.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

}
