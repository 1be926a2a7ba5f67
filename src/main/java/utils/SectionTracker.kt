package utils

/** The section of the app that the user is in, by its key ("R": recents). */
object SectionTracker {
    var current: String? = null
        private set

    fun enter(section: String) {
        current = section
    }
}
