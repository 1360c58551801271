/*
 * Displays one saved creation from the app's folder on external storage, picked by the "POS"
 * extra, and lets the user share or delete it. onCreate lists the folder and stores only the
 * chosen file's path in filepath; the delete handler reads that path back through pos. Sharing
 * copies the ImageView's drawing cache into a bitmap, inserts it into the media store with
 * getImageUri and offers the returned URI in a send chooser. Delete and back both return to
 * MyCreation_HairStyle.
 */
package com.branenex.menhairstylemustache;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;

public class DisplayCreation_HairStyle extends Activity {
    AppCompatButton share_hair;
    AppCompatButton delete_hair;
    ImageView imageView;
    Bitmap bit;
    File file;
    /**
     * Index received in the "POS" extra; it defaults to 0 when the extra is absent.
     */
    int position;
    File[] listFile;
    int pos;
    /**
     * Sized to the whole folder listing, but onCreate fills only the slot at the chosen index.
     */
    String[] filepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.displaycreation_hair);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        new NativeBannerIntegrations().nativeAdMobCalled(DisplayCreation_HairStyle.this, NativeBannerIntegrations.ad_Banner_unit_2, R.id.adView, R.layout.native_small_banner, false);

        share_hair = findViewById(R.id.share_hair);
        delete_hair = findViewById(R.id.delete_hair);
        // Folder named by AdClass.folder_name, directly under the external storage root.
        file = new File(Environment.getExternalStorageDirectory(), "/" + AdClass.folder_name);
        // Starts as the launcher icon; it is replaced only when the folder exists and can be
        // listed.
        bit = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        position = getIntent().getIntExtra("POS", 0);

        imageView = findViewById(R.id.imageView);
        // listFiles() returns null when the folder cannot be read, so the null check stops the
        // indexing below from running in that case.
        if (file.isDirectory() && (listFile = file.listFiles()) != null) {
            filepath = new String[listFile.length];
            pos = position;
            // "POS" indexes the listFiles() result directly, so it must refer to the same listing
            // order.
            filepath[position] = listFile[position].getAbsolutePath();
            bit = BitmapFactory.decodeFile(filepath[position]);
            // decodeFile returns null when the file is not a decodable image; in that case the
            // view keeps its layout image.
            if (bit != null)
                imageView.setImageBitmap(bit);
        }

        share_hair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImageWith();
            }
        });

        delete_hair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the file whose path onCreate stored; the toast reports whether delete()
                // returned true.
                File f = new File(filepath[pos]);
                Toast.makeText(getApplicationContext(), f.delete() ? "File Deleted" : "File not deleted", Toast.LENGTH_LONG).show();
                // Returns to the creations list and reuses the existing instance rather than
                // stacking a new one.
                startActivity(new Intent(getApplicationContext(), MyCreation_HairStyle.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    private void shareImageWith() {
        // Shares the rendered view rather than the file on disk, so the shared image is whatever
        // the ImageView currently shows.
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        // The copy keeps the bitmap independent of the drawing cache, which the view may rebuild
        // or reuse.
        bit = Bitmap.createBitmap(imageView.getDrawingCache());
        share_bitMap_to_Apps(bit);
    }


    public void share_bitMap_to_Apps(Bitmap bitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        Uri bitmapUri = getImageUri(this, bitmap);
        // A null URI means the media store insert failed, so nothing is shared.
        if (bitmapUri == null) {
            Toast.makeText(getApplicationContext(), "Image not shared", Toast.LENGTH_LONG).show();
            return;
        }
        share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
        // The text attached to the image is the app name followed by a store page link built from
        // this package name.
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
        try {
            // Wrapping the intent in a chooser lets the user pick the target app; when no app can
            // handle it, the exception is only logged.
            startActivity(Intent.createChooser(share, "My Profile ..."));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    public Uri getImageUri(Context context, Bitmap inImage) {
        // Each share inserts a new gallery entry titled "Title", and the returned content URI is
        // what gets shared, or null when the gallery refuses it.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, then the creations list is brought forward without a new
        // instance being created.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MyCreation_HairStyle.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
