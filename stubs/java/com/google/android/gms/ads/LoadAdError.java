package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's LoadAdError (the SDK is not served): no member is read. */
public class LoadAdError {
}
