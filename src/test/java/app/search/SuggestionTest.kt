/*
 * Checks SuggestionFilter and TextDrawable under Robolectric. filter runs performFiltering and
 * publishResults directly on the calling thread and collects the titles passed to the filter's
 * callback, so results can be checked without the asynchronous Filter machinery. The drawable test
 * records drawText calls on a Canvas subclass to find where the text's baseline lands.
 */
package app.search

import android.graphics.Canvas
import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SuggestionTest {
    /**
     * "Cat" can match only by title here, while "Dog" carries the subtitle ":pets" that a leading
     * ':' can reach.
     */
    private val all = arrayListOf(Suggestion("Cat", "pets", 0, null), Suggestion("Dog", ":pets", 1, null))

    private fun filter(typed: String?): List<String> {
        var shown: List<String> = emptyList()
        val filter = SuggestionFilter(all) { results -> shown = results.map { it.title } }
        filter.publishResults(typed, filter.performFiltering(typed))
        return shown
    }

    @Test
    fun filterMatchesTitleOrSubtitlePrefix() {
        assertEquals(listOf("Cat"), filter("ca"))
        // a subtitle matches only once some title starts with the input, or the input starts with ':'
        assertEquals(listOf<String>(), filter("pe"))
        // ":P" matches Dog's subtitle ":pets", so the prefix match ignores case.
        assertEquals(listOf("Dog"), filter(":P"))
        assertEquals(listOf<String>(), filter(" "))
    }

    @Test
    fun textDrawableDrawsItsTextCentredInItsBounds() {
        val drawn = mutableListOf<Pair<String, Float>>()
        val canvas = object : Canvas() {
            // A height of 400 means that text centred on the canvas instead of in its bounds would
            // have a baseline near 200, outside 20..40.
            override fun getHeight() = 400
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn.add(text to y) }
        }
        val drawable = TextDrawable(RuntimeEnvironment.getApplication().resources, "42")
        drawable.setBounds(0, 0, 100, 40)
        drawable.draw(canvas)
        assertEquals("42", drawn.single().first)
        // the baseline sits in the bounds (40 high), not in the middle of the 400-high canvas
        assertTrue(drawn.single().second in 20f..40f)
    }
}
