package knf.kuma.videoservers

import java.io.Closeable

/** Holds the video server that a chapter is played from; the screen that is left releases it. */
object VideoServerHandler {
    var current: Closeable? = null

    fun release() {
        current?.close()
        current = null
    }
}
