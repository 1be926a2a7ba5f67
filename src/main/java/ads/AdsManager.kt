package ads

import android.content.Context
import com.google.android.gms.ads.MobileAds

/** Starts the ads SDK once, from knf.kuma.App; ads are loaded only after it is initialized. */
object AdsManager {
    lateinit var context: Context
        private set
    private var initialized = false

    fun init(context: Context) {
        this.context = context.applicationContext
        MobileAds.initialize(this.context) { initialized = true }
    }

    fun isInitialized() = initialized
}
