/*
 * Shows twelve beard thumbnails in a three-column grid and records the one the user taps. onCreate
 * loads the banner, sets "positionValue" to 1 and attaches GridAdapter. Each ViewHolder passes
 * clicks and long presses to an ItemClickListener that is set during binding. That listener saves
 * the tapped index under "beard", returns result code 4 and finishes. Back goes to
 * MainFunctionality instead, with no result set here.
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

public class Beard_HairStyle extends Activity {
    /**
     * Drawable ids in display order; a tapped item's index in this list is the number saved under
     * "beard".
     */
    ArrayList<Integer> imageIds_beard;
    int pos = 0;
    SharedPreferences pref;
    /**
     * One editor, opened in onCreate and reused by every tap; each tap commits it before the
     * screen closes.
     */
    SharedPreferences.Editor editor;
    RecyclerView.Adapter mAdapter_beard;
    RecyclerView mRecyclerView_beard;
    RecyclerView.LayoutManager mLayoutManager_beard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beardhair);

        // Starts the ads SDK asynchronously; the callback is empty, so nothing here waits for
        // initialization before the banner request below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        new NativeBannerIntegrations().nativeAdMobCalled(Beard_HairStyle.this, NativeBannerIntegrations.ad_Banner_unit_2, R.id.adView, R.layout.native_small_banner, false);

        // The other picker screens write to the same "MyPref" file, so each screen needs its own
        // key.
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        imageIds_beard = new ArrayList<Integer>(Arrays.asList(R.drawable.bd_1, R.drawable.bd_2, R.drawable.bd_3,
                R.drawable.bd_4, R.drawable.bd_5, R.drawable.bd_6, R.drawable.bd_7, R.drawable.bd_8,
                R.drawable.bd_9, R.drawable.bd_10, R.drawable.bd_11, R.drawable.bd_12));
        mRecyclerView_beard = findViewById(R.id.recycler_view);
        mRecyclerView_beard.setHasFixedSize(true);
        int numberOfColumns = 3;
        // Three columns over the twelve images give four full rows.
        mLayoutManager_beard = new GridLayoutManager(this, numberOfColumns);
        mRecyclerView_beard.setLayoutManager(mLayoutManager_beard);
        mAdapter_beard = new GridAdapter(this, imageIds_beard);
        mRecyclerView_beard.setAdapter(mAdapter_beard);

        // Writes "positionValue" = 1 on every creation through a separate editor; commit() is
        // synchronous, so the value is stored before onCreate returns.
        SharedPreferences.Editor preferences = pref.edit();
        preferences.putInt("positionValue", 1);
        preferences.commit();
    }

    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {
        Context context;
        ArrayList<Integer> alImage;

        public GridAdapter(Context context, ArrayList<Integer> alImage) {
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
            // Holders are recycled, so the listener is replaced on each bind; the index it saves
            // comes from the holder at tap time, not from the bound position.
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    pos = position;
                    // Example: tapping the third thumbnail stores "beard" = 2; commit() completes
                    // before setResult and finish, so a caller that reads the preferences when
                    // result 4 arrives sees the new value.
                    editor.putInt("beard", position);
                    editor.commit();
                    Intent intent = new Intent();
                    setResult(4, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return alImage.size();
        }

        /**
         * Routes both gestures into one listener; onLongClick returns true, which consumes a long
         * press so it does not also fire onClick.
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
     * The isLongClick flag is passed along, but this screen's listener ignores it, so a long press
     * selects exactly like a tap.
     */
    public interface ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen; the flags then bring an existing MainFunctionality forward,
        // clearing activities above it and reusing that instance rather than creating a new one.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainFunctionality.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
