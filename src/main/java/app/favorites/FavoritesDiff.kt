/*
 * Works out whether one favorite only moved between two list snapshots. setLists copies the old
 * and new lists first; update then sets isChanged for headers, nulls, absent items or a size
 * change, and otherwise records the item's positions in oldIndex and newIndex.
 */
package app.favorites

import knf.kuma.pojos.FavoriteHeader
import knf.kuma.pojos.FavoriteObject

class FavoritesDiff {
    var isChanged: Boolean = false
        private set
    var oldIndex: Int = 0
        private set
    var newIndex: Int = 0
        private set
    private var previousItems: List<FavoriteObject>? = null
    var items: List<FavoriteObject> = ArrayList()
        private set

    fun update(favoriteObject: FavoriteObject?) {
        if (favoriteObject == null || favoriteObject is FavoriteHeader) {
            this.isChanged = true
            return
        }
        if (!items.contains(favoriteObject)) {
            this.isChanged = true
            return
        }
        if (previousItems?.size != items.size) {
            this.isChanged = true
            return
        }
        this.isChanged = false
        // Sizes already match here, but the object may be missing from the old snapshot, for
        // example when it replaced another entry, so indexOf gives -1.
        this.oldIndex = previousItems?.indexOf(favoriteObject) ?: -1
        this.newIndex = items.indexOf(favoriteObject)
    }

    fun setLists(current: List<FavoriteObject>, updated: List<FavoriteObject>) {
        this.previousItems = ArrayList(current)
        this.items = ArrayList(updated)
    }
}
