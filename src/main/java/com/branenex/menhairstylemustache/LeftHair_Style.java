/*
 * Shows seven drawables in a two-column grid and closes on the first tap or long press, writing
 * the tapped index to the MyPref preferences. onCreate builds the list, the adapter binds each
 * cell and gives its holder a fresh listener, and the holder forwards the click with its adapter
 * position. Opening the screen also writes positionValue = 1 to the same preferences. Back
 * finishes the screen and starts MainFunctionality, clearing the screens above any existing
 * instance.
 */
package com.branenex.menhairstylemustache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picker for left-face images. The chosen index is saved under "hair3" in MyPref, and the screen
 * finishes with result code 11.
 */
public class LeftHair_Style extends Activity {

    /**
     * Opened on the MyPref file in private mode, so any screen of the app that opens the same name
     * reads these values.
     */
    SharedPreferences pref;
    /**
     * One editor, made in onCreate and reused by every tap; each commit writes whatever has been
     * put since the previous commit.
     */
    SharedPreferences.Editor editor;

    /**
     * The list order defines the stored index: position 0 is leftface_1 and position 6 is
     * leftface_7.
     */
    ArrayList<Integer> imageIds_hair;
    RecyclerView mRecyclerView_hair;
    RecyclerView.Adapter mAdapter_hair;
    RecyclerView.LayoutManager mLayoutManager_hair;
    int pos = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.lefthairsticker);
        // Starts the Mobile Ads SDK; the callback is empty, so nothing waits for it and the ad
        // request below is sent at once.
        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        new NativeBannerIntegrations().nativeAdMobCalled(this, NativeBannerIntegrations.ad_Banner_unit_3, R.id.adView, R.layout.native_small_banner,false);
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        imageIds_hair = new ArrayList<Integer>(Arrays.asList(R.drawable.leftface_1,
                R.drawable.leftface_2, R.drawable.leftface_3,
                R.drawable.leftface_4, R.drawable.leftface_5,
                R.drawable.leftface_6, R.drawable.leftface_7));

        mRecyclerView_hair = findViewById(R.id.recycler_view);
        // The grid's own size does not depend on its items; the list never changes after onCreate.
        mRecyclerView_hair.setHasFixedSize(true);
        mLayoutManager_hair = new GridLayoutManager(this, 2);
        mRecyclerView_hair.setLayoutManager(mLayoutManager_hair);
        mAdapter_hair = new GridAdapter_hair(this, imageIds_hair);
        mRecyclerView_hair.setAdapter(mAdapter_hair);

        // A second editor, separate from the field, carries only this key; commit writes
        // synchronously, so positionValue is stored before the grid can be tapped.
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("positionValue", 1);
        editor.commit();

    }

    @Override
    public void onBackPressed() {
        // super finishes the screen without a setResult call on this path, so the caller gets
        // RESULT_CANCELED and the saved index is left unchanged.
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(), MainFunctionality.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public interface ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }

    /**
     * Inner (non-static) class, so its listener can reach the activity's editor, setResult and
     * finish.
     */
    public class GridAdapter_hair extends RecyclerView.Adapter<GridAdapter_hair.ViewHolder> {

        Context context;
        ArrayList<Integer> alImage;

        public GridAdapter_hair(Context context, ArrayList<Integer> alImage) {
            this.context = context;
            this.alImage = alImage;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.griditem1, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.imgThumbnail.setImageResource(alImage.get(position));

            // A new listener is set on every bind, so a recycled holder always reports through the
            // current one.
            holder.setClickListener(new ItemClickListener() {

                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    pos = position;
                    // position is the holder's adapter position at click time; the list is fixed,
                    // so it matches the bound cell, e.g. 2 for leftface_3.
                    editor.putInt("hair3", position);
                    editor.commit();
                    Intent i = new Intent();
                    // The result is set before finish so that it is delivered with the closing
                    // screen.
                    setResult(11, i);
                    finish();
                }

            });

        }

        @Override
        public int getItemCount() {
            return alImage.size();
        }

        /**
         * The holder is its own click and long-click listener and passes both to the
         * ItemClickListener; isLongClick is ignored, so both gestures pick alike.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnLongClickListener {
            public ImageView imgThumbnail;
            private ItemClickListener clickListener;

            public ViewHolder(View itemView) {
                super(itemView);
                imgThumbnail = itemView.findViewById(R.id.imageView1);

                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);

            }

            public void setClickListener(final ItemClickListener itemClickListener) {
                this.clickListener = itemClickListener;

            }

            @Override
            public void onClick(View view) {
                clickListener.onClick(view, getAdapterPosition(), false);

            }

            @Override
            public boolean onLongClick(View view) {
                clickListener.onClick(view, getAdapterPosition(), true);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        }
    }
}
