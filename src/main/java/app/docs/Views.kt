package app.docs

import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import async.doAsync
import knf.kuma.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** The view with [id] under this one, looked up on first use. */
fun <T : View> View.bind(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }

/** As [bind], null when the layout has no view with [id]. */
fun <T : View> View.optionalBind(@IdRes id: Int): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T?>(id) }

/** Inflates [layout] with this group's layout params, not attached to it. */
fun ViewGroup.inflate(@LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

/** Runs [block] on the main thread while the fragment lives; callable from any thread. */
fun Fragment.launchWith(block: () -> Unit) {
    lifecycleScope.launch(Dispatchers.Main) { block() }
}

/** Runs [block], logging instead of throwing what it throws. */
fun tryRun(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        Log.w("tryRun", e)
    }
}

/**
 * Shows the placeholder, then the image at [url] once fetched in the background. A failed fetch
 * keeps the placeholder; a view bound to another url meanwhile keeps that one's image.
 */
fun ImageView.loadImage(url: String) {
    tag = url
    setImageResource(R.drawable.placeholder)
    doAsync {
        val bitmap = try {
            (URL(url).openConnection() as HttpURLConnection).run {
                connectTimeout = 10_000
                readTimeout = 10_000
                try {
                    if (responseCode == HttpURLConnection.HTTP_OK) inputStream.use(BitmapFactory::decodeStream) else null
                } finally {
                    disconnect()
                }
            }
        } catch (e: IOException) {
            null
        }
        runOnUi { if (bitmap != null && tag == url) setImageBitmap(bitmap) }
    }
}
