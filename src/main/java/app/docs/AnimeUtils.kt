package app.docs

import knf.kuma.pojos.QueueObject
import knf.kuma.pojos.SeeingObject

object AnimeUtils {
    /** An anime's cover on the site that AppSettings.siteUrl names. */
    fun coverUrl(aid: String?) = "${AppSettings.siteUrl}/covers/$aid.jpg"
}

/** SeeingObject.state of an anime being watched; the other states stay out of the seeing grid. */
private const val WATCHING = 1

/** The animes of [list] that are being watched, in its order. */
fun filterSeeing(list: List<Any>): List<SeeingObject> =
    list.filterIsInstance<SeeingObject>().filter { it.state == WATCHING }

/**
 * One entry per anime, its first in the list, with [QueueObject.count] set to the anime's number
 * of entries. Entries whose chapter is missing are kept together as one.
 */
fun List<Any>.transform(): List<QueueObject> =
    filterIsInstance<QueueObject>().groupBy { it.chapter?.aid }.values.map { entries ->
        entries[0].also { it.count = entries.size }
    }
