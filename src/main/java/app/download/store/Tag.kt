/*
 * Tag holds an id and a title, and computeHash trims and lowercases first, so " News " and "news"
 * get the same non-negative hash.
 */
package app.download.store

data class Tag(
    val id: Int,
    val title: String
) {

    companion object {
        fun computeHash(tag: String): Int {
            val hashCode = tag.trim().lowercase().hashCode()
            // keep only the low 28 bits
            return hashCode and 0xfffffff
        }
    }
}
