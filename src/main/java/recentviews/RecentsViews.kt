package recentviews

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import knf.kuma.tv.R

/** The views of the recents screen (layout fragment_recent_material). */
class RecentsViews(view: View) {
    private val refresh: SwipeRefreshLayout = view.findViewById(R.id.refresh)
    private val recycler: RecyclerView = view.findViewById(R.id.recycler)
    private val empty: View = view.findViewById(R.id.empty)

    fun refreshLayout() = refresh

    fun recyclerView() = recycler

    fun setLoading(loading: Boolean) {
        refresh.isRefreshing = loading
    }

    /** An empty list shows its message in place of the list. */
    fun setEmpty(isEmpty: Boolean) {
        empty.isVisible = isEmpty
        recycler.isVisible = !isEmpty
    }

    fun showContent() {
        recycler.isVisible = true
    }

    fun scrollTo(position: Int) = recycler.scrollToPosition(position)
}
