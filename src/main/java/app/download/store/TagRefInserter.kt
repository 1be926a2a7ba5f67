/*
 * Subclasses supply the lookup and the insert, and addIfAbsent calls insertRef only when findRefId
 * returns -1.
 */
package app.download.store

abstract class TagRefInserter {
    abstract fun findRefId(ref: TagRef): Long
    abstract fun insertRef(ref: TagRef)
    open fun addIfAbsent(ref: TagRef) {
        val refId = findRefId(ref)
        if (refId == -1L) {
            insertRef(ref)
        }
    }

}
