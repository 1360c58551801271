/*
 * Lets the user lay picked overlay images as stickers on a photo and then either save the composed
 * picture or pass it on. onCreate loads the photo named by the launching intent into
 * gallery_image, optionally at half size, and wires the category buttons, which set stickervalue
 * and, for hair, menid before starting a picker activity for a result. When a picker returns with
 * one of the handled result codes, addStickerView reads an index from the MyPref preferences and
 * adds the matching drawable to the StickerView. The save dialog captures layout_save into the
 * static bitmap_save_main; one choice also writes it to storage as a JPEG and registers it with
 * MediaStore.
 */
package com.branenex.menhairstylemustache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.branenex.menhairstylemustache.Stickers.BitmapStickerIcon;
import com.branenex.menhairstylemustache.Stickers.DeleteIconEvent;
import com.branenex.menhairstylemustache.Stickers.DrawableSticker;
import com.branenex.menhairstylemustache.Stickers.FlipHorizontallyEvent;
import com.branenex.menhairstylemustache.Stickers.Sticker;
import com.branenex.menhairstylemustache.Stickers.StickerView;
import com.branenex.menhairstylemustache.Stickers.ZoomIconEvent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Category choices live in instance fields, while the loaded photo, the captured composition and
 * valSave are static, so they outlive this activity and can be read from other classes.
 */
public class MainFunctionality extends Activity {

    /**
     * The preference keys store positions in these lists. Reordering or removing entries changes
     * which image a stored index picks, or pushes it out of range. The beard, moustache,
     * straight and coloured hair lists have 12 entries, the glasses list has 22, and the right
     * and left side hair lists have 7.
     */
    public static int[] beardImageList = new int[]{
            R.drawable.bd_1,R.drawable.bd_2,R.drawable.bd_3, R.drawable.bd_4,
            R.drawable.bd_5,R.drawable.bd_6,R.drawable.bd_7, R.drawable.bd_8,
            R.drawable.bd_9,R.drawable.bd_10,R.drawable.bd_11, R.drawable.bd_12};

    public static int[] mustacheImageList = new int[]{
            R.drawable.mst_1,R.drawable.mst_2,R.drawable.mst_3,
            R.drawable.mst_4,R.drawable.mst_5,R.drawable.mst_6,
            R.drawable.mst_7,R.drawable.mst_8,R.drawable.mst_9,
            R.drawable.mst_10,R.drawable.mst_11,R.drawable.mst_12};

    public static int[] glassesImageList = new int[]{
            R.drawable.sngls_1,R.drawable.sngls_2,R.drawable.sngls_3,
            R.drawable.sngls_4,R.drawable.sngls_5,R.drawable.sngls_6,
            R.drawable.sngls_7,R.drawable.sngls_8,R.drawable.sngls_9,
            R.drawable.sngls_10,R.drawable.sngls_11,R.drawable.sngls_12,
            R.drawable.sngls_13,R.drawable.sngls_14,R.drawable.sngls_15,
            R.drawable.sngls_16,R.drawable.sngls_17,R.drawable.sngls_18,
            R.drawable.sngls_19,R.drawable.sngls_20,R.drawable.sngls_21,
            R.drawable.sngls_22};

    public static int[] straightHairImageList = new int[]{
            R.drawable.sthair_1,R.drawable.sthair_2,R.drawable.sthair_3, R.drawable.sthair_4,
            R.drawable.sthair_5,R.drawable.sthair_6,R.drawable.sthair_7, R.drawable.sthair_8,
            R.drawable.sthair_9,R.drawable.sthair_10,R.drawable.sthair_11, R.drawable.sthair_12};

    public static int[] rightHairImageList = new int[]{
            R.drawable.rightface_1,R.drawable.rightface_2,R.drawable.rightface_3, R.drawable.rightface_4,
            R.drawable.rightface_5,R.drawable.rightface_6,R.drawable.rightface_7};

    public static int[] leftHairImageList = new int[]{
            R.drawable.leftface_1,R.drawable.leftface_2,R.drawable.leftface_3, R.drawable.leftface_4,
            R.drawable.leftface_5,R.drawable.leftface_6,R.drawable.leftface_7};

    public static int[] coloredHairImageList = new int[]{
            R.drawable.colorhair_1,R.drawable.colorhair_2,R.drawable.colorhair_3, R.drawable.colorhair_4,
            R.drawable.colorhair_5,R.drawable.colorhair_6,R.drawable.colorhair_7, R.drawable.colorhair_8,
            R.drawable.colorhair_9,R.drawable.colorhair_10,R.drawable.colorhair_11, R.drawable.colorhair_12};

    File file;
    /**
     * Starts at 0 and is set to 1 or 2 by the save dialog's buttons; being static, it keeps its
     * last value across instances of this activity.
     */
    public static int valSave = 0;
    RelativeLayout layout_save;
    ImageView gallery_image, frame_image;
    int flag_save = 0;
    int position = 0;
    /**
     * bmp holds the photo loaded in onCreate and bitmap_save_main the last captured composition; a
     * new instance of this activity overwrites what an earlier one left in either.
     */
    public static Bitmap bitmap_save_main, bmp;
    TextView hairtext, beardtext, mustachtext, goggletext, savetext;
    LinearLayout boylleanerlayut;
    private StickerView stickerView;

    static Bitmap scaled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainfunctionality);

        // Starts Mobile Ads initialisation without waiting for it; the completion callback is
        // empty, so nothing here depends on it finishing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        new NativeBannerIntegrations().nativeAdMobCalled(this,NativeBannerIntegrations.ad_Banner_unit_1,R.id.adView,R.layout.native_small_banner,false);

        hairtext = findViewById(R.id.hairtext);
        beardtext = findViewById(R.id.beardtext);
        mustachtext = findViewById(R.id.mustachtext);
        goggletext = findViewById(R.id.goggletext);
        savetext = findViewById(R.id.savetext);
        boylleanerlayut = findViewById(R.id.boylleanerlayut);


        stickerView = findViewById(R.id.sticker_view);

        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon spareZoomIcon =
                new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                3);
        spareZoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon spareFlipIcon =
                new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        spareFlipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Every callback only logs under the tag Constraints; the deletion callback also calls
        // isNoneSticker and drops its result.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d("Constraints", "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d("Constraints", "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d("Constraints", "onStickerDeleted");
                stickerView.isNoneSticker();
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d("Constraints", "onStickerDragFinished");
            }

            public void onStickerTouchedDown(@NonNull Sticker sticker) {

                Log.d("Constraints", "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d("Constraints", "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d("Constraints", "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d("Constraints", "onDoubleTapped: double tap will be with two click");
            }
        });

        // Opens the private preferences file MyPref, the same file addStickerView reads the picked
        // indices from.
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();


        gallery_image = findViewById(R.id.gallery_image);
        layout_save = findViewById(R.id.layout_save);


        // Installs a VM policy built with no detections enabled, replacing whatever VM policy was
        // in force before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The launching intent must carry the photo location as the imageUri string extra; the
        // scale extra is optional and defaults to false.
        selectedImgUri = Uri.parse(getIntent().getStringExtra("imageUri"));
        scale = getIntent().getBooleanExtra("scale", false);
        try {
            if (scale) {
                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImgUri);
                // Each side is halved and truncated by the int cast, so a 1001 by 750 photo
                // becomes 500 by 375 before it is shown.
                int width = (int) (bmp.getWidth() * 0.5);
                int height = (int) (bmp.getHeight() * 0.5);
                bmp = Bitmap.createScaledBitmap(bmp, width, height, true);
            } else {

                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImgUri);

            }
            Glide.with(this).load(bmp).into(gallery_image);

        } catch (IOException e) {
            // On an IOException the trace is printed and gallery_image gets no photo, while the
            // static bmp keeps whatever an earlier load stored.
            e.printStackTrace();
        }

        // The hair category opens no picker itself: it sets stickervalue to 1 and makes
        // boylleanerlayut visible, and a sticker is added only after one of the four hair buttons
        // below returns.
        findViewById(R.id.menhair).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {


                hairtext.setTextColor(getResources().getColor(R.color.cat8));
                beardtext.setTextColor(getResources().getColor(R.color.white));
                mustachtext.setTextColor(getResources().getColor(R.color.white));
                goggletext.setTextColor(getResources().getColor(R.color.white));
                savetext.setTextColor(getResources().getColor(R.color.white));
                stickervalue = 1;
                boylleanerlayut.setVisibility(View.VISIBLE);
            }
        });

        // Beard, moustache and glasses follow one pattern: highlight their own label in cat8 and
        // the rest in white, set stickervalue 2, 3 or 4, start their picker with request codes 4,
        // 5 or 6, and hide boylleanerlayut while keeping its space.
        findViewById(R.id.menbeard).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                hairtext.setTextColor(getResources().getColor(R.color.white));
                beardtext.setTextColor(getResources().getColor(R.color.cat8));
                mustachtext.setTextColor(getResources().getColor(R.color.white));
                goggletext.setTextColor(getResources().getColor(R.color.white));
                savetext.setTextColor(getResources().getColor(R.color.white));

                // menid is left as it was; addStickerView reads it only while stickervalue is 1,
                // so a stale hair choice has no effect here.
                stickervalue = 2;
                Intent intent = new Intent(getApplicationContext(), Beard_HairStyle.class);
                startActivityForResult(intent, 4);
                boylleanerlayut.setVisibility(View.INVISIBLE);
            }
        });

        findViewById(R.id.menmustach).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {

                hairtext.setTextColor(getResources().getColor(R.color.white));
                beardtext.setTextColor(getResources().getColor(R.color.white));
                mustachtext.setTextColor(getResources().getColor(R.color.cat8));
                goggletext.setTextColor(getResources().getColor(R.color.white));
                savetext.setTextColor(getResources().getColor(R.color.white));

                stickervalue = 3;
                Intent intent = new Intent(getApplicationContext(), Mustach_HairStyle.class);
                startActivityForResult(intent, 5);
                boylleanerlayut.setVisibility(View.INVISIBLE);
            }
        });


        findViewById(R.id.mengoggle).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {

                hairtext.setTextColor(getResources().getColor(R.color.white));
                beardtext.setTextColor(getResources().getColor(R.color.white));
                mustachtext.setTextColor(getResources().getColor(R.color.white));
                goggletext.setTextColor(getResources().getColor(R.color.cat8));
                savetext.setTextColor(getResources().getColor(R.color.white));
                stickervalue = 4;
                Intent intent = new Intent(getApplicationContext(), Specticles_hairStyle.class);
                // Glasses use stickervalue 4 and the "glass" index into glassesImageList.
                startActivityForResult(intent, 6);
                boylleanerlayut.setVisibility(View.INVISIBLE);
            }
        });

        // Save only highlights its label and opens the confirmation dialog; nothing is captured
        // until one of the dialog's buttons is pressed.
        findViewById(R.id.mensave).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                hairtext.setTextColor(getResources().getColor(R.color.white));
                beardtext.setTextColor(getResources().getColor(R.color.white));
                mustachtext.setTextColor(getResources().getColor(R.color.white));
                goggletext.setTextColor(getResources().getColor(R.color.white));
                savetext.setTextColor(getResources().getColor(R.color.cat8));
                showAlertDialogButtonClicked(v);

            }
        });

        /////////////////    menu hair style ///////////
        findViewById(R.id.straighthair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four hair buttons set only menid, 1 to 4, and start their picker with
                // request codes 9 to 12; they rely on stickervalue already being 1, otherwise
                // addStickerView never looks at menid.
                menid = 1;
                Intent intent = new Intent(getApplicationContext(), HairStyle_Straight.class);
                startActivityForResult(intent, 9);
            }
        });
        findViewById(R.id.rightsidehair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menid = 2;
                Intent intent = new Intent(getApplicationContext(), RightHair_Style.class);
                startActivityForResult(intent, 10);
            }
        });
        findViewById(R.id.leftsidehair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menid = 3;
                Intent intent = new Intent(getApplicationContext(), LeftHair_Style.class);
                startActivityForResult(intent, 11);
            }
        });

        findViewById(R.id.coloredhair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menid = 4;
                Intent intent = new Intent(getApplicationContext(), ColoredHair_Style.class);
                startActivityForResult(intent, 12);
            }
        });


    }

    /**
     * The dialog layout must contain buttons with the ids no and yes; findViewById returns null
     * for a missing id and setting its listener would then throw.
     */
    public void showAlertDialogButtonClicked(View view) {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_layout);
        dialog.show();
        Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "no" writes the capture to storage and, once it is written, opens SavedInGallery.
                // valSave 2 records that this path was taken.
                stickerView.setLocked(true);
                valSave = 2;
                // When the write fails the sticker view is unlocked again so editing can go on;
                // myImage has already shown the failure toast, and the dialog is dismissed either
                // way.
                if (withSave()) {
                    startActivity(new Intent(getApplicationContext(), SavedInGallery.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    stickerView.setLocked(false);
                }
                dialog.dismiss();

            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path captures without writing any file, leaves the sticker view locked and
                // opens AddingTextActivity, which can reach the capture through the static
                // bitmap_save_main.
                stickerView.setLocked(true);
                valSave = 1;
                withoutSave();
                // SINGLE_TOP together with CLEAR_TOP brings an existing instance of the target in
                // this task to the front and drops the activities above it, instead of stacking a
                // new one.
                startActivity(new Intent(getApplicationContext(), AddingTextActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                dialog.dismiss();
            }
        });
    }

    /**
     * Captures the current composition and writes it to storage, returning whether it was written.
     */
    public boolean withSave() {
        // The capture is taken while the drawing cache is enabled, which is why createBitmap sits
        // between switching the cache on and off; withoutSave repeats the same four steps.
        layout_save.setDrawingCacheEnabled(true);
        layout_save.buildDrawingCache(true);
        bitmap_save_main = Bitmap.createBitmap(layout_save.getDrawingCache());
        layout_save.setDrawingCacheEnabled(false);
        // The result of myImage is passed back unchanged, so false here means the JPEG was not
        // written and the caller stays on this screen.
        return myImage(bitmap_save_main);
    }

    /**
     * Performs the same capture as withSave but stops once bitmap_save_main is set, so no file is
     * written and no result is returned.
     */
    public void withoutSave() {
        layout_save.setDrawingCacheEnabled(true);
        layout_save.buildDrawingCache(true);
        bitmap_save_main = Bitmap.createBitmap(layout_save.getDrawingCache());
        layout_save.setDrawingCacheEnabled(false);
    }

    private boolean myImage(Bitmap finalBitmap) {
        // The folder sits directly under the external storage root; mkdir creates only that last
        // level and its result is ignored, so a folder that cannot be made shows up later as a
        // failed write.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + AdClass.folder_name);
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        // Names are built from Image, the current time in milliseconds and .jpg; two saves in the
        // same millisecond give the same name and the later write replaces the earlier file.
        String fname = "Image" + System.currentTimeMillis() + ".jpg";
        // file is assigned before writing, so it names the last attempted path even when the write
        // then fails.
        file = new File(myDir, fname);

        boolean written = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 is on the 0 to 100 scale of Bitmap.compress; the boolean it returns is
            // the only thing that decides this method's result.
            written = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            ContentValues values = new ContentValues();
            // The gallery row carries the absolute path and, as the date taken, the file's
            // last-modified time in milliseconds, read after the stream has been closed.
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication().getContentResolver().notifyChange(Uri.parse("file://"+ file.getPath()), null);

        } catch (Exception e) {
        }
        // The file counts as saved once written, even if the gallery refuses to register it.
        if (!written) {
            // Every exception in the block above, from opening the stream to the gallery insert,
            // is swallowed; if it came before compress finished, written stays false and this
            // toast is the only sign.
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
        }
        return written;
    }


    /**
     * Adds one sticker for the current pick: stickervalue chooses the category and, for hair,
     * menid chooses the list, while the index comes from that list's MyPref key and is 0 when the
     * key is absent. With stickervalue or menid at 0 or any other unlisted value nothing is added,
     * and an index outside its list throws ArrayIndexOutOfBoundsException.
     */
    private void addStickerView() {

        if (stickervalue == 1) {
            if (menid == 1) {
                // Each branch reloads MyPref and creates a fresh editor before reading; only the
                // key and the list differ between branches, and each sticker is added with the
                // same int 1.
                pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                editor = pref.edit();
                // hair1 indexes straightHairImageList, so it must hold 0 to 11; with nothing
                // stored, the first straight style is used.
                int index = pref.getInt("hair1", 0);
                stickerView.addSticker(new DrawableSticker(this.getResources().getDrawable(straightHairImageList[index])), 1);
            } else if (menid == 2) {
                pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                editor = pref.edit();
                // rightHairImageList has only 7 entries, so "hair2" must hold 0 to 6.
                int index = pref.getInt("hair2", 0);
                stickerView.addSticker(new DrawableSticker(this.getResources().getDrawable(rightHairImageList[index])), 1);
            } else if (menid == 3) {
                pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                editor = pref.edit();
                // leftHairImageList also has 7 entries, so "hair3" must hold 0 to 6.
                int index = pref.getInt("hair3", 0);
                stickerView.addSticker(new DrawableSticker(this.getResources().getDrawable(leftHairImageList[index])), 1);

            } else if (menid == 4) {

                pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                editor = pref.edit();
                // hair4 indexes coloredHairImageList, which also has 12 entries, so it must hold 0
                // to 11.
                int index = pref.getInt("hair4", 0);
                stickerView.addSticker(new DrawableSticker(this.getResources().getDrawable(coloredHairImageList[index])), 1);
            }


        }
        else if (stickervalue == 2) {
            pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            editor = pref.edit();
            // beard indexes beardImageList, so it must hold 0 to 11; a stored 12 would throw
            // instead of adding a sticker.
            int index = pref.getInt("beard", 0);
            stickerView.addSticker(new DrawableSticker(this.getResources().getDrawable(beardImageList[index])), 1);

        } else if (stickervalue == 3) {
            pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            editor = pref.edit();
            // mustach indexes mustacheImageList, again 0 to 11.
            int index = pref.getInt("mustach", 0);
            stickerView.addSticker(new DrawableSticker(this.getResources().getDrawable(mustacheImageList[index])), 1);

        } else if (stickervalue == 4) {
            pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            editor = pref.edit();
            int index = pref.getInt("glass", 0);
            // glassesImageList has 22 entries, so "glass" may hold 0 to 21.
            stickerView.addSticker(new DrawableSticker(this.getResources().getDrawable(glassesImageList[index])), 1);

        }


    }


    Uri selectedImgUri;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * stickervalue names the category, with 1 for hair, 2 for beard, 3 for moustache and 4 for
     * glasses, and menid names the hair list, with 1 straight, 2 right side, 3 left side and 4
     * coloured; both start at 0, for which addStickerView adds nothing.
     */
    int menid, n, stickervalue;
    Dialog dialog;

    boolean scale = false;


    /**
     * Dispatch goes by resultCode alone and the request code is ignored, so which picker answered
     * does not matter. Result codes 3 to 6 and 9 to 12 each add the sticker chosen by the current
     * stickervalue and menid, while any other code, including RESULT_OK (-1) and RESULT_CANCELED
     * (0), adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 3) {
            addStickerView();
        } else if (resultCode == 4) {
            addStickerView();
        } else if (resultCode == 5) {
            addStickerView();
        } else if (resultCode == 6) {
            addStickerView();
        } else if (resultCode == 9) {
            addStickerView();
        } else if (resultCode == 10) {
            addStickerView();
        } else if (resultCode == 11) {
            addStickerView();
        } else if (resultCode == 12) {
            addStickerView();
        }
    }

    int value = 0;

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed finishes this activity; MenuActivty_HairStyle is then
        // brought forward with SINGLE_TOP and CLEAR_TOP, reusing an existing instance in the task
        // if there is one.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MenuActivty_HairStyle.class).
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
