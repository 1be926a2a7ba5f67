package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdListener (the SDK is not served): told when a load fails. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
