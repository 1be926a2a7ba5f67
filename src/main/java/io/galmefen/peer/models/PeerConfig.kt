/*
 * Holds six string settings read from JSON, all of them required. It builds endpoint URLs by
 * appending a namespace to either base URL.
 */
package io.galmefen.peer.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeerConfig(
    @Json(name = "clientID")
    val clientId: String,

    @Json(name = "connManagerURL")
    val connManagerUrl: String,

    @Json(name = "contract")
    val contract: String,

    @Json(name = "peerNsp")
    val peerNsp: String,

    @Json(name = "tcpNsp")
    val tcpNsp: String,

    @Json(name = "tunnelingURL")
    val tunnelingUrl: String
) {
    /**
     * to get connect manager endpoint plus nsp
     */
    fun connManagerUrlFor(nsp: String): String {
        // This is plain concatenation with no separator: base "a" plus nsp "/b" gives "a/b", so
        // any slash must already be in one of the two parts.
        return connManagerUrl + nsp
    }

    fun tunnelingUrlFor(nsp: String): String {
        return tunnelingUrl + nsp
    }
}
