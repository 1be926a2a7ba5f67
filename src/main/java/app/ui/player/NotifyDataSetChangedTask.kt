package app.ui.player

/**
 * Refreshes the adapter and runs the callback when requested.
 */
suspend fun NotifyDataSetChangedTask(
    adapter: PlayerListAdapter,
    notify: Boolean,
    onComplete: () -> Unit
) {
    adapter.notifyDataSetChanged()
    // The refresh always happens. Only the callback depends on the flag.
    if (notify) {
        onComplete()
    }
}
