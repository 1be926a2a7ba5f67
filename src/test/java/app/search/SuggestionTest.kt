package app.search

import android.graphics.Canvas
import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SuggestionTest {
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
        assertEquals(listOf("Dog"), filter(":P"))
        assertEquals(listOf<String>(), filter(" "))
    }

    @Test
    fun textDrawableDrawsItsText() {
        val drawn = mutableListOf<String>()
        val canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn.add(text) }
        }
        TextDrawable(RuntimeEnvironment.getApplication().resources, "42").draw(canvas)
        assertEquals(listOf("42"), drawn)
    }
}
