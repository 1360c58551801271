package com.branenex.menhairstylemustache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Asks for a native ad of one unit and, when one loads, shows its texts in the screen's ad
 * container; when none loads, the container stays empty.
 */
public class NativeBannerIntegrations {
    public static String ad_Banner_unit_1 = "banner-unit-1";
    public static String ad_Banner_unit_2 = "banner-unit-2";
    public static String ad_Banner_unit_3 = "banner-unit-3";

    /**
     * withBody is true for the medium layout, whose ad_body view also shows the ad's body text.
     */
    public void nativeAdMobCalled(final Activity activity, String unitId, int containerId, final int layoutId, final boolean withBody) {
        final ViewGroup container = activity.findViewById(containerId);
        new AdLoader.Builder(activity, unitId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                View view = activity.getLayoutInflater().inflate(layoutId, container, false);
                ((TextView) view.findViewById(R.id.ad_headline)).setText(ad.getHeadline());
                if (withBody) {
                    ((TextView) view.findViewById(R.id.ad_body)).setText(ad.getBody());
                }
                container.removeAllViews();
                container.addView(view);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
