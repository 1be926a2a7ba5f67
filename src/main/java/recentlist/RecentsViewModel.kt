package recentlist

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.docs.AppSettings
import app.ui.player.RecentModel
import knf.kuma.database.CacheDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException
import java.net.URL

/** The recents screen's data: the recent episodes stored in the database, refreshed from the site. */
class RecentsViewModel : ViewModel() {
    private val dao get() = CacheDB.get().recentModelDao()

    fun items(): Flow<List<RecentItem>> =
        dao.observeAll().map { list -> list.map { RecentItem(it.key, it.name, it.chapter) } }

    /**
     * Loads the recent episodes from the site (GET recents at AppSettings.siteUrl, a JSON array of
     * RecentModel rows) and stores them in place of the stored ones; a failed load keeps those and
     * calls [onFailed] on the main thread.
     */
    fun refresh(onFailed: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val json = JSONArray(URL(AppSettings.siteUrl.trimEnd('/') + "/recents").readText())
                val recents = (0 until json.length()).map { i ->
                    val o = json.getJSONObject(i)
                    RecentModel(o.getInt("key"), o.getString("aid"), o.getString("name"),
                        o.getString("chapter"), o.getString("chapterUrl"), o.getString("img"))
                }
                CacheDB.get().runInTransaction {
                    dao.clear()
                    dao.insert(recents)
                }
                return@launch
            } catch (e: IOException) {
                Log.e("Recents", "Refresh failed", e)
            } catch (e: JSONException) {
                Log.e("Recents", "Refresh failed", e)
            }
            withContext(Dispatchers.Main) { onFailed() }
        }
    }
}
