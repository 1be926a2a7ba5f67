package poolingcontainer

import android.view.View
import android.view.ViewGroup

import androidx.core.view.allViews
import androidx.core.view.descendants
import knf.kuma.tv.R

/**
 * Tag id under which a view keeps its [PoolingContainerListenerHolder].
 */
private val poolingContainerListenerHolderTag =
    R.id.pooling_container_listener_holder_tag

/**
 * Tag id that marks a view as a pooling container.
 */
private val isPoolingContainerTag = R.id.is_pooling_container_tag

/**
 * Disposes the pooling container listeners of this [View] and of every view beneath it.
 */
fun View.disposePoolingContainers() {
    // allViews yields this view itself as well as all of its descendants.
    allViews.forEach {
        it.poolingContainerListenerHolder.dispose()
    }
}

/**
 * Disposes the pooling container listeners of the views in this [ViewGroup].
 */
fun ViewGroup.disposeChildPoolingContainers() {
    descendants.forEach {
        it.poolingContainerListenerHolder.dispose()
    }
}

// Created and stored in the view's tag on first access.
private val View.poolingContainerListenerHolder: PoolingContainerListenerHolder
    get() {
        // Reading the holder creates and stores one if it is absent. Disposing a view with no
        // listeners therefore leaves an empty holder in its tag.
        return getTag(poolingContainerListenerHolderTag) as PoolingContainerListenerHolder?
            ?: PoolingContainerListenerHolder()
                .also {
                    setTag(poolingContainerListenerHolderTag, it)
                }
    }

fun View.setPoolingContainer(value: Boolean) {
    // Only sets the marker tag and disposes nothing.
    setTag(isPoolingContainerTag, value)
}
