/*
 * Shows banner and native ad views, then a button that forwards the Name, Urls and Langs extras it
 * received to sonyliv_Select_act. onCreate reads the extras once into fields. The click listener
 * copies those fields into a new intent and starts the next screen only from the AppManage
 * interstitial callback.
 */
package com.welrolor.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrolor.starplus.guideforstarplus.R;
import com.pesonal.adsdk.AppManage;

public class Get_Data_act extends AppCompatActivity {

    String name, urls,langs;
    ImageView backImage, getDataImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_get_data);
        // getStringExtra returns null for a missing key, and such a null is passed on unchanged to
        // the next screen.
        Intent data=getIntent();

        AppManage.getInstance(Get_Data_act.this).banner(findViewById(R.id.ads));
        AppManage.getInstance(Get_Data_act.this).nativeAd(findViewById(R.id.ads1));

        name=data.getStringExtra("Name");
        urls=data.getStringExtra("Urls");
        langs=data.getStringExtra("Langs");

        backImage = findViewById(R.id.img);
        getDataImage = findViewById(R.id.getdata);

        getDataImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data_act=new Intent(Get_Data_act.this,sonyliv_Select_act.class);
                data_act.putExtra("Name",name);
                data_act.putExtra("Urls",urls);
                data_act.putExtra("Langs",langs);

                // startActivity runs only inside callbackCall, so navigation waits until AppManage
                // invokes the callback. Unlike the language screen's call, this one passes an
                // extra true argument.
                AppManage.getInstance(Get_Data_act.this).show_INTERSTIAL(Get_Data_act.this, true, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(data_act);
                    }
                });


            }
        });

    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling.
        super.onBackPressed();
    }
}
