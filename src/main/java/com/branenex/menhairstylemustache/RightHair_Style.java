/*
 * Shows seven face drawables in a two-column grid and hands the chosen index back to the caller.
 * onCreate starts the Mobile Ads SDK, loads a small native banner, writes "positionValue" = 1 into
 * "MyPref" and binds GridAdapter_hair. A tap or a long press stores the cell's position under
 * "hair2", sets result code 10 with an empty intent and finishes. The caller therefore reads the
 * choice from the preferences, not from the result intent.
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

public class RightHair_Style extends Activity {

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    ArrayList<Integer> imageIds_hair;
    RecyclerView mRecyclerView_hair;
    RecyclerView.Adapter mAdapter_hair;
    RecyclerView.LayoutManager mLayoutManager_hair;
    /**
     * Set to the most recently tapped position by the cell click handler.
     */
    int pos = 0;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hairsticker);
        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        new NativeBannerIntegrations().nativeAdMobCalled(this, NativeBannerIntegrations.ad_Banner_unit_3, R.id.adView, R.layout.native_small_banner,false);
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        // The list order fixes the indices: rightface_1 is position 0 and rightface_7 is position
        // 6, and this is the number stored under "hair2".
        imageIds_hair = new ArrayList<Integer>(Arrays.asList(R.drawable.rightface_1,
                R.drawable.rightface_2, R.drawable.rightface_3,
                R.drawable.rightface_4, R.drawable.rightface_5,
                R.drawable.rightface_6, R.drawable.rightface_7));

        mRecyclerView_hair = findViewById(R.id.recycler_view);
        // The adapter's item count never changes here, so a fixed size is allowed.
        mRecyclerView_hair.setHasFixedSize(true);
        // A span count of 2 lays out the seven items as three full rows and a last row with one
        // cell.
        mLayoutManager_hair = new GridLayoutManager(this, 2);
        mRecyclerView_hair.setLayoutManager(mLayoutManager_hair);
        mAdapter_hair = new GridAdapter_hair(this, imageIds_hair);
        mRecyclerView_hair.setAdapter(mAdapter_hair);


        // This local editor shadows the field. commit writes to disk synchronously and returns
        // whether it succeeded, but that result is not checked.
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("positionValue", 1);
        editor.commit();


    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen without setting a result, so the caller gets
        // RESULT_CANCELED. MainFunctionality is then brought to the top with the activities above
        // it cleared.
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(), MainFunctionality.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Sends plain clicks and long presses through one callback, told apart by the isLongClick
     * flag.
     */
    public interface ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }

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


            // Each bind replaces the holder's listener. The callback's position argument shadows
            // the bind position and is read from getAdapterPosition when the click happens.
            holder.setClickListener(new ItemClickListener() {

                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    pos = position;
                    // The value is committed before finish, so it is already stored when the
                    // caller resumes.
                    editor.putInt("hair2", position);
                    editor.commit();
                    Intent i = new Intent();
                    // 10 is a custom result code, distinct from RESULT_OK (-1) and RESULT_CANCELED
                    // (0).
                    setResult(10, i);
                    finish();
                }


            });


        }

        @Override
        public int getItemCount() {
            return alImage.size();
        }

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
                // Returning true consumes the long press, so a plain click is not fired as well;
                // the handler treats both kinds of click the same way.
                clickListener.onClick(view, getAdapterPosition(), true);
                return true;
            }
        }
    }
}
