/*
 * Unit tests of Tag hashing and of the add-if-absent inserters, with a map and a list standing in
 * for storage.
 */
package app.download.store

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TagTest {

    @Test
    fun hashIgnoresCaseAndOuterSpaceAndStaysPositive() {
        // Case and surrounding spaces make no difference: " Music " hashes as "music".
        assertEquals(Tag.computeHash("music"), Tag.computeHash(" Music "))
        // 2001 sample tags all hash within 0..0xfffffff, the range of 28 bits.
        assertTrue((0..2000).all { Tag.computeHash("tag$it") in 0..0xfffffff })
    }

    @Test
    fun insertersAddOnlyWhatIsAbsent() {
        val tags = mutableMapOf<Int, Long>()
        val inserter = object : TagInserter() {
            // Returns -1 when absent. insertTag stores the map's size as the id, so after the
            // duplicate is skipped the map holds 1→0 and 2→1.
            override fun findTagId(tag: Tag) = tags[tag.id] ?: -1L
            override fun insertTag(tag: Tag) { tags[tag.id] = tags.size.toLong() }
        }
        inserter.addIfAbsent(Tag(1, "a"))
        inserter.addIfAbsent(Tag(1, "a"))
        inserter.addIfAbsent(Tag(2, "b"))
        assertEquals(mapOf(1 to 0L, 2 to 1L), tags)

        val refs = mutableListOf<TagRef>()
        val refInserter = object : TagRefInserter() {
            // Returns 0 when present. The repeated TagRef(1, 2) is inserted once, and TagRef(2, 1)
            // counts as a different ref.
            override fun findRefId(ref: TagRef) = if (ref in refs) 0L else -1L
            override fun insertRef(ref: TagRef) { refs.add(ref) }
        }
        listOf(TagRef(1, 2), TagRef(1, 2), TagRef(2, 1)).forEach(refInserter::addIfAbsent)
        assertEquals(listOf(TagRef(1, 2), TagRef(2, 1)), refs)
    }
}
