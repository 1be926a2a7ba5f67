package player

/**
 * A row of the PlayerState table: the playback position remembered for a title.
 */
class PlayerState {
    var title: String = ""
    var position: Long = 0
}
