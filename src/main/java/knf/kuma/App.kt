package knf.kuma

import android.app.Application
import app.docs.AppSettings
import knf.kuma.database.CacheDB

/**
 * The app's Application: gives AppSettings its SharedPreferences and CacheDB its context before any
 * screen starts.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppSettings.init(this)
        CacheDB.init(this)
    }
}
