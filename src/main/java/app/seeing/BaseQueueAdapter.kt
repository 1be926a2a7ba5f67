package app.seeing

import androidx.recyclerview.widget.RecyclerView

/** The grids of the seeing layout: each adapter takes its rows by the one of these it overrides. */
abstract class BaseQueueAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    open fun replaceItems(list: List<Any>) {}

    open fun submitList(list: List<Any>) {}
}
