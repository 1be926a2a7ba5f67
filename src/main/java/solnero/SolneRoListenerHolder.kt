package solnero

/**
 * Holds the pooling container listeners registered on a view.
 */
internal class SolneRoListenerHolder {
    private val listeners = mutableListOf<SolneRoListener>()

    // Notifies the listeners from the last added to the first.
    fun dispose() {
        // Listeners are not removed, so a second dispose notifies them again.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onDispose()
        }
    }
}
