/*
 * Converts TcpData to and from a JSON object with the keys "host" and "port". Both fields are
 * optional, so reading never fails for a missing key or a null value. Writing always emits both
 * keys, using JSON null where a field is null.
 */
package io.galmefen.peer.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TcpDataJsonAdapter(moshi: Moshi) : JsonAdapter<TcpData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("host", "port")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "host")

  /**
   * javaObjectType asks for a boxed Integer adapter, which is what lets port hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "port")

  override fun fromJson(reader: JsonReader): TcpData? {
    var host: String? = null
    var port: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate key overwrites the earlier value, so the last occurrence wins.
        0 -> host = nullableStringAdapter.fromJson(reader)
        1 -> port = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are dropped together with their value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is checked here, so an empty object {} yields TcpData(null, null).
    return TcpData(
        host = host,
        port = port
    )
  }

  override fun toJson(writer: JsonWriter, value: TcpData?) {
    // A null TcpData can't be written directly; wrap the adapter with nullSafe() to write JSON
    // null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host")
    nullableStringAdapter.toJson(writer, value.host)
    writer.name("port")
    nullableIntAdapter.toJson(writer, value.port)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("TcpData").append(')')
  }
}
