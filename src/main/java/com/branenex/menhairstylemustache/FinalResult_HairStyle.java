/*
 * Closing screen of the editing flow. It shows a small native ad and offers two ways on: My
 * Creations opens on top of this screen, while the new-photo button returns to the menu. The back
 * key goes to the launcher screen instead of the previous screen.
 */
package com.branenex.menhairstylemustache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * End of the flow: leads to My Creations or back to the menu for a new photo.
 */
public class FinalResult_HairStyle extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finalresult_hair);
        // Ad unit 3 fills R.id.adView with the small layout; withBody is false, so only the
        // headline is set.
        new NativeBannerIntegrations().nativeAdMobCalled(this, NativeBannerIntegrations.ad_Banner_unit_3, R.id.adView, R.layout.native_small_banner, false);

        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MyCreation_HairStyle.class));
            }
        });

        findViewById(R.id.newphoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP brings back a menu already in the task and finishes
                // the screens above it, instead of stacking a second menu.
                startActivity(new Intent(getApplicationContext(), MenuActivty_HairStyle.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; starting HomePage with CLEAR_TOP then also
        // drops anything above an existing HomePage.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomePage.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
