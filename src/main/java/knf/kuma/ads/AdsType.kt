package knf.kuma.ads

import ads.AdUnitIds

/** The places that show a banner, each with its ad unit. */
enum class AdsType(val adUnitId: () -> String) {
    RECENT_BANNER(AdUnitIds::getBannerAdUnitId)
}
