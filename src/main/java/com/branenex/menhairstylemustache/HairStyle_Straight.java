/*
 * Presents twelve straight-hair images in a three-column grid and remembers which one is tapped.
 * onCreate attaches the banner, marks "positionValue" as 1 and installs GridAdapter_hair.
 * ViewHolders send both click and long click to an ItemClickListener set when they are bound. The
 * listener commits the index as "hair1", returns result code 9 and ends the activity. Back leads
 * to MainFunctionality instead.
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

public class HairStyle_Straight extends Activity {
    /**
     * Display order defines the stored value: a tap at index n saves n under "hair1".
     */
    ArrayList<Integer> imageIds_hair;
    int pos = 0;
    SharedPreferences pref;
    /**
     * Kept as a field so that the tap handlers commit through the same editor opened in onCreate.
     */
    SharedPreferences.Editor editor;
    RecyclerView.Adapter mAdapter_hair;
    RecyclerView mRecyclerView_hair;
    RecyclerView.LayoutManager mLayoutManager_hair;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hair_style__straight);

        // The SDK initializes asynchronously, and because the callback is empty nothing after this
        // line waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        new NativeBannerIntegrations().nativeAdMobCalled(HairStyle_Straight.this, NativeBannerIntegrations.ad_Banner_unit_2, R.id.adView, R.layout.native_small_banner, false);

        // "MyPref" is shared by all picker screens, so this screen writes only "hair1" and
        // "positionValue".
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        imageIds_hair = new ArrayList<Integer>(Arrays.asList(R.drawable.sthair_1, R.drawable.sthair_2, R.drawable.sthair_3,
                R.drawable.sthair_4, R.drawable.sthair_5, R.drawable.sthair_6, R.drawable.sthair_7, R.drawable.sthair_8,
                R.drawable.sthair_9, R.drawable.sthair_10, R.drawable.sthair_11,
                R.drawable.sthair_12));
        mRecyclerView_hair = findViewById(R.id.recycler_view);
        mRecyclerView_hair.setHasFixedSize(true);
        int numberOfColumns = 3;
        // Three columns for the twelve drawables produce four complete rows.
        mLayoutManager_hair = new GridLayoutManager(this, numberOfColumns);
        mRecyclerView_hair.setLayoutManager(mLayoutManager_hair);
        mAdapter_hair = new GridAdapter_hair(this, imageIds_hair);
        mRecyclerView_hair.setAdapter(mAdapter_hair);

        // Each creation sets "positionValue" = 1 through a fresh editor; commit() blocks until the
        // write is done.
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
            // Rebinding a recycled holder swaps in a new listener; the saved index is the position
            // the holder reports at tap time, not this method's parameter.
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    pos = position;
                    // Example: tapping the last image stores "hair1" = 11. The blocking commit
                    // finishes before setResult(9) and finish(), so the caller sees the choice
                    // when the result arrives.
                    editor.putInt("hair1", position);
                    editor.commit();
                    Intent intent = new Intent();
                    setResult(9, intent);
                    finish();

                }
            });
        }

        @Override
        public int getItemCount() {
            return alImage.size();
        }

        /**
         * One listener serves both gestures; onLongClick returns true so a long press is consumed
         * and no plain click fires after it.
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
     * Listeners here ignore isLongClick, so a long press picks an image exactly as a tap does.
     */
    public interface ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }

    @Override
    public void onBackPressed() {
        // After super finishes this screen, the flags clear what lies above an existing
        // MainFunctionality and hand the intent to that instance.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainFunctionality.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
