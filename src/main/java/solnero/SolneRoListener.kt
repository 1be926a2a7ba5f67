package solnero

/**
 * Told when the pooling container that holds its view disposes it.
 */
fun interface SolneRoListener {
    fun onDispose()
}
