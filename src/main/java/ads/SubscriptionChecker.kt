/*
 * Queries a remote endpoint for a token's verification and activity flags, running off the
 * caller's thread on the IO dispatcher, so callers must suspend.
 */
package ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder

object SubscriptionChecker {

    data class SubscriptionInfo(
        val token: String = "",
        val purchaseTime: Long = 0L
    )

    data class VerifyStatus(
        val isVerified: Boolean = false,
        val isActive: Boolean = false
    )

    suspend fun fetchVerifyStatus(
        token: String
    ): VerifyStatus = withContext(Dispatchers.IO) {
        return@withContext try {
            // Encoding keeps characters such as & or + in the token from breaking the query
            // string.
            val encodedToken = URLEncoder.encode(token, "UTF-8")
            val httpRes = URL("https://subscriptions.example/checkSub?token=$encodedToken").readText()
            val jsonObject = JSONObject(httpRes)
            // getBoolean throws if either key is missing or not boolean, which lands in the catch
            // below.
            val status = VerifyStatus(
                jsonObject.getBoolean("isVerified"),
                jsonObject.getBoolean("isActive")
            )
            status
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the subscription is treated as unverified and inactive
            VerifyStatus(false, false)
        }
    }
}
