package knf.kuma.videoservers

/** The file action (download or stream of a chapter's url) waiting on the current screen; reset when it is left. */
object FileActions {
    var pending: String? = null

    fun reset() {
        pending = null
    }
}
