package app.ui.player

import knf.kuma.commons.PreloadManager
import knf.kuma.pojos.PlayerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import requests.PreloadRequest
import tasks.launchTask

/**
 * Loads the stored record of an item on the IO dispatcher and queues the item for
 * preloading when preloading is enabled, the item allows it and its record is
 * missing or in state 4.
 */
suspend fun ItemLoadCoroutine(
    scope: CoroutineScope,
    item: PlayerItem,
    adapter: PlayerListAdapter
) {
    val record = withContext(Dispatchers.IO) {
        loadItemDetails(adapter, item)
    }

    // The preload runs only when the stored record is missing or in state 4. Any other state skips
    // it, even with preloading enabled.
    if (PreloadManager.get().isPreloadNext() && item.details().isAvailable() && (record == null || record.state == 4))
            scope.launchTask { ItemPreloadTask(adapter, item) }.also {
                // The item is marked queued after its task is launched and before the request is
                // enqueued under the adapter's notification key.
                item.queued = true
            }.also {
                PreloadManager.get().enqueue(
                    PlayerListAdapter.notificationKey(adapter),
                    PreloadRequest.create(item)
                )
            }
}
