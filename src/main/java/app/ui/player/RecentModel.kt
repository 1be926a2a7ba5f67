package app.ui.player

/**
 * A row of the RecentModel table: one recent chapter of the recents list, ordered by key.
 */
data class RecentModel(
    @JvmField var key: Int = 0,
    @JvmField var aid: String = "",
    @JvmField var name: String = "",
    @JvmField var chapter: String = "",
    @JvmField var chapterUrl: String = "",
    @JvmField var img: String = ""
)
