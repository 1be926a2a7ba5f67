/*
 * Robolectric tests for the ads settings screen, checking that its two switches and two sliders
 * show what AppSettings holds and write each change back to it. AppSettings is shared between
 * tests, so a test that needs a starting state sets it before open(). The screen's views are
 * reached through a binding laid over the live layout, so clicks and slider moves act on the real
 * activity and fire its listeners.
 */
package knf.kuma.preferences

import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.children
import app.docs.AppSettings
import app.viewbinding.AdsPreferenceBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsPreferenceActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * its listeners attached before a test touches them.
     */
    private fun open() = Robolectric.buildActivity(AdsPreferenceActivity::class.java).setup().get()

    /**
     * Binds the views already inflated under android.R.id.content, not a new inflation, so what
     * the tests change is what the activity shows.
     */
    private val AdsPreferenceActivity.views: AdsPreferenceBinding
        get() = AdsPreferenceBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

    /**
     * The six views governed by the full-ads switch, checked together with none or all.
     */
    private fun AdsPreferenceBinding.sliderViews() =
        listOf(labelNative, labelFull, sliderNative, sliderFull, textNativeValue, textFullValue)

    @Test
    fun showsStoredSwitchesUnderTitledBarAndUpGoesBack() {
        AppSettings.isNativeAdsEnabled = false
        AppSettings.isFullAdsEnabled = true
        val activity = open()
        val b = activity.views
        assertFalse(b.switchNative.isChecked)
        assertTrue(b.switchFull.isChecked)
        assertEquals("Configuracion de anuncios", activity.supportActionBar!!.title)
        assertEquals("Configuracion de anuncios", b.toolbar.title)

        // The up button is found by its type among the toolbar's children, and clicking it must
        // finish the activity.
        b.toolbar.children.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tappingARowFlipsItsSwitchAndStoresIt() {
        // Nothing is preset here, so the asserts expect both switches to start on; each click
        // turns one off, and the third click turns native back on.
        val b = open().views
        b.preferenceNative.performClick()
        assertFalse(b.switchNative.isChecked)
        assertFalse(AppSettings.isNativeAdsEnabled)
        b.preferenceFull.performClick()
        assertFalse(b.switchFull.isChecked)
        assertFalse(AppSettings.isFullAdsEnabled)
        b.preferenceNative.performClick()
        assertTrue(AppSettings.isNativeAdsEnabled)
    }

    @Test
    fun fullSwitchAloneEnablesOrDisablesSlidersLabelsAndTexts() {
        // Trace: full off gives none enabled, a native click still gives none, a full click gives
        // all, and a second full click gives none again.
        AppSettings.isFullAdsEnabled = false
        val b = open().views
        assertTrue(b.sliderViews().none { it.isEnabled })
        b.preferenceNative.performClick()
        assertTrue(b.sliderViews().none { it.isEnabled })
        b.preferenceFull.performClick()
        assertTrue(b.sliderViews().all { it.isEnabled })
        b.preferenceFull.performClick()
        assertTrue(b.sliderViews().none { it.isEnabled })
    }

    @Test
    fun slidersShowStoredValuesTruncatedAndStoreMoves() {
        // The slider keeps the exact float while the label drops the fraction without rounding, so
        // 37.9 reads "37%" and 99.99 below reads "99%", not "100%".
        AppSettings.nativeSliderValue = 37.9f
        AppSettings.fullSliderValue = 5f
        val b = open().views
        assertEquals(37.9f, b.sliderNative.value)
        assertEquals("37%", b.textNativeValue.text.toString())
        assertEquals(5f, b.sliderFull.value)
        assertEquals("5%", b.textFullValue.text.toString())

        // Setting value from code runs the slider's change listener, which updates both the label
        // and AppSettings.
        b.sliderNative.value = 62.5f
        b.sliderFull.value = 99.99f
        assertEquals("62%", b.textNativeValue.text.toString())
        assertEquals("99%", b.textFullValue.text.toString())
        assertEquals(62.5f, AppSettings.nativeSliderValue)
        assertEquals(99.99f, AppSettings.fullSliderValue)
    }

    @Test
    fun reopeningShowsWhatWasStored() {
        // Changes made in a first activity must survive finish() and show in a fresh one; the
        // asserts expect both rows to start on, so these clicks turn them off.
        val first = open()
        first.views.preferenceNative.performClick()
        first.views.preferenceFull.performClick()
        first.views.sliderFull.value = 12f
        first.finish()

        val b = open().views
        assertFalse(b.switchNative.isChecked)
        assertFalse(b.switchFull.isChecked)
        assertEquals(12f, b.sliderFull.value)
        assertEquals("12%", b.textFullValue.text.toString())
    }
}
