/*
 * Extends `t0.d_2` for an `ExoPlayerAdapter`: it places rewind and fast-forward actions around
 * those added by `super.E`. It takes over `k` for five actions compared by identity. Rewind and
 * fast-forward move the position 30 seconds, clamped to 0 or to `t()`. Another intercepted action
 * that is a `j1_2.b_2` has `m()` called on it and is then removed from the adapter returned by
 * `r().m()`.
 */
package app.leanback.player

import android.content.Context
import androidx.leanback.widget.b_2
import androidx.leanback.widget.d_2
import androidx.leanback.widget.j1_2
import java.util.concurrent.TimeUnit

class PlaybackControlsGlue(context: Context, playerAdapter: ExoPlayerAdapter) :
    t0.d_2<ExoPlayerAdapter>(context, playerAdapter) {
    private val playPauseAction: j1_2.k_2 = j1_2.k_2(context)
    private val repeatAction: j1_2.h_2 = j1_2.h_2(context)
    private val thumbsUpAction: j1_2.j_2
    private val closedCaptionsAction: j1_2.g_2 = j1_2.g_2(context)
    private val fastForwardAction: j1_2.a_2 = j1_2.a_2(context)
    private val rewindAction: j1_2.f_2 = j1_2.f_2(context)
    private val highQualityAction: j1_2.e_2 = j1_2.e_2(context)

    companion object {
        private val SEEK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30)
    }

    init {
        playPauseAction.o(1)
        thumbsUpAction = j1_2.j_2(context)
        thumbsUpAction.o(1)
    }

    override fun z() {
    }

    override fun Q() {
    }

    /**
     * Rewind is added before the actions `super.E` adds and fast-forward after them.
     */
    @Override
    override fun E(adapter: d_2) {
        adapter.q(rewindAction)
        super.E(adapter)
        adapter.q(fastForwardAction)
    }

    /**
     * Skipped when `t()` is -1 or less. For example, `s()`=100000 and `t()`=120000 gives 130000,
     * which is clamped to 120000.
     */
    fun fastForward() {
        if (t() > -1) {
            var newPosition = s() + SEEK_INTERVAL_MS
            newPosition = if (newPosition > t()) t() else newPosition
            v().m(newPosition)
        }
    }

    /**
     * No `t()` check here; for example, `s()`=10000 gives -20000, which is clamped to 0.
     */
    fun rewind() {
        var newPosition = s() - SEEK_INTERVAL_MS
        newPosition = if (newPosition < 0) 0 else newPosition
        v().m(newPosition)
    }

    @Override
    override fun k(action: b_2) {
        // Actions not matched by identity go to `super.k` unchanged.
        if (shouldDispatchAction(action)) {
            dispatchAction(action)
        } else super.k(action)
    }

    private fun shouldDispatchAction(action: b_2): Boolean {
        return action === rewindAction || action === fastForwardAction || action === thumbsUpAction || action === playPauseAction || action === highQualityAction
    }

    private fun dispatchAction(action: b_2) {
        // Rewind and fast-forward are matched first. The other intercepted actions reach the third
        // branch only if they are `j1_2.b_2`; otherwise nothing happens.
        when (action) {
            rewindAction -> rewind()
            fastForwardAction -> fastForward()
            is j1_2.b_2 -> {
                action.m()
                val adapter = r().m() as d_2
                removeActionFromAdapter(action, adapter)
            }
        }
    }

    /**
     * Removes one item, and only when `t` finds the action (index 0 or more); otherwise the
     * adapter is left as it is.
     */
    private fun removeActionFromAdapter(action: j1_2.b_2, adapter: d_2?) {
        if (adapter != null) {
            val index = adapter.t(action)
            if (index >= 0) {
                adapter.u(index, 1)
            }
        }
    }
}
