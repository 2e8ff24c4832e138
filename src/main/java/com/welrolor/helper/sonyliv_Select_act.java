/*
 * Shows the chosen name and language on a final screen and lets the user copy the received URL to
 * the clipboard. onCreate reads the Name, Urls and Langs extras into fields and fills the heading,
 * the copy label and a description from them. The copy listener later reads the urls field, so the
 * extras must be read before any click.
 */
package com.welrolor.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrolor.starplus.guideforstarplus.R;
import com.pesonal.adsdk.AppManage;

public class sonyliv_Select_act extends AppCompatActivity {
    public static String TAG = "msg";
    String name, urls, langs;
    TextView headingText, descriptionText, copyTextView;
    ImageView backImage;
    Intent data;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sonyliv_select);

        AppManage.getInstance(sonyliv_Select_act.this).banner(findViewById(R.id.ads));

        // The extras are read into fields because the copy listener runs after onCreate has
        // returned and needs urls then.
        Intent data = getIntent();

        name = data.getStringExtra("Name");
        urls = data.getStringExtra("Urls");
        langs = data.getStringExtra("Langs");

        // Find views from the layout
        backImage = findViewById(R.id.sonyliv_iv_back);
        headingText = findViewById(R.id.sonyliv_tv_head);
        descriptionText = findViewById(R.id.sonyliv_tv_disc);
        copyTextView = findViewById(R.id.sonyliv_final);


        headingText.setText(name);
        // String concatenation renders a missing Name as the text "null". With Name "News", for
        // example, the label reads "Copy News Url".
        copyTextView.setText("Copy " + name+ " Url");
        // Name and Langs are spliced into the final sentence. Langs set to "Tamil", for example,
        // gives "in Tamil click on below button".
        descriptionText.setText("      The web version allows users to watch Sony Liv TV Live on their mobiles. The service " +
                "is exclusive to Sony Liv TV Live and they need to log in using their phone number and password. Sony Liv TV Live " +
                "has launched the web version app. The app allows Sony Liv TV Live to watch live tv and past 7 days programs on their smartphones.\n\n" +
                "      You can watch "+name+" in "+ langs+" click on below button");



        // Set click listener for the back image
        backImage.setOnClickListener(new SelectBackClickListener());

        // Set click listener for the copy TextView
        copyTextView.setOnClickListener(new CopyUrlClickListener());

        img = findViewById(R.id.img);
    }

    // Click listener class for the back image
    class SelectBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    // Click listener class for the copy TextView
    class CopyUrlClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The copied text is the Urls extra as received. The clip label "label" is not shown
            // to the user by this code.
            ClipboardManager clipMan = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", urls);
            clipMan.setPrimaryClip(clip);

            // The toast uses the application context, so it does not depend on this activity's
            // window.
            Toast.makeText(getApplicationContext(), "Copid Url", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Assigned at the end of onCreate from R.id.img.
     */
    ImageView img;
}
