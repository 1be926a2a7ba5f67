/*
 * Shows queued episodes as a grid of cards, one per queue entry, each with a cover, a name and an
 * episode count. submitList converts the incoming list in the background and swaps items on the UI
 * thread; getItemCount and onBindViewHolder then read only that swapped list. Tapping a card opens
 * the queue screen for that entry's aid. If opening throws, a background pass deletes each stored
 * queue row whose chapter can't be read, then hands syncData a callback that calls queue() on the
 * SyncData it gets.
 */
package app.seeing

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.docs.AnimeUtils
import app.docs.bind
import app.docs.doOnUI
import app.docs.inflate
import app.docs.load
import app.docs.optionalBind
import app.docs.transform
import app.docs.tryRun
import async.AsyncContext
import async.doAsync
import knf.kuma.database.CacheDB
import knf.kuma.pojos.QueueObject
import knf.kuma.queue.QueueActivity
import knf.kuma.tv.R
import kotlinx.coroutines.CoroutineScope
import listeners.onClick
import sync.SyncData
import sync.syncData
import java.util.Locale

class QueueGridAdapter(val fragment: QueueFragment) :
    BaseQueueAdapter<QueueGridAdapter.ViewHolder>() {

    /**
     * Starts empty, so the grid shows no cards until the first submitList has finished on the UI
     * thread.
     */
    private var items: List<QueueObject> = listOf()

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun submitList(list: List<Any>) {
        // The list is converted off the main thread, then replaced and RecyclerView told on the UI
        // thread. One whole-list notification is used because items is replaced outright.
        doAsync { val converted = list.transform(); fragment.doOnUI { items = converted; notifyDataSetChanged() } }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        tryRun {
            holder.image.load(AnimeUtils.coverUrl(item.chapter.aid))
            holder.title.text = item.chapter.name
            // The type view can be absent from the layout, and then the count is skipped; a count
            // of 1 gives "1 episodio", 3 gives "3 episodios", and 0 also takes the plural form.
            holder.type?.text =
                String.format(Locale.getDefault(), if (item.count == 1) "%d episodio" else "%d episodios", item.count)
        }
        // The listener captures item from this bind, so a tap opens the entry last bound to this
        // holder.
        holder.card.onClick {
            try {
                QueueActivity.open(fragment.requireContext(), item.chapter.aid)
            } catch (e: Exception) {
                // On failure the whole stored queue is scanned, not just the tapped entry, and the
                // database work runs in the background.
                doAsync { RemoveBrokenItemsAction.removeBrokenItems(this) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_fav_grid_card))
    }

    private object RemoveBrokenItemsAction {
        /**
         * Reading chapter.aid is the test for each row: a row stays only if that access returns
         * without throwing. Only after the scan is syncData handed resetSync.
         */
        fun removeBrokenItems(async: AsyncContext<CoroutineScope>) {
            CacheDB.get().queueDAO().getAll()
                .forEach {
                    // Entries whose chapter can't be read are dropped from the queue
                    try {
                        it.chapter.aid
                    } catch (e: Exception) {
                        CacheDB.get().queueDAO().remove(it)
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
     * type is nullable because optionalBind is used, so layouts without that id still produce a
     * working holder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: View by itemView.bind(R.id.card)
        val image: ImageView by itemView.bind(R.id.img)
        val title: TextView by itemView.bind(R.id.title)
        val type: TextView? by itemView.optionalBind(R.id.type)
    }
}
