/*
 * Subclasses supply the lookup and the insert, and addIfAbsent inserts a tag only when findTagId
 * returns -1.
 */
package app.download.store

abstract class TagInserter {
    abstract fun findTagId(tag: Tag): Long
    abstract fun insertTag(tag: Tag)
    open fun addIfAbsent(tag: Tag) {
        val tagId = findTagId(tag)
        if (tagId == -1L) {
            insertTag(tag)
        }
    }

}
