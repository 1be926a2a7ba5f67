/*
 * Shows SeeingObject entries as a grid of cards, each with a cover image built from the item's aid
 * and its title, for a MaterialSeeingFragment. A new list enters through replaceItems, which
 * filters it with filterSeeing and then swaps items and redraws together. The row count and each
 * bind read the same items list, so it must change only alongside the notifyDataSetChanged that
 * follows. Tapping a card opens ActivityAnimeMaterial for that card's item.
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
import coroutines.setOnClickCoroutine
import knf.kuma.animeinfo.ActivityAnimeMaterial
import knf.kuma.pojos.SeeingObject
import knf.kuma.tv.R
import async.doAsync

class MaterialSeeingAdapter(val fragment: MaterialSeeingFragment) : BaseQueueAdapter<MaterialSeeingAdapter.MaterialCardHolder>() {

    /**
     * Starts empty, so the grid shows no cards until the first filtered list has been set.
     */
    private var items: List<SeeingObject> = listOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The filtering runs in the background. items takes the new filtered list on the UI thread,
     * just before notifyDataSetChanged, which redraws every row.
     */
    override fun replaceItems(list: List<Any>) {
        doAsync {
            val filtered = filterSeeing(list)
            fragment.launchWith { this@MaterialSeeingAdapter.items = filtered; notifyDataSetChanged() }
        }
    }

    override fun onBindViewHolder(holder: MaterialCardHolder, position: Int) {
        runOnUi {
            // The click handler below captures this item, not the position, so a tap opens the
            // entry that was bound here.
            val item = items[position]
            holder.image.loadImage(AnimeUtils.coverUrl(item.aid))
            holder.title.text = item.title
            holder.card.setOnClickCoroutine {
                ActivityAnimeMaterial.open(fragment.requireActivity(), item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialCardHolder {
        return MaterialCardHolder(parent.inflate(R.layout.item_fav_grid_card_simple_material))
    }

    class MaterialCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is found by id through a delegate on the inflated card layout; card is the
         * whole tap target.
         */
        val card: View by itemView.bind(R.id.card)
        val image: ImageView by itemView.bind(R.id.img)
        val title: TextView by itemView.bind(R.id.title)
    }
}
