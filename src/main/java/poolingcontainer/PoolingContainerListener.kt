package poolingcontainer

/**
 * Told when the pooling container that holds its view disposes it.
 */
fun interface PoolingContainerListener {
    fun onDispose()
}
