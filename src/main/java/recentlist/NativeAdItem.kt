package recentlist

import com.google.android.gms.ads.nativead.NativeAd

/** The [index]th native ad merged into the recents list. */
data class NativeAdItem(val index: Int, val ad: NativeAd)
