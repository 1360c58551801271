/*
 * Picker with the same flow as the other grids. onCreate lists the glasses drawables and puts them
 * in a RecyclerView, and the adapter binds each cell with its own listener. A tap or long press
 * commits the cell's index to the MyPref preferences, sets a result and closes the screen. The
 * saved number is an index into this list, so its meaning depends on the list order.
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
 * Picker screen: twenty-two glasses drawables in a three-column grid. A tap saves the index under
 * "glass" and returns result code 6.
 */
public class Specticles_hairStyle extends Activity {
    /**
     * Order fixes the saved index: 0 is sngls_1 and 21 is sngls_22.
     */
    ArrayList<Integer> imageIds_glass;
    int pos = 0;
    /**
     * Opened on MyPref in private mode, the same file the other pickers write.
     */
    SharedPreferences pref;
    /**
     * Created once in onCreate and shared by every tap; each commit flushes whatever was put since
     * the last one.
     */
    SharedPreferences.Editor editor;
    RecyclerView.Adapter mAdapter_glass;
    RecyclerView mRecyclerView_glass;
    RecyclerView.LayoutManager mLayoutManager_glass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specticlessticker);

        // Initialises the Mobile Ads SDK with an empty callback, so the ad request below is sent
        // without waiting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad unit 2 into R.id.adView with the small layout; withBody false means only the headline
        // text is set.
        new NativeBannerIntegrations().nativeAdMobCalled(Specticles_hairStyle.this, NativeBannerIntegrations.ad_Banner_unit_2, R.id.adView, R.layout.native_small_banner, false);

        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        imageIds_glass = new ArrayList<Integer>(Arrays.asList(R.drawable.sngls_1, R.drawable.sngls_2, R.drawable.sngls_3, R.drawable.sngls_4, R.drawable.sngls_5, R.drawable.sngls_6,
                R.drawable.sngls_7, R.drawable.sngls_8, R.drawable.sngls_9, R.drawable.sngls_10, R.drawable.sngls_11, R.drawable.sngls_12,
                R.drawable.sngls_13, R.drawable.sngls_14, R.drawable.sngls_15, R.drawable.sngls_16, R.drawable.sngls_17, R.drawable.sngls_18,
                R.drawable.sngls_19, R.drawable.sngls_20, R.drawable.sngls_21, R.drawable.sngls_22));
        mRecyclerView_glass = findViewById(R.id.recycler_view);
        // The grid does not resize with its content, which never changes after onCreate.
        mRecyclerView_glass.setHasFixedSize(true);
        // Twenty-two items in three columns give seven full rows and one row with a single cell.
        int numberOfColumns = 3;
        mLayoutManager_glass = new GridLayoutManager(this, numberOfColumns);
        mRecyclerView_glass.setLayoutManager(mLayoutManager_glass);
        mAdapter_glass = new GridAdapter(this, imageIds_glass);
        mRecyclerView_glass.setAdapter(mAdapter_glass);

        // A separate editor stores positionValue = 1 each time the screen opens, before any pick;
        // commit makes that write synchronous.
        SharedPreferences.Editor preferences = pref.edit();
        preferences.putInt("positionValue", 1);
        preferences.commit();
    }

    /**
     * Inner class, so its click listener reaches the activity's editor, setResult and finish.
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
            // A fresh listener per bind keeps recycled holders from reporting through the listener
            // of the cell they showed earlier.
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    // position is the holder's adapter position when clicked; the eighth cell
                    // gives 7, which stands for sngls_8.
                    pos = position;
                    editor.putInt("glass", position);
                    // Synchronous commit: the index is written before the result goes back.
                    editor.commit();
                    Intent intent = new Intent();
                    // Result code 6 instead of RESULT_OK marks this picker's answer; it is set
                    // before finish so it is delivered.
                    setResult(6, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return alImage.size();
        }

        /**
         * Sends both short and long clicks to the one ItemClickListener; the picker ignores which
         * one it was.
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
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        }
    }

    /**
     * Shared callback shape for tap and long press; position is the cell's adapter position.
     */
    public interface ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen without setResult on this path, so the caller gets
        // RESULT_CANCELED and the stored index is unchanged; then MainFunctionality is brought
        // forward, with the screens above it cleared.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainFunctionality.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
