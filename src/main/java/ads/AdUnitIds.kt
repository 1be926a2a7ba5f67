/*
 * Supplies one ad unit id string per ad format, plus a default AdRequest to pair with those ids,
 * all from a single stateless object.
 */
package ads

import com.google.android.gms.ads.AdRequest

object AdUnitIds {
    private const val achievementNativeName = "achievement_native"
    /**
     * Most getters return the identical literal, so those formats share one unit id; give a getter
     * its own string to tell them apart.
     */
    fun getBannerAdUnitId(): String { return "YOUR_AD_UNIT_ID_1" }
    fun getInterstitialAdUnitId(): String { return "YOUR_AD_UNIT_ID_1"}
    fun getRewardedAdUnitId(): String { return "YOUR_AD_UNIT_ID_2"}
    fun getInterstitialAdUnitIdAlt(): String { return "YOUR_AD_UNIT_ID_3"}
    fun getBannerAdUnitIdAlt(): String { return "YOUR_AD_UNIT_ID_1"}
    fun getAppOpenAdUnitId(): String { return "YOUR_AD_UNIT_ID_1"}
    fun getRewardAdUnitIdF(): String { return "YOUR_AD_UNIT_ID_1"}
    fun getRewardAdUnitIdG(): String { return "YOUR_AD_UNIT_ID_1"}
    fun getRewardAdUnitIdH(): String { return "YOUR_AD_UNIT_ID_1"}
    fun getRewardAdUnitIdI(): String { return "YOUR_AD_UNIT_ID_1"}
    fun getRewardAdUnitIdJ(): String { return "YOUR_AD_UNIT_ID_1"}
    fun getRewardAdUnitIdK(): String { return "YOUR_AD_UNIT_ID_1"}
    fun getRewardAdUnitIdL(): String { return "YOUR_AD_UNIT_ID_1"}
    /**
     * Returns a name, not an ad unit id, taken from the private constant above.
     */
    fun getAchievementNativeName(): String { return achievementNativeName }
    fun getBannerAdUnitIdP(): String { return "YOUR_AD_UNIT_ID_1" }
    fun getBannerAdUnitIdQ(): String { return "YOUR_AD_UNIT_ID_1" }
    fun getBannerAdUnitIdR(): String { return "YOUR_AD_UNIT_ID_1"}
    fun getBannerAdUnitIdS(): String { return "YOUR_AD_UNIT_ID_1" }
    fun getBannerAdUnitIdT(): String { return "YOUR_AD_UNIT_ID_1" }
    fun getBannerAdUnitIdU(): String { return "YOUR_AD_UNIT_ID_1"}
    fun getNativeAdUnitId(): String { return "YOUR_AD_UNIT_ID_4" }
    fun getBannerAdUnitIdW(): String { return "YOUR_AD_UNIT_ID_1" }
    /**
     * Builds a fresh request with no extras or targeting on each call, so no request object is
     * shared between callers.
     */
    fun createAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }
}
