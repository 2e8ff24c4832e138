/*
 * Sets up the main screen from act_start and wires its watch_live button, so that the language
 * screen starts only after the ad SDK's interstitial calls back.
 */
package com.welrolor.thop_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welrolor.helper.sonyliv_Languge_act;
import com.welrolor.starplus.guideforstarplus.R;
import com.pesonal.adsdk.AppManage;

/**
 * Main screen. Its layout hosts Gamezoap_Frag; the button opens the language flow with Name and
 * Urls from strings.xml.
 */
public class startactivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_start);
        findViewById(R.id.watch_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built before the ad is shown, so the callback only has to start
                // it; it carries just the two string extras.
                Intent intent = new Intent(startactivity2.this, sonyliv_Languge_act.class);
                intent.putExtra("Name", getString(R.string.channel_name));
                intent.putExtra("Urls", getString(R.string.channel_url));
                // startActivity runs inside callbackCall, so if the callback never fires, the
                // language screen never opens.
                AppManage.getInstance(startactivity2.this).show_INTERSTIAL(startactivity2.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
