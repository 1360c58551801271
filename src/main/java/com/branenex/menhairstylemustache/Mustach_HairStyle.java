/*
 * One-tap picker. onCreate fills a RecyclerView from a fixed list of drawable ids. The adapter
 * binds each cell and gives it a listener made at bind time. That listener writes the picked index
 * to the MyPref preferences and closes the screen. The stored value is only an index into this
 * list, so its meaning depends on the list order.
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
 * Picker screen: twelve moustache drawables in a three-column grid. A tap saves the index under
 * "mustach" and returns result code 5.
 */
public class Mustach_HairStyle extends Activity {
    /**
     * Order fixes the saved index: 0 is mst_1 and 11 is mst_12.
     */
    ArrayList<Integer> imageIds_mustach;
    int pos = 0;
    /**
     * MyPref in private mode, shared by name with the other pickers.
     */
    SharedPreferences pref;
    /**
     * Made once in onCreate and reused by each tap; commit writes everything put since the
     * previous commit.
     */
    SharedPreferences.Editor editor;
    RecyclerView.Adapter mAdapter_mustach;
    RecyclerView mRecyclerView_mustach;
    RecyclerView.LayoutManager mLayoutManager_mustach;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mustachsticker);

        // Initialises the Mobile Ads SDK; the callback is empty, so the ad request below does not
        // wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad unit 2 into R.id.adView, small layout, headline only.
        new NativeBannerIntegrations().nativeAdMobCalled(Mustach_HairStyle.this, NativeBannerIntegrations.ad_Banner_unit_2, R.id.adView, R.layout.native_small_banner, false);

        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        imageIds_mustach = new ArrayList<Integer>(Arrays.asList(R.drawable.mst_1, R.drawable.mst_2, R.drawable.mst_3,
                R.drawable.mst_4, R.drawable.mst_5, R.drawable.mst_6, R.drawable.mst_7, R.drawable.mst_8,
                R.drawable.mst_9, R.drawable.mst_10, R.drawable.mst_11, R.drawable.mst_12));
        mRecyclerView_mustach = findViewById(R.id.recycler_view);
        // The grid's own size does not follow its content, which is fixed after onCreate.
        mRecyclerView_mustach.setHasFixedSize(true);
        // With twelve items and three columns the grid has four full rows.
        int numberOfColumns = 3;
        mLayoutManager_mustach = new GridLayoutManager(this, numberOfColumns);
        mRecyclerView_mustach.setLayoutManager(mLayoutManager_mustach);
        mAdapter_mustach = new GridAdapter(this, imageIds_mustach);
        mRecyclerView_mustach.setAdapter(mAdapter_mustach);

        // A separate editor stores positionValue = 1 whenever the picker opens, before any pick;
        // commit writes it synchronously.
        SharedPreferences.Editor preferences = pref.edit();
        preferences.putInt("positionValue", 1);
        preferences.commit();
    }

    /**
     * Inner class, so the click listener can use the activity's editor, setResult and finish.
     */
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
            // Replaced on every bind, so a recycled holder never reports through the listener of
            // the cell it showed before.
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    // position is the adapter position at click time; tapping the fifth cell gives
                    // 4, which refers to mst_5.
                    pos = position;
                    editor.putInt("mustach", position);
                    // commit is synchronous, so the index is on disk before the caller gets the
                    // result.
                    editor.commit();
                    Intent intent = new Intent();
                    // Result code 5 instead of RESULT_OK lets the caller tell this picker's result
                    // apart; it is set before finish so it is delivered.
                    setResult(5, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return alImage.size();
        }

        /**
         * Forwards both a plain click and a long click to the same ItemClickListener; the picker
         * ignores the isLongClick flag.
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
                // Consuming the long press stops a plain click from following it.
                return true;
            }
        }
    }

    /**
     * One callback for taps and long presses; position is the cell's adapter position.
     */
    public interface ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen without a setResult call on this path, so the caller sees
        // RESULT_CANCELED and the preferences keep their old index; MainFunctionality is then
        // reused if present in the task.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainFunctionality.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
