package app.fonts

import android.content.Context
import android.graphics.Typeface
import android.util.LruCache
import app.logging.Logger

/**
 * Loads typefaces from assets and keeps up to four in a least-recently-used cache, keyed by asset
 * path.
 */
object TypefaceCache {

    private val cache = LruCache<String, Typeface>(4);

    fun loadTypeface(context: Context, assetPath: String): Typeface? {
        // Locking the cache makes the lookup and insert one step, so two threads cannot both
        // create the same typeface.
        synchronized(cache) {
            var ret = cache.get(assetPath)
            if (ret == null) {
                try {
                    ret = Typeface.createFromAsset(context.assets, assetPath)
                    cache.put(assetPath, ret)
                } catch (e: Exception) {
                    Logger.error("Could not get typeface '$assetPath' because " + e.message)
                    // Nothing is cached on failure, so a later call tries again.
                    return null
                }
            }
            return ret
        }
    }
}
