/*
 * Stores a fetched Config in shared preferences together with its save time under configTime,
 * which GalmefenConfigLoader compares against ttlMillis.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import io.galmefen.peer.config.models.Config
import sdk.ConfigPreferences
import sdk.PreferencesProvider

class ConfigCache(val context: Context) {

  val prefs: Lazy<SharedPreferences> = lazy { PreferencesProvider.getPreferences(context) }

  fun save(config: Config) {
    // Any failure is swallowed before apply runs, so the earlier cached values stay in place.
    kotlin.runCatching {
      val editor = prefs.value.edit()
      ConfigPreferences.write(editor, config, Config::class)
      editor.putLong("configTime", System.currentTimeMillis())
      editor.apply()
    }
  }

  companion object {

    val ttlMillis: Lazy<Long> = lazy(ConfigTtlProvider)
  }
}
