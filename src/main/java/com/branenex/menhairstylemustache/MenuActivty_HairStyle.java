/*
 * Starting point for editing. The gallery button asks the system picker for an image under request
 * code PICK_IMAGE, and onActivityResult passes the picked item's Uri to MainFunctionality as a
 * string extra. A cancelled pick or a result without data starts nothing. Back goes to HomePage.
 */
package com.branenex.menhairstylemustache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

/**
 * Menu: picks a photo from the gallery into the editor, or opens My Creations.
 */
public class MenuActivty_HairStyle extends Activity {
    /**
     * Ties the gallery request to its answer; onActivityResult ignores results that carry any
     * other request code.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_hairstyle);
        new NativeBannerIntegrations().nativeAdMobCalled(this, NativeBannerIntegrations.ad_Banner_unit_1, R.id.adView, R.layout.native_small_banner, false);

        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external image collection lets the user choose from the media
                // store; the choice comes back through onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });

        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MyCreation_HairStyle.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MainFunctionality parses "imageUri" back into the Uri and loads the picked bitmap.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The Uri travels as a String extra, so the next screen has to parse it back.
            startActivity(new Intent(getApplicationContext(), MainFunctionality.class)
                    .putExtra("imageUri", data.getData().toString()));
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen; HomePage is then brought forward, with the screens above it
        // cleared.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomePage.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
