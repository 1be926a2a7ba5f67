/*
 * Shows queued episodes as a grid of cards in the material screen, each with a cover, a name and
 * an episode count. submitList converts the incoming list in the background, then replaces items
 * and notifies through fragment.launchWith; binding reads only that replaced list. A card tap runs
 * as a coroutine and opens the material queue screen for the entry's aid. If that throws, a
 * background pass walks the stored queue as returned by getAllByName, deletes rows whose chapter
 * can't be read, and then hands syncData a callback that calls queue() on the SyncData it gets.
 */
package app.seeing

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.docs.AnimeUtils
import app.docs.bind
import app.docs.launchWith
import app.docs.inflate
import app.docs.loadImage
import app.docs.optionalBind
import app.docs.transform
import app.docs.tryRun
import async.AsyncContext
import async.doAsync
import knf.kuma.database.CacheDB
import knf.kuma.pojos.QueueObject
import knf.kuma.queue.QueueActivityMaterial
import knf.kuma.tv.R
import kotlinx.coroutines.CoroutineScope
import coroutines.setOnClickCoroutine
import sync.SyncData
import sync.syncData
import java.util.Locale

class QueueMaterialGridAdapter(val fragment: MaterialSeeingFragment) :
    BaseQueueAdapter<QueueMaterialGridAdapter.ViewHolder>() {

    /**
     * Holds nothing until the first submitList completes, so getItemCount is 0 before then.
     */
    private var items: List<QueueObject> = listOf()

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun submitList(list: List<Any>) {
        // The conversion runs off the main thread; items is swapped and the adapter notified on the
        // UI thread. A single whole-list notification fits because items is swapped as a whole.
        doAsync { val converted = list.transform(); fragment.launchWith { items = converted; notifyDataSetChanged() } }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        tryRun {
            holder.image.loadImage(AnimeUtils.coverUrl(item.chapter.aid))
            holder.title.text = item.chapter.name
            // When the layout has no type view the count is left out; a count of 1 reads "1
            // episodio", 2 reads "2 episodios", and 0 also uses the plural.
            holder.type?.text =
                String.format(Locale.getDefault(), if (item.count == 1) "%d episodio" else "%d episodios", item.count)
        }
        // The coroutine listener captures item from this bind, so the tap opens whichever entry
        // was last bound to this holder.
        holder.card.setOnClickCoroutine {
            try {
                QueueActivityMaterial.open(fragment.requireContext(), item.chapter.aid)
            } catch (e: Exception) {
                // A failed open triggers a scan of the entire stored queue rather than only this
                // entry, run off the main thread because it reads and deletes database rows.
                doAsync { RemoveBrokenItemsAction.removeBrokenItems(this) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_fav_grid_card_material))
    }

    private object RemoveBrokenItemsAction {
        /**
         * Each row is checked by reading chapter.aid: if that access throws, the row is deleted;
         * otherwise it is kept. The sync callback runs once, after every row has been checked.
         */
        fun removeBrokenItems(async: AsyncContext<CoroutineScope>) {
            CacheDB.get().queueDao().getAllByName()
                .forEach {
                    // Entries whose chapter can't be read are dropped from the queue
                    try {
                        it.chapter.aid
                    } catch (e: Exception) {
                        CacheDB.get().queueDao().delete(it)
                    }
                }
            syncData(ResetSyncAction::resetSync)
        }

        private object ResetSyncAction {
            fun resetSync(it: SyncData) {
                it.queue()
            }
        }
    }

    /**
     * Because type comes from optionalBind it is nullable, letting a layout without that id still
     * bind the other three views.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: View by itemView.bind(R.id.card)
        val image: ImageView by itemView.bind(R.id.img)
        val title: TextView by itemView.bind(R.id.title)
        val type: TextView? by itemView.optionalBind(R.id.type)
    }
}
