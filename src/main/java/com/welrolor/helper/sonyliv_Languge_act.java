/*
 * Lets the user pick one of sixteen languages and passes that choice on to Get_Data_act, together
 * with the Name and Urls extras it received. onCreate fills ad containers, reads the extras and
 * gives each sonyliv_btn view its own listener. Each listener writes a fixed index into
 * selectedIndex and then calls openGetDataAct. openGetDataAct turns that index into a language
 * string through the languages array and starts the next screen from the interstitial callback.
 * The only state the listeners and openGetDataAct share is selectedIndex, so the write must come
 * before the call.
 */
package com.welrolor.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrolor.starplus.guideforstarplus.R;
import com.pesonal.adsdk.AppManage;

public class sonyliv_Languge_act extends AppCompatActivity {
    public static String TAG = "msg";
    public static int requestCode;
    TextView headingText;
    ImageView backImage;
    Button languageButton1;
    Button languageButton2;
    Button languageButton3;
    Button languageButton4;
    Button languageButton5;
    Button languageButton6;
    Button languageButton7;
    Button languageButton8;
    Button languageButton9;
    Button languageButton10;
    Button languageButton11;
    Button languageButton12;
    Button languageButton13;
    Button languageButton14;
    Button languageButton15;
    Button languageButton16;

    /**
     * Positions matter: button N maps to entry N-1. For example, button 10 sets index 9, which
     * sends "Bhojpuri" as Langs. Reordering or removing entries changes what every button sends,
     * and a shorter array would make the higher buttons fail with an index error.
     */
    String[] languages = {"Hindi", "English", "Tamil", "Telugu", "Punjabi", "Marathi", "Gujarati", "Bengali", "Kannada", "Bhojpuri", "Malayalam", "Urdu", "Haryanvi", "Rajasthani", "Odia", "Assamese"};

    /**
     * Starts at 0 and is overwritten on each click, right before openGetDataAct reads it. Every
     * listener writes a value from 0 to 15, which stays inside the 16-entry array.
     */
    int selectedIndex;

    ImageView img;

    // Data passed in through the intent
    String name;
    String urls;
    public RelativeLayout adContainer;
    private LinearLayout contentLayout;

    /**
     * Builds the intent before the ad call, so Langs holds the language for selectedIndex at the
     * time of the click. Changing the index later does not alter an intent that is already built.
     */
    public void openGetDataAct() {
        Intent getDataAct = new Intent(sonyliv_Languge_act.this, Get_Data_act.class);
        getDataAct.putExtra("Name", name);
        getDataAct.putExtra("Urls", urls);
        // Langs is created on this screen, not forwarded. Get_Data_act reads it under the same
        // "Langs" key, so renaming the key here means changing it there too.
        getDataAct.putExtra("Langs", languages[selectedIndex]);

        // Unlike Get_Data_act, this call passes no boolean argument. The activity starts only if
        // AppManage invokes callbackCall.
        AppManage.getInstance(sonyliv_Languge_act.this).show_INTERSTIAL(sonyliv_Languge_act.this, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                startActivity(getDataAct);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling. The back-image listener calls this method,
        // so the image and the system back key behave the same.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sonyliv_langu);

        // ads1, ads2 and ads3 must be ViewGroups in act_sonyliv_langu, since nativeAd takes one.
        AppManage.getInstance(sonyliv_Languge_act.this).nativeAd(findViewById(R.id.ads1));
        AppManage.getInstance(sonyliv_Languge_act.this).nativeAd(findViewById(R.id.ads2));
        AppManage.getInstance(sonyliv_Languge_act.this).nativeAd(findViewById(R.id.ads3));

        // Only Name and Urls are read here. The language comes from the button the user taps.
        Intent data = getIntent();

        // A missing extra leaves the field null, and openGetDataAct forwards that null as is.
        name = data.getStringExtra("Name");
        urls = data.getStringExtra("Urls");

        // Find views from the layout
        languageButton1 = findViewById(R.id.sonyliv_btn1);
        languageButton2 = findViewById(R.id.sonyliv_btn2);
        languageButton3 = findViewById(R.id.sonyliv_btn3);
        languageButton4 = findViewById(R.id.sonyliv_btn4);
        languageButton5 = findViewById(R.id.sonyliv_btn5);
        languageButton6 = findViewById(R.id.sonyliv_btn6);
        languageButton7 = findViewById(R.id.sonyliv_btn7);
        languageButton8 = findViewById(R.id.sonyliv_btn8);
        languageButton9 = findViewById(R.id.sonyliv_btn9);
        languageButton10 = findViewById(R.id.sonyliv_btn10);
        languageButton11 = findViewById(R.id.sonyliv_btn11);
        languageButton12 = findViewById(R.id.sonyliv_btn12);
        languageButton13 = findViewById(R.id.sonyliv_btn13);
        languageButton14 = findViewById(R.id.sonyliv_btn14);
        languageButton15 = findViewById(R.id.sonyliv_btn15);
        languageButton16 = findViewById(R.id.sonyliv_btn16);

        // The back image and heading use the same sonyliv_ ids as the select screen's layout, but
        // they are looked up in act_sonyliv_langu.
        backImage = findViewById(R.id.sonyliv_iv_back);
        headingText = findViewById(R.id.sonyliv_tv_head);

        // Set click listener for the back image
        backImage.setOnClickListener(new LanguageBackClickListener());

        // Set click listeners for the language buttons
        languageButton1.setOnClickListener(new LanguageButton1Listener());
        // Button N gets LanguageButtonNListener. Pairing a button with the wrong listener would
        // send a different language than the one shown.
        languageButton2.setOnClickListener(new LanguageButton2Listener());
        languageButton3.setOnClickListener(new LanguageButton3Listener());
        languageButton4.setOnClickListener(new LanguageButton4Listener());
        languageButton5.setOnClickListener(new LanguageButton5Listener());
        languageButton6.setOnClickListener(new LanguageButton6Listener());
        languageButton7.setOnClickListener(new LanguageButton7Listener());
        languageButton8.setOnClickListener(new LanguageButton8Listener());
        languageButton9.setOnClickListener(new LanguageButton9Listener());
        languageButton10.setOnClickListener(new LanguageButton10Listener());
        languageButton11.setOnClickListener(new LanguageButton11Listener());
        languageButton12.setOnClickListener(new LanguageButton12Listener());
        languageButton13.setOnClickListener(new LanguageButton13Listener());
        languageButton14.setOnClickListener(new LanguageButton14Listener());
        languageButton15.setOnClickListener(new LanguageButton15Listener());
        languageButton16.setOnClickListener(new LanguageButton16Listener());

        img = findViewById(R.id.img);
    }


    // Click listener class for the back image
    class LanguageBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Goes through the activity's onBackPressed, so any later change to that override also
            // applies to this image.
            onBackPressed();
        }
    }

    /**
     * The listeners for buttons 9 to 16 are declared before those for buttons 1 to 8. Declaration
     * order has no effect; only the index each one writes matters.
     */
    class LanguageButton9Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Button 9 maps to index 8, which is "Kannada" in languages.
            selectedIndex = 8;
            openGetDataAct();
        }
    }

    class LanguageButton10Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 9 maps to "Bhojpuri".
            selectedIndex = 9;
            openGetDataAct();
        }
    }

    class LanguageButton11Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 10 maps to "Malayalam".
            selectedIndex = 10;
            openGetDataAct();
        }
    }

    class LanguageButton12Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 11 maps to "Urdu".
            selectedIndex = 11;
            openGetDataAct();
        }
    }

    class LanguageButton13Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 12 maps to "Haryanvi".
            selectedIndex = 12;
            openGetDataAct();
        }
    }

    class LanguageButton14Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 13 maps to "Rajasthani".
            selectedIndex = 13;
            openGetDataAct();
        }
    }

    class LanguageButton15Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 14 maps to "Odia".
            selectedIndex = 14;
            openGetDataAct();
        }
    }

    class LanguageButton16Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 15 maps to "Assamese", the last entry. A higher value would go past the end of
            // the array.
            selectedIndex = 15;
            openGetDataAct();
        }
    }

    // Click listener class for the first language button
    class LanguageButton1Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 0 maps to "Hindi". This is also selectedIndex's default before any click.
            selectedIndex = 0;
            openGetDataAct();
        }
    }

    // Click listener class for the second language button
    class LanguageButton2Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 1 maps to "English".
            selectedIndex = 1;
            openGetDataAct();
        }
    }

    // Click listener class for the third language button
    class LanguageButton3Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 2 maps to "Tamil".
            selectedIndex = 2;
            openGetDataAct();
        }
    }

    // Click listener class for the fourth language button
    class LanguageButton4Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 3 maps to "Telugu".
            selectedIndex = 3;
            openGetDataAct();
        }
    }

    // Click listener class for the fifth language button
    class LanguageButton5Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 4 maps to "Punjabi".
            selectedIndex = 4;
            openGetDataAct();
        }
    }

    // Click listener class for the sixth language button
    class LanguageButton6Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 5 maps to "Marathi".
            selectedIndex = 5;
            openGetDataAct();
        }
    }

    // Click listener class for the seventh language button
    class LanguageButton7Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 6 maps to "Gujarati".
            selectedIndex = 6;
            openGetDataAct();
        }
    }

    // Click listener class for the eighth language button
    class LanguageButton8Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Index 7 maps to "Bengali".
            selectedIndex = 7;
            openGetDataAct();
        }
    }
}
