/*
 * Writes error messages to the Android log under the tag App.
 */
package app.logging

import android.util.Log

object Logger {
    fun error(message: String) {
        Log.e("App", message)
    }
}
