/*
 * Converts ConnParams to and from a JSON object with the keys "data" and "connectionID". The
 * nested object goes through a Moshi adapter for TcpData, and the id goes through a String
 * adapter. When reading, a missing id and a null id are reported as two different errors.
 */
package io.galmefen.peer.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnParamsJsonAdapter(moshi: Moshi) : JsonAdapter<ConnParams>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is "data" and 1 is
   * "connectionID".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "connectionID")

  private val nullableTcpDataAdapter: JsonAdapter<TcpData?> = moshi.adapter<TcpData?>(TcpData::class.java,
      emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): ConnParams? {
    var data: TcpData? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null and an absent key both leave data as null.
        0 -> data = nullableTcpDataAdapter.fromJson(reader)
        // A key that is present but null fails at once, and the error names both the Kotlin
        // property and the JSON key.
        1 -> id =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "connectionID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their whole value, so extra fields in the input
          // don't cause an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If id is still null here, the key never appeared, so it is reported as a missing property
    // rather than as an unexpected null.
    return ConnParams(
        data = data,
        id = id ?: throw Util.missingProperty("id", "connectionID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConnParams?) {
    // Only non-null values can be written; to write null, a caller must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // A null data is written as JSON null, so the "data" key always appears in the output.
    nullableTcpDataAdapter.toJson(writer, value.data)
    writer.name("connectionID")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ConnParams").append(')')
  }
}
