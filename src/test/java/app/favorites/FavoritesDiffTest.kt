/*
 * Tests FavoritesDiff by giving it old and new lists and then asking update about a single item.
 * The item is either reported as a move with its old and new index, or the change is flagged as
 * whole. The cases are: a moved item, an item in neither list, an item added to a longer list, and
 * an item that replaces another at the same length.
 */
package app.favorites

import knf.kuma.pojos.FavoriteHeader
import knf.kuma.pojos.FavoriteObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FavoritesDiffTest {
    @Test
    fun reportsASingleMoveElseAWholeChange() {
        val (a, b, c) = List(3) { FavoriteObject().apply { key = it; name = "Anime $it" } }
        val diff = FavoritesDiff()
        diff.setLists(listOf(a, b, c), listOf(b, c, a))
        // a moves from index 0 to index 2 with no other difference, so this is a single move.
        diff.update(a)
        assertFalse(diff.isChanged)
        assertEquals(0 to 2, diff.oldIndex to diff.newIndex)
        // A header is in neither list, so the change is reported as whole.
        diff.update(FavoriteHeader())
        assertTrue(diff.isChanged)
        diff.setLists(listOf(a, b), listOf(a, b, c))
        // The new list is one longer, so adding c counts as a whole change.
        diff.update(c)
        assertTrue(diff.isChanged)
        diff.setLists(listOf(a, b), listOf(c, b))
        // With both lists the same length, c replacing a gives no whole change, with old index -1
        // and new index 0.
        diff.update(c)
        assertFalse(diff.isChanged)
        assertEquals(-1 to 0, diff.oldIndex to diff.newIndex)
    }
}
