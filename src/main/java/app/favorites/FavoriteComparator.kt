package app.favorites

import knf.kuma.pojos.FavoriteObject
import app.docs.SortOrder

class FavoriteComparator : Comparator<FavoriteObject> {
    // A missing value on the left side counts as equal
    override fun compare(o1: FavoriteObject, o2: FavoriteObject): Int {
        return when (SortOrder.current()) {
            // A null name on the right compares as an empty string, e.g. "a" vs null is positive.
            0 -> o1.name?.compareTo(o2.name ?: "") ?: 0
            1 -> o1.aid?.compareTo(o2.aid ?: "") ?: 0
            else -> o1.name?.compareTo(o2.name ?: "") ?: 0
        }
    }
}
