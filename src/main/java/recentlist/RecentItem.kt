package recentlist

/** A recent episode as the recents list shows it; [id] is its stored key. */
data class RecentItem(val id: Int, val name: String, val chapter: String)
