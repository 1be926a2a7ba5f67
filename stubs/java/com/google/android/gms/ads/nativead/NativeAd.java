package com.google.android.gms.ads.nativead;

/** Stand-in for the Google Mobile Ads SDK's NativeAd (the SDK is not served and ad services are not rebuilt). */
public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
