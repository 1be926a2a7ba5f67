package ads

import app.ui.player.NameProvider
import org.junit.Assert.assertEquals
import org.junit.Test

class AdsTest {
    @Test
    fun nameProviderGivesTheBannerId() {
        assertEquals(AdUnitIds.getBannerAdUnitIdR(), NameProvider().adUnitId())
    }
}
