package knf.kuma

import android.app.Application
import ads.AdsManager
import app.docs.AppSettings
import knf.kuma.database.CacheDB
import utils.NetworkStatus

/**
 * The app's Application: gives AppSettings its SharedPreferences and CacheDB, NetworkStatus and
 * the ads their context before any screen starts.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppSettings.init(this)
        CacheDB.init(this)
        NetworkStatus.init(this)
        AdsManager.init(this)
    }
}
