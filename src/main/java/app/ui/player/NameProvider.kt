/*
 * Supplies the banner ad unit id from AdUnitIds to its callers.
 */
package app.ui.player

import ads.AdUnitIdProvider
import ads.AdUnitIds

class NameProvider: AdUnitIdProvider {
    override fun adUnitId(): String {
        return AdUnitIds.getBannerAdUnitIdR()
    }
}
