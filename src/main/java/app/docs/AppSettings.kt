package app.docs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, kept in the SharedPreferences file "settings". [init] is called once by
 * knf.kuma.App before any screen reads them.
 */
object AppSettings {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    var isNativeAdsEnabled: Boolean
        get() = prefs.getBoolean("native_ads", true)
        set(value) = prefs.edit().putBoolean("native_ads", value).apply()

    var isFullAdsEnabled: Boolean
        get() = prefs.getBoolean("full_ads", true)
        set(value) = prefs.edit().putBoolean("full_ads", value).apply()

    /** Ad frequencies in percent, 0 to 100. */
    var nativeSliderValue: Float
        get() = prefs.getFloat("native_slider", 100f)
        set(value) = prefs.edit().putFloat("native_slider", value).apply()

    var fullSliderValue: Float
        get() = prefs.getFloat("full_slider", 100f)
        set(value) = prefs.edit().putFloat("full_slider", value).apply()

    /** The full-ads switch turns all ads on or off, native ones included. */
    fun isAdsEnabled() = isFullAdsEnabled

    fun useSeeingLayout() = prefs.getBoolean("seeing_layout", false)

    /**
     * The site the recents are loaded from. Nothing listens at the default: the start command and
     * the tests start the stand-in server (stubs/) on a free port and point this at it.
     */
    var siteUrl: String
        get() = prefs.getString("site_url", null) ?: "http://127.0.0.1:8080"
        set(value) = prefs.edit().putString("site_url", value).apply()
}
