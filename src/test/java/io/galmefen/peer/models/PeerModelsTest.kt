/*
 * Checks that Moshi adapters, built with no extra factories, round-trip PeerConfig and ConnParams
 * through JSON, accept a null port, and reject a missing or null required field.
 */
package io.galmefen.peer.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PeerModelsTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun adaptersRoundTripTheModels() {
        val config = PeerConfig("c1", "http://127.0.0.1:1/", "k", "peer", "tcp", "http://127.0.0.1:2/")
        val configAdapter = moshi.adapter(PeerConfig::class.java)
        assertEquals(config, configAdapter.fromJson(configAdapter.toJson(config)))

        val params = moshi.adapter(ConnParams::class.java)
        // "extra" is no field of ConnParams and is skipped on reading. The port is null both in
        // the JSON and in the expected TcpData.
        val json = """{"extra":1,"data":{"host":"127.0.0.1","port":null},"connectionID":"id9"}"""
        val parsed = params.fromJson(json)!!
        assertEquals(ConnParams(TcpData("127.0.0.1", null), "id9"), parsed)
        assertEquals(parsed, params.fromJson(params.toJson(parsed)))
    }

    @Test
    fun requiredFieldsMissingOrNullFail() {
        val params = moshi.adapter(ConnParams::class.java)
        // Each JSON lacks one of data and connectionID and sets the other to null, and both cases
        // throw.
        assertThrows(JsonDataException::class.java) { params.fromJson("""{"data":null}""") }
        assertThrows(JsonDataException::class.java) { params.fromJson("""{"connectionID":null}""") }
    }
}
