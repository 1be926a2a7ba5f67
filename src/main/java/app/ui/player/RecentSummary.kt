package app.ui.player

/**
 * The name, chapter, url, aid and eid of a RecentObject row.
 */
data class RecentSummary(val name: String?, val chapter: String?, val url: String?, val aid: String?, val eid: String?)
