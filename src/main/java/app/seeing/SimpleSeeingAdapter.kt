/*
 * Shows SeeingObject entries as a grid of simple cards, each with a cover image built from the
 * item's aid and its title, for a QueueFragment. Lists arrive through replaceItems, which filters
 * them with filterSeeing and then swaps items and redraws in one step. The row count and each bind
 * depend on that same items list, so it changes only alongside notifyDataSetChanged. A tap on a
 * card opens ActivityAnime for the bound item.
 */
package app.seeing

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.docs.AnimeUtils
import app.docs.bind
import app.docs.filterSeeing
import app.docs.inflate
import app.docs.launchWith
import app.docs.loadImage
import app.docs.runOnUi
import clicks.launchClick
import knf.kuma.animeinfo.ActivityAnime
import knf.kuma.pojos.SeeingObject
import knf.kuma.tv.R
import tasks.doAsync

class SimpleSeeingAdapter(val fragment: QueueFragment) : BaseQueueAdapter<SimpleSeeingAdapter.SimpleCardHolder>() {

    /**
     * Empty until the first filtered list is applied, so the grid has zero rows at first.
     */
    private var items: List<SeeingObject> = listOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Filtering runs off the main thread; the filtered list replaces the old one on the UI thread,
     * just before the redraw is requested.
     */
    override fun replaceItems(list: List<Any>) {
        doAsync {
            val filtered = filterSeeing(list)
            fragment.launchWith { this@SimpleSeeingAdapter.items = filtered; notifyDataSetChanged() }
        }
    }

    override fun onBindViewHolder(holder: SimpleCardHolder, position: Int) {
        runOnUi {
            // The item, not the position, is what the click handler below keeps, so a later tap
            // opens this entry.
            val item = items[position]
            holder.image.loadImage(AnimeUtils.coverUrl(item.aid))
            holder.title.text = item.title
            holder.card.launchClick {
                ActivityAnime.open(fragment.K(), item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleCardHolder {
        return SimpleCardHolder(parent.inflate(R.layout.item_fav_grid_card_simple))
    }

    class SimpleCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views come from the inflated simple card layout by id; card receives the taps.
         */
        val card: View by itemView.bind(R.id.card)
        val image: ImageView by itemView.bind(R.id.img)
        val title: TextView by itemView.bind(R.id.title)
    }
}
