package knf.kuma

import android.app.Application
import app.docs.AppSettings

/** The app's Application: gives AppSettings its SharedPreferences before any screen starts. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppSettings.init(this)
    }
}
