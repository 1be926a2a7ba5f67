/*
 * Wraps the player object `player` as an `e_2` subclass. Queries for position, duration and
 * playing state, and commands to pause, play and seek, are forwarded to it. After `h` runs, the
 * private `listener` is registered with the player, and also with the host when the host is an
 * `f_2`. Player and surface events then turn into notifications on the object returned by `b()`. A
 * main-thread handler reruns `progressUpdater` every `updateIntervalMs` while `o(true)` is in
 * effect. `hasSurface` and `lastPlaying` are shared by `f()` and `updatePlayingState`, which
 * reports only changes of `f()`; `i()` undoes what `h` set up.
 */
package app.leanback.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import app.docs.getActivity
import app.messages.showMessage
import cb.d0_2
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.h2_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.x1_2
import t0.c_2
import t0.e_2
import t0.f_2
import z8.r_2

/**
 * `updateIntervalMs` is only read by `progressUpdater`, as the delay in milliseconds before it
 * posts itself again.
 */
class ExoPlayerAdapter(
        private val context: Context,
        private val player: k_2,
        updateIntervalMs: Int
) : e_2() {

    companion object {
        init {
            r_2.a("goog.exo.leanback")
        }
    }

    /**
     * Bound to the main looper, so `progressUpdater` always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val listener = PlayerEventListener()
    /**
     * Holds the last value of `f()` seen by `updatePlayingState`, so `h` on the callback fires
     * only on a change.
     */
    private var lastPlaying = false
    /**
     * Set by `setSurface` and cleared in `i()`; `f()` reads it only while `glueHost` is non-null.
     */
    private var hasSurface = false
    private var glueHost: f_2? = null

    override fun a(): Long {
        return player.X()
    }

    override fun c(): Long {
        // 1: idle state
        return if (player.e0() == 1) -1 else player.currentPosition
    }

    override fun d(): Long {
        val duration = player.duration
        // Unset duration is reported as -1
        return if (duration == -9223372036854775807L) -1 else duration
    }

    /**
     * True only when the state is neither 1 nor 4 and `player.H()` is true; for example, state 4
     * gives false whatever `H()` returns.
     */
    override fun e(): Boolean {
        val playbackState = player.e0()
        // 1: idle, 4: ended
        return (playbackState != 1
                && playbackState != 4
                && player.H())
    }

    /**
     * With no `glueHost`, only the player state counts. With one, a surface is also required, so
     * destroying the surface turns this false even though the player state is unchanged.
     */
    override fun f(): Boolean {
        return player.e0() != 1 && (glueHost == null || hasSurface)
    }

    /**
     * Only an `f_2` host is kept and given `listener`; other hosts are ignored but still lead to
     * `updateState` and player registration.
     */
    override fun h(host: c_2?) {
        if (host is f_2) {
            glueHost = host.also { it.a(listener) }
        }
        updateState()
        player.V(listener)
    }

    /**
     * Reverses `h`. Resetting `glueHost` and `hasSurface` first means the final
     * `updatePlayingState` sees `f()` depend on player state alone.
     */
    override fun i() {
        player.l(listener)
        glueHost?.a(null)
        glueHost = null
        hasSurface = false
        b().also {
            it.b(this@ExoPlayerAdapter, false)
            it.g(this@ExoPlayerAdapter)

            updatePlayingState(it)
        }
    }

    override fun j() {
        player.pause()
    }

    override fun k() {
        // Restart from the default position once playback has ended
        if (player.e0() == 4) {
            player.F(player.Z(), -9223372036854775807L)
        }
        player.k()
    }

    /**
     * Jumps directly to the given position.
     */
    override fun m(position: Long) {
        // Keeps `player.Z()` as the first argument and changes only the position; `k()` passes the
        // same first argument.
        player.F(player.Z(), position)
    }

    /**
     * Starts or stops the periodic position updates.
     */
    override fun o(enabled: Boolean) {
        // Removing first keeps at most one pending `progressUpdater`, so repeated `o(true)` calls
        // restart the cycle instead of stacking posts.
        handler.removeCallbacks(progressUpdater)
        if (enabled) {
            handler.post(progressUpdater)
        }
    }

    /**
     * Called from `h` and from `onPlayerStateChanged`. Only state 2 passes true to `it.b`; for
     * example, state 3 passes false and skips `it.f`.
     */
    fun updateState() {
        val state = player.e0()
        b().also {
            updatePlayingState(it)
            it.g(this)
            // 2: buffering, 4: ended
            it.b(this, state == 2)
            if (state == 4) {
                it.f(this)
            }
        }
    }

    fun setSurface(surface: Surface?) {
        // Set before `updatePlayingState`, so `f()` sees the new surface value.
        hasSurface = surface != null
        player.c(surface)
        b().also {
            updatePlayingState(it)
        }
    }

    /**
     * For example, if `lastPlaying` is false and `f()` is now true, the flag becomes true and `h`
     * is called once; later calls with the same value do nothing.
     */
    private fun updatePlayingState(callback: e_2.a_2) {
        val playing = f()
        if (lastPlaying != playing) {
            lastPlaying = playing
            callback.h(this)
        }
    }

    private inner class PlayerEventListener : x1_2.d_2, SurfaceHolder.Callback {
        override fun onRenderedFirstFrame() {
        }

        /**
         * Finishes the hosting activity (if any), shows a message, then reports the error code and
         * message through `b().e`.
         */
        override fun onPlayerError(error: PlaybackException) {
            context.getActivity()?.finish()
            "Error al reproducir".showMessage()
            b().e(this@ExoPlayerAdapter, error.errorCode, error.message)
        }

        /**
         * Both arguments are unused; `updateState` reads the state from the player again.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            b().g(this@ExoPlayerAdapter)
            updateState()
        }

        override fun onTimelineChanged(
                timeline: h2_2,
                reason: Int
        ) {
            b().also {
                it.d(this@ExoPlayerAdapter)
                it.c(this@ExoPlayerAdapter)
                it.a(this@ExoPlayerAdapter)
            }
        }

        override fun onVideoSizeChanged(videoSize: d0_2) {
            // Reports with a zero width or height are dropped.
            if (videoSize.width > 0 && videoSize.height > 0) {
                b().i(
                        this@ExoPlayerAdapter,
                        videoSize.width,
                        videoSize.height
                )
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {
            b().also {
                it.c(this@ExoPlayerAdapter)
                it.a(this@ExoPlayerAdapter)
            }
        }

        /**
         * Left empty; only surface creation and destruction change `hasSurface`.
         */
        override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
        ) {
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            setSurface(holder.surface)
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            setSurface(null)
        }
    }

    /**
     * Reposts itself after each run, so updates continue until `o` removes it.
     */
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            b().also {
                it.c(this@ExoPlayerAdapter)
                it.a(this@ExoPlayerAdapter)
            }
            handler.postDelayed(this, updateIntervalMs.toLong())
        }
    }
}
