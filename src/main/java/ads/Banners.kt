package ads

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import knf.kuma.ads.AdsType
import knf.kuma.custom.BannerContainerView

/** Puts a banner of [type]'s ad unit in [container], in place of any before, and loads it; [smart] banners fill the width. */
fun loadBanner(container: BannerContainerView, type: AdsType, smart: Boolean) {
    val adView = AdView(container.context)
    adView.adUnitId = type.adUnitId()
    adView.setAdSize(if (smart) AdSize.SMART_BANNER else AdSize.BANNER)
    container.removeAllViews()
    container.addView(adView)
    adView.loadAd(AdUnitIds.createAdRequest())
}
