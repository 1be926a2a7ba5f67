package poolingcontainer

/**
 * Holds the pooling container listeners registered on a view.
 */
internal class PoolingContainerListenerHolder {
    private val listeners = mutableListOf<PoolingContainerListener>()

    // Notifies the listeners from the last added to the first.
    fun dispose() {
        // Listeners are not removed, so a second dispose notifies them again.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onDispose()
        }
    }
}
