/*
 * An immutable value pairing a tagId with a refId, and data-class equality compares both.
 */
package app.download.store

data class TagRef(val tagId: Int, val refId: Int)
