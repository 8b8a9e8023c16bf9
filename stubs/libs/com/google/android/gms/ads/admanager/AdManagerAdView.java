// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which Maven Central
// does not serve; written from the app's calls. It fetches no ads.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * Banner view that, on loadAd, shows a grey placeholder of its first ad size and reports the load
 * as successful to its listener on the main thread.
 */
public class AdManagerAdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes.clone();
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdManagerAdRequest adRequest) {
        // The library throws when no ad size or ad unit ID is set before loading; this stub loads
        // anyway.
        if (adSizes.length > 0) {
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth(Math.round(adSizes[0].getWidth() * density));
            setMinimumHeight(Math.round(adSizes[0].getHeight() * density));
        }
        setBackgroundColor(Color.LTGRAY);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
