package app.ui.player

import knf.kuma.pojos.PlayerItem

/**
 * Returns the adapter's item at the given index.
 */
class ItemAtIndexLambda(
    private val adapter: PlayerListAdapter,
    private val index: Int
) : Function0<PlayerItem> {
    override fun invoke(): PlayerItem {
        // The list is read when this runs, so the index must still be in range then.
        return PlayerListAdapter.items(adapter)[index]
    }
}
