/*
 * Displays a bitmap created on an earlier screen and offers to move on. MainFunctionality.valSave
 * picks the source: 1 shows AddingTextActivity.textbitmap, 2 shows
 * MainFunctionality.bitmap_save_main, and any other value leaves the image view as the layout
 * defines it. These are static fields, so they must be set before this screen starts. Next opens
 * FinalResult_HairStyle and back opens HomePage, each with the stack above it cleared.
 */
package com.branenex.menhairstylemustache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SavedInGallery extends Activity {
    ImageView savedimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_in_gallery);
        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        new NativeBannerIntegrations().nativeAdMobCalled(this, NativeBannerIntegrations.ad_Banner_unit_3, R.id.adView, R.layout.native_medium_banner1,true);
        savedimage=findViewById(R.id.savedimage);

        // The bitmap is read straight from the static field with no null check, so a null value
        // leaves the view empty.
        if(MainFunctionality.valSave==1){
            savedimage.setImageBitmap(AddingTextActivity.textbitmap);
        }else  if(MainFunctionality.valSave==2){
            savedimage.setImageBitmap(MainFunctionality.bitmap_save_main);
        }

        findViewById(R.id.savemen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a toast and writes nothing.
                Toast.makeText(getApplicationContext(),"image saved",Toast.LENGTH_SHORT).show();

            }
        });

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing FinalResult_HairStyle in the task
                // instead of stacking a new one.
                startActivity(new Intent(getApplicationContext(), FinalResult_HairStyle.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });
    }
    /**
     * Finishes this screen, then opens HomePage with the activities above it cleared.
     */
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomePage.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
