/*
 * Pairs a nullable TcpData under the JSON key "data" with a required "connectionID" string.
 */
package io.galmefen.peer.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnParams(
    @Json(name = "data")
    val data: TcpData?,

    @Json(name = "connectionID")
    val id: String
)
