// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's abstract AdListener, only these two callbacks exist here.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
