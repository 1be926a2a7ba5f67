/*
 * Converts PeerConfig to and from a JSON object with six string keys. Every field is non-null and
 * must be present. A key that is present with a null value fails while it is being read, and a key
 * that never appears fails only after the whole object has been consumed. On output, the fields
 * are written back in a fixed order under the same JSON names.
 */
package io.galmefen.peer.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PeerConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PeerConfig>() {
  /**
   * Each position here is the index that selectName returns, and it must line up with the branches
   * 0 to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientID", "connManagerURL",
      "contract", "peerNsp", "tcpNsp", "tunnelingURL")

  /**
   * A single String adapter is shared by all six fields, because they all have the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "clientId")

  override fun fromJson(reader: JsonReader): PeerConfig? {
    var clientId: String? = null
    var connManagerUrl: String? = null
    var contract: String? = null
    var peerNsp: String? = null
    var tcpNsp: String? = null
    var tunnelingUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch rejects an explicit JSON null straight away, so a later missing-property
        // check can only mean the key was absent.
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientID", reader)

        1 -> connManagerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connManagerUrl",
            "connManagerURL", reader)

        2 -> contract =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contract", "contract", reader)

        3 -> peerNsp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("peerNsp", "peerNsp", reader)

        4 -> tcpNsp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tcpNsp", "tcpNsp", reader)

        5 -> tunnelingUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tunnelingUrl",
            "tunnelingURL", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys outside the six known names are discarded with their values.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required-field checks, so those checks see a fully consumed
    // object.
    reader.endObject()
    // The fields are checked in declaration order, so when several keys are missing, the error
    // names the first one.
    return PeerConfig(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientID", reader),
        connManagerUrl = connManagerUrl ?: throw Util.missingProperty("connManagerUrl",
            "connManagerURL", reader),
        contract = contract ?: throw Util.missingProperty("contract", "contract", reader),
        peerNsp = peerNsp ?: throw Util.missingProperty("peerNsp", "peerNsp", reader),
        tcpNsp = tcpNsp ?: throw Util.missingProperty("tcpNsp", "tcpNsp", reader),
        tunnelingUrl = tunnelingUrl ?: throw Util.missingProperty("tunnelingUrl", "tunnelingURL", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PeerConfig?) {
    // Writing a null config is refused; use nullSafe() to allow JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always has all six keys, in declaration order.
    writer.beginObject()
    writer.name("clientID")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("connManagerURL")
    stringAdapter.toJson(writer, value.connManagerUrl)
    writer.name("contract")
    stringAdapter.toJson(writer, value.contract)
    writer.name("peerNsp")
    stringAdapter.toJson(writer, value.peerNsp)
    writer.name("tcpNsp")
    stringAdapter.toJson(writer, value.tcpNsp)
    writer.name("tunnelingURL")
    stringAdapter.toJson(writer, value.tunnelingUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("PeerConfig").append(')')
  }
}
