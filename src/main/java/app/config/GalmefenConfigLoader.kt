package app.config

import android.content.Context
import android.util.Log
import io.galmefen.peer.GalmefenService
import io.galmefen.peer.config.models.Config
import io.galmefen.peer.config.models.ConfigRequest
import sdk.ApiHolder
import sdk.ConfigPreferences
import sdk.PreferencesProvider

/**
 * Resolves the config in this order: a cached copy younger than the TTL, then a network fetch that
 * is also cached, then any cached copy regardless of age, and otherwise null.
 */
object GalmefenConfigLoader {

  fun loadCachedConfig(context: Context, ignoreTtl: Boolean): Config? {
    val cache = ConfigCache(context)
    return kotlin.runCatching {
      // A missing configTime defaults to 0, which makes the age exceed the TTL. A copy saved 5 h
      // ago (18,000,000 ms) still passes the 21,600,000 ms limit.
      if (ignoreTtl ||
        System.currentTimeMillis() - cache.prefs.value.getLong("configTime", 0L) <
        ConfigCache.ttlMillis.value
      ) {
        ConfigPreferences.read(cache.prefs.value, Config::class) as Config?
      } else {
        null
      }
    }.getOrNull()
  }

  suspend fun loadConfig(service: GalmefenService): Config? {
      val cached = loadCachedConfig(service, false)
      if (cached != null) return cached
      val config = fetchConfigOrNull(service)
      return config ?: loadCachedConfig(service, true)
  }

  suspend fun fetchConfigOrNull(service: GalmefenService): Config? {
    return try {
      fetchAndStoreConfig(service)
    } catch (e: kotlinx.coroutines.CancellationException) {
      throw e
    } catch (e: Throwable) {
      Log.e("Galmefen", "Failed to fetch config from network", e)
      null
    }
  }

  suspend fun fetchAndStoreConfig(context: GalmefenService): Config {
    val packageName = context.packageName
    // Throws IllegalArgumentException when no app key is stored, and fetchConfigOrNull turns that
    // into null.
    val appKey = requireNotNull(
      PreferencesProvider.getPreferences(context).getString(PREFERENCE_KEY_APP_KEY, null)
    ) { "SDK is not enabled" }
    val request = ConfigRequest(packageName, appKey, "android", "1.0.0-rc04")
    val api = ApiHolder.configApi.value
    val config = api.getConfig(request)
    ConfigCache(context).save(config)
    return config
  }

  private const val PREFERENCE_KEY_APP_KEY = "appKey"
}
