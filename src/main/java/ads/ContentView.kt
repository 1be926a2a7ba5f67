/*
 * Declares a contract for content that can be loaded and shown.
 */
package ads

interface ContentView {
    fun load()
    fun show()
}
