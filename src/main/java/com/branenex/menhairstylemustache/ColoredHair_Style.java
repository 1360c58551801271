/*
 * Lets the user pick one of twelve coloured-hair images from a three-column grid. onCreate
 * requests the banner, stores "positionValue" = 1 and binds GridAdapter_hair over the drawable
 * list. Each ViewHolder hands taps and long presses to an ItemClickListener attached on bind. That
 * listener commits the chosen index as "hair4", sets result code 12 and closes the screen.
 * Pressing back instead returns to MainFunctionality.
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

public class ColoredHair_Style extends Activity {
    /**
     * Order matters: the saved "hair4" value is a zero-based index into this list, not a drawable
     * id.
     */
    ArrayList<Integer> imageIds_hair;
    int pos = 0;
    SharedPreferences pref;
    /**
     * Editor shared between onCreate and every tap handler; each selection commits through it.
     */
    SharedPreferences.Editor editor;
    RecyclerView.Adapter mAdapter_hair;
    RecyclerView mRecyclerView_hair;
    RecyclerView.LayoutManager mLayoutManager_hair;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colored_hair__style);

        // Initialization runs in the background, and the empty completion callback means no step
        // below depends on it having finished.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Uses banner unit 3, while the beard and straight-hair pickers use unit 2.
        new NativeBannerIntegrations().nativeAdMobCalled(ColoredHair_Style.this, NativeBannerIntegrations.ad_Banner_unit_3, R.id.adView, R.layout.native_small_banner, false);

        // This file is shared with the beard and straight-hair pickers, so only the "hair4" key
        // belongs to this screen.
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        imageIds_hair = new ArrayList<Integer>(Arrays.asList(R.drawable.colorhair_1, R.drawable.colorhair_2, R.drawable.colorhair_3,
                R.drawable.colorhair_4, R.drawable.colorhair_5, R.drawable.colorhair_6, R.drawable.colorhair_7, R.drawable.colorhair_8,
                R.drawable.colorhair_9, R.drawable.colorhair_10, R.drawable.colorhair_11,
                R.drawable.colorhair_12));
        mRecyclerView_hair = findViewById(R.id.recycler_view);
        mRecyclerView_hair.setHasFixedSize(true);
        int numberOfColumns = 3;
        // With 3 columns, the 12 colour thumbnails fill 4 rows exactly.
        mLayoutManager_hair = new GridLayoutManager(this, numberOfColumns);
        mRecyclerView_hair.setLayoutManager(mLayoutManager_hair);
        mAdapter_hair = new GridAdapter_hair(this, imageIds_hair);
        mRecyclerView_hair.setAdapter(mAdapter_hair);

        // A second editor sets "positionValue" to 1 each time this screen is created; commit()
        // writes to disk before returning.
        SharedPreferences.Editor preferences = pref.edit();
        preferences.putInt("positionValue", 1);
        preferences.commit();
    }

    public class GridAdapter_hair extends RecyclerView.Adapter<GridAdapter_hair.ViewHolder> {
        Context context;
        ArrayList<Integer> alImage;

        public GridAdapter_hair(Context context, ArrayList<Integer> alImage) {
            this.context = context;
            this.alImage = alImage;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.griditem1, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.imgThumbnail.setImageResource(alImage.get(position));
            // Because holders are reused for other rows, the listener is reattached on every bind;
            // it reads the position the holder supplies at tap time.
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    pos = position;
                    // Example: tapping the first image saves "hair4" = 0. The synchronous commit
                    // lands before setResult(12) and finish(), so whoever handles result 12 can
                    // read the choice straight away.
                    editor.putInt("hair4", position);
                    editor.commit();
                    Intent intent = new Intent();
                    setResult(12, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return alImage.size();
        }

        /**
         * Forwards click and long click to the same listener; returning true from onLongClick
         * marks the long press as handled, so no ordinary click follows it.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            public ImageView imgThumbnail;
            private ItemClickListener clickListener;

            public ViewHolder(View itemView) {
                super(itemView);
                imgThumbnail = itemView.findViewById(R.id.imageView1);
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View view) {
                clickListener.onClick(view, getAdapterPosition(), false);
            }

            public void setClickListener(ItemClickListener itemClickListener) {
                this.clickListener = itemClickListener;
            }

            @Override
            public boolean onLongClick(View view) {
                clickListener.onClick(view, getAdapterPosition(), true);
                return true;
            }
        }
    }

    /**
     * The isLongClick argument is not examined by this screen's listener, so both gestures make
     * the same selection.
     */
    public interface ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }

    @Override
    public void onBackPressed() {
        // The screen is finished by super first; the flags then clear any activities above an
        // existing MainFunctionality and deliver the intent to that instance.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainFunctionality.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
