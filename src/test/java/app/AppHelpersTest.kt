/*
 * Runs Robolectric tests, in the application context, of several small helpers. They cover
 * typeface loading, how the player's intent parameters are read, observer equality for LiveData
 * removal, and pooling-container disposal down a view tree.
 */
package app

import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.fonts.TypefaceCache
import app.leanback.player.IntentParams
import knf.kuma.preferences.FunctionObserver
import knf.kuma.tv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import poolingcontainer.disposeChildPoolingContainers
import poolingcontainer.disposePoolingContainers

@RunWith(RobolectricTestRunner::class)
class AppHelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun missingTypefaceGivesNull() {
        // A font path absent from the assets yields null rather than an exception.
        assertNull(TypefaceCache.loadTypeface(context, "fonts/none.ttf"))
    }

    @Test
    fun intentParamsPairTheHeaders() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/v.mp4"))
            .putExtra("title", "T")
            .putStringArrayListExtra("headers", arrayListOf("A", "1", "B", "2"))
        val params = IntentParams(intent)
        assertEquals("http://127.0.0.1/v.mp4", params.uri.toString())
        assertEquals(mapOf("A" to "1", "B" to "2"), params.headers)
        // Putting the extra again replaces the list; an empty list gives null headers, not an
        // empty map.
        assertNull(IntentParams(intent.putStringArrayListExtra("headers", arrayListOf())).headers)
    }

    @Test
    fun aFreshObserverOfTheSameFunctionRemovesTheFirst() {
        val seen = mutableListOf<Any?>()
        val function: (Any?) -> Unit = { seen.add(it) }
        val data = MutableLiveData<Any?>()
        // It is removed below through a second, separate FunctionObserver over the same function.
        // hasObservers being false shows the two wrappers count as the same observer.
        data.observeForever(FunctionObserver(function))
        // observeForever makes the observer active, so this value is delivered at once and
        // recorded.
        data.value = 1
        data.removeObserver(FunctionObserver(function))
        assertFalse(data.hasObservers())
        assertEquals(listOf<Any?>(1), seen)
    }

    @Test
    fun disposingReachesTheViewsBeneath() {
        val child = TextView(context)
        val group = FrameLayout(context).apply { addView(LinearLayout(context).apply { addView(child) }) }
        // The listener tag appears on the grandchild but not on the group itself; only
        // disposePoolingContainers also marks the group.
        group.disposeChildPoolingContainers()
        assertNotNull(child.getTag(R.id.pooling_container_listener_holder_tag))
        assertNull(group.getTag(R.id.pooling_container_listener_holder_tag))
        group.disposePoolingContainers()
        assertNotNull(group.getTag(R.id.pooling_container_listener_holder_tag))
    }
}
