// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which Maven Central
// does not serve; written from the app's calls. It fetches no ads.
package com.google.android.gms.ads;

/**
 * Callbacks for the outcome of an ad load; both do nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
