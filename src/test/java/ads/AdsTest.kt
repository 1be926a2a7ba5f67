package ads

import app.ui.player.NameProvider
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress

class AdsTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("subscriptions.url")
    }

    @Test
    fun nameProviderGivesTheBannerId() {
        assertEquals(AdUnitIds.getBannerAdUnitIdR(), NameProvider().adUnitId())
    }

    @Test
    fun subscriptionCheckAsksTheServerAndRefusesWhatItCannotRead() {
        val queries = mutableListOf<String?>()
        var reply = """{"isVerified":false,"isActive":false}"""
        server.createContext("/checkSub") { ex ->
            queries.add(ex.requestURI.rawQuery)
            val body = reply.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("subscriptions.url", "http://127.0.0.1:${server.address.port}")

        val unpaid = SubscriptionChecker.VerifyStatus(false, false)
        assertEquals(unpaid, runBlocking { SubscriptionChecker.fetchVerifyStatus("a b&c") })
        assertEquals(listOf<String?>("token=a+b%26c"), queries)
        reply = """{"isActive":true}"""
        assertEquals(unpaid, runBlocking { SubscriptionChecker.fetchVerifyStatus("t") })
        server.stop(0)
        assertEquals(unpaid, runBlocking { SubscriptionChecker.fetchVerifyStatus("t") })
    }
}
