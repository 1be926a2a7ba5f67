package knf.kuma.preferences

import kotlinx.coroutines.delay

// Waits one second, then runs the fragment's callback if one is set.
internal class DelayedCallback(private val material: ConfigurationFragmentMaterial) {
    suspend operator fun invoke() {
        delay(1000L)
        // Read only after the wait, so a callback replaced meanwhile is the one run.
        material.callback?.run()
    }
}
