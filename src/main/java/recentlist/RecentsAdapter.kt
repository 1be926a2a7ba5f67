/*
 * Holds one merged list of RecentItem and NativeAdItem entries and binds both to the item_recent
 * row. A recent shows its name and chapter; an ad shows its headline and the ad label. The
 * one-argument updateWithAds reuses the ads of the last merge, so ads set once carry through later
 * list updates.
 */
package recentlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import knf.kuma.tv.R

/** The recents list: the recent episodes, with the native ads merged among them. */
class RecentsAdapter(private val fragment: Fragment) : RecyclerView.Adapter<RecentsAdapter.Holder>() {
    private var items: List<Any> = emptyList()
    private var ads: List<NativeAdItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val chapter: TextView = view.findViewById(R.id.chapter)
    }

    /** Shows [list] with the ads merged before, if any, then calls [onDone]. */
    fun updateWithAds(list: List<RecentItem>, onDone: () -> Unit) = updateWithAds(list, ads, onDone)

    /** Shows [list] with [ads] spread evenly after its items (never first), then calls [onDone]. */
    fun updateWithAds(list: List<RecentItem>, ads: List<NativeAdItem>, onDone: () -> Unit) {
        this.ads = ads
        // For example, 10 items and 3 ads give step 3, so ads 0, 1 and 2 follow items 3, 6 and 9.
        // With 2 items and 5 ads the step is 1, and only ads 0 and 1 are placed. With no ads,
        // nothing is inserted.
        val step = maxOf(1, list.size / maxOf(1, ads.size))
        val merged = mutableListOf<Any>()
        list.forEachIndexed { i, item ->
            merged += item
            if ((i + 1) % step == 0) ads.getOrNull(i / step)?.let { merged += it }
        }
        items = merged
        notifyDataSetChanged()
        onDone()
    }

    fun hasNativeAds() = ads.isNotEmpty()

    override fun getItemCount() = items.size

    /**
     * The id is the item's hashCode, so two equal data-class items get the same id.
     */
    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(fragment.layoutInflater.inflate(R.layout.item_recent, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = items[position]) {
            is RecentItem -> {
                holder.title.text = item.name
                holder.chapter.text = item.chapter
            }
            is NativeAdItem -> {
                holder.title.text = item.ad.headline
                holder.chapter.setText(R.string.ad_label)
            }
        }
    }
}
