/*
 * Shows the shared edited bitmap in a preview, lets the user pick one of several filters, place a
 * text image on top, and save the combined view as a JPEG in external storage. On create, each
 * thumbnail from cole2 to cole13 gets a copy of MainFunctionality.bitmap_save_main with one effect
 * applied. Tapping a thumbnail, or cole1 for no effect, resets the preview to that bitmap and
 * applies the same effect. The text button opens TextAdd_Hair, and its returned bitmap becomes a
 * touch-enabled overlay. Done saves first, and only on success shows an interstitial ad; closing
 * that ad, or having none loaded, leads to SavedInGallery.
 */
package com.branenex.menhairstylemustache;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;

public class AddingTextActivity extends Activity {
    ImageView textadd, withtextimage, imageVieweff1, imageVieweff2, imageVieweff3, imageVieweff4, imageVieweff5, imageVieweff6, imageVieweff7,
            imageVieweff8, imageVieweff9, imageVieweff10, imageVieweff11, imageVieweff12;
    RelativeLayout withtextlayout;
    InterstitialAd mInterstitialAd1;
    HorizontalScrollView effectss;
    /**
     * Holds the file most recently written by myImage, so it changes on every save.
     */
    File file;
    /**
     * Static, so the last saved composite stays reachable after this activity is gone; save()
     * overwrites it each time.
     */
    public static Bitmap textbitmap = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adding_text);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        new NativeBannerIntegrations().nativeAdMobCalled(this, NativeBannerIntegrations.ad_Banner_unit_2, R.id.adView, R.layout.native_small_banner, false);
        imageVieweff1 = findViewById(R.id.cole2);
        imageVieweff2 = findViewById(R.id.cole3);
        imageVieweff3 = findViewById(R.id.cole4);
        imageVieweff4 = findViewById(R.id.cole5);
        imageVieweff5 = findViewById(R.id.cole6);
        imageVieweff6 = findViewById(R.id.cole7);
        imageVieweff7 = findViewById(R.id.cole8);
        imageVieweff8 = findViewById(R.id.cole9);
        imageVieweff9 = findViewById(R.id.cole10);
        imageVieweff10 = findViewById(R.id.cole11);
        imageVieweff11 = findViewById(R.id.cole12);
        imageVieweff12 = findViewById(R.id.cole13);

        withtextlayout = findViewById(R.id.withtextlayout);
        effectss = findViewById(R.id.effectss);
        textadd = findViewById(R.id.textadd);
        withtextimage = findViewById(R.id.withtextimage);
        // The preview starts unfiltered; every filter handler below resets it from this same
        // source bitmap.
        withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
        imageVieweff1.setImageBitmap(MainFunctionality.bitmap_save_main);
        // Each thumbnail gets the same effect as its click handler, so thumbnail cole2 shows
        // effect 1, cole3 shows effect 18, and so on through cole13 with effect 12.
        Waterfall_Effects.applyEffect1(imageVieweff1);
        imageVieweff2.setImageBitmap(MainFunctionality.bitmap_save_main);
        Waterfall_Effects.applyEffect18(imageVieweff2);
        imageVieweff3.setImageBitmap(MainFunctionality.bitmap_save_main);
        Waterfall_Effects.applyEffect3(imageVieweff3);
        imageVieweff4.setImageBitmap(MainFunctionality.bitmap_save_main);
        Waterfall_Effects.applyEffect4(imageVieweff4);
        imageVieweff5.setImageBitmap(MainFunctionality.bitmap_save_main);
        Waterfall_Effects.applyEffect5(imageVieweff5);
        imageVieweff6.setImageBitmap(MainFunctionality.bitmap_save_main);
        Waterfall_Effects.applyEffect6(imageVieweff6);
        imageVieweff7.setImageBitmap(MainFunctionality.bitmap_save_main);
        Waterfall_Effects.applyEffect7(imageVieweff7);
        imageVieweff8.setImageBitmap(MainFunctionality.bitmap_save_main);
        Waterfall_Effects.applyEffect8(imageVieweff8);
        imageVieweff9.setImageBitmap(MainFunctionality.bitmap_save_main);
        Waterfall_Effects.applyEffect20(imageVieweff9);
        imageVieweff10.setImageBitmap(MainFunctionality.bitmap_save_main);
        Waterfall_Effects.applyEffect10(imageVieweff10);
        imageVieweff11.setImageBitmap(MainFunctionality.bitmap_save_main);
        Waterfall_Effects.applyEffect15(imageVieweff11);
        imageVieweff12.setImageBitmap(MainFunctionality.bitmap_save_main);
        Waterfall_Effects.applyEffect12(imageVieweff12);



        MobileAds.initialize(AddingTextActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The ad starts loading here, well before done is pressed, so it is more likely to be
        // ready by then.
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getResources().getString(R.string.fullpage1));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());
        // Navigation after the ad happens in this callback, because the done handler only shows
        // the ad; without it the user would stay here after closing the ad.
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(getApplicationContext(), SavedInGallery.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        findViewById(R.id.filters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the filter strip; INVISIBLE keeps the strip's space in the layout, so
                // the preview does not shift.
                if (effectss.getVisibility() == View.VISIBLE) {
                    effectss.setVisibility(View.INVISIBLE);
                } else {
                    effectss.setVisibility(View.VISIBLE);
                }

            }
        });

        findViewById(R.id.cole1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler sets the original bitmap again before applying its effect, so every
                // filter starts from the same source rather than from the previous choice.
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffectNone(withtextimage);
            }
        });
        findViewById(R.id.cole2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffect1(withtextimage);
            }
        });
        findViewById(R.id.cole3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffect18(withtextimage);
            }
        });
        findViewById(R.id.cole4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffect3(withtextimage);
            }
        });
        findViewById(R.id.cole5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffect4(withtextimage);
            }
        });
        findViewById(R.id.cole6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffect5(withtextimage);
            }
        });
        findViewById(R.id.cole7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffect6(withtextimage);
            }
        });
        findViewById(R.id.cole8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffect7(withtextimage);
            }
        });
        findViewById(R.id.cole9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffect8(withtextimage);
            }
        });
        findViewById(R.id.cole10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffect20(withtextimage);
            }
        });
        findViewById(R.id.cole11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffect10(withtextimage);
            }
        });
        findViewById(R.id.cole12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffect15(withtextimage);
            }
        });
        findViewById(R.id.cole13).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withtextimage.setImageBitmap(MainFunctionality.bitmap_save_main);
                Waterfall_Effects.applyEffect12(withtextimage);
            }
        });

        findViewById(R.id.textbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started with request code 9; onActivityResult checks only the result code, and a
                // result code of 9 shows the text overlay.
                startActivityForResult(new Intent(getApplicationContext(), TextAdd_Hair.class), 9);
            }
        });

        findViewById(R.id.removetext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the text bitmap is cleared; the touch listener set in onActivityResult
                // stays attached.
                textadd.setImageBitmap(null);
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the image could not be written, the user stays here, no ad is shown, and
                // myImage has already shown a toast.
                if (!save()) return;
                // Shows the ad only when it has finished loading; otherwise goes straight to the
                // gallery screen with the same flags.
                if (mInterstitialAd1.isLoaded() && mInterstitialAd1 != null) {
                    mInterstitialAd1.show();
                } else {
                    startActivity(new Intent(getApplicationContext(), SavedInGallery.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 9 means the text editor produced a text bitmap
        if (resultCode == 9) {
            // The text screen hands over its bitmap through a static field rather than through the
            // Intent, so it must be set before that screen returns 9.
            textadd.setImageBitmap(TextAdd_Hair.finalBitmapText);
            // The touch listener is attached only once text exists, so the empty overlay does not
            // take touches before then.
            textadd.setOnTouchListener(new MultiTouchListenerLab());
        }
    }

    public boolean save() {
        // The drawing cache captures withtextlayout as it is currently drawn, including the
        // filtered preview as shown on screen.
        withtextlayout.setDrawingCacheEnabled(true);
        withtextlayout.buildDrawingCache(true);
        // A copy is taken before the cache is turned off, because turning it off frees the cached
        // bitmap.
        textbitmap = Bitmap.createBitmap(withtextlayout.getDrawingCache());
        withtextlayout.setDrawingCacheEnabled(false);
        return myImage(textbitmap);
    }

    private boolean myImage(Bitmap b) {
        String root = Environment.getExternalStorageDirectory().toString();
        // The folder is named by AdClass.folder_name at the root of external storage; mkdir
        // creates only this one level.
        File myDir = new File(root + "/" + AdClass.folder_name);
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        // The current time in milliseconds makes each file name different, giving names like
        // Image123456789.jpg.
        String fname = "Image" + System.currentTimeMillis() + ".jpg";
        file = new File(myDir, fname);
        boolean written = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 on the 0 to 100 scale; written stays false if compress reports failure or
            // if opening the stream throws.
            written = b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            ContentValues values = new ContentValues();
            // Records the file path and its last-modified time in milliseconds so the media store
            // lists the image.
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // Notifies observers of the file URI so that anything watching it can refresh.
            getApplication().getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
        } catch (Exception e) {
        }
        // A file that could not be written is told and the caller stays; one the gallery refuses
        // to register still counts as saved.
        if (!written) {
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
        }
        return written;
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen, then opens the home page, clearing any activities above it in the
        // task.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomePage.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }
}
