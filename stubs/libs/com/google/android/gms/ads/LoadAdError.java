// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which Maven Central
// does not serve; written from the app's calls. It fetches no ads.
package com.google.android.gms.ads;

/**
 * Error handed to AdListener.onAdFailedToLoad; this stand-in never fails a load, so none is made.
 */
public class LoadAdError {
}
