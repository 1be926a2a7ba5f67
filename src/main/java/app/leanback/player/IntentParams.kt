/*
 * Pulls the data URI, title, chapter and a header map out of an `Intent`.
 */
package app.leanback.player

import android.content.Intent
import android.net.Uri

class IntentParams(intent: Intent) {
    val uri: Uri = Uri.parse(intent.dataString)
    val title = intent.getStringExtra("title")
    val chapter = intent.getStringExtra("chapter")

    /**
     * A flat list `[k1, v1, k2, v2]` becomes `{k1=v1, k2=v2}`; a missing or empty list gives null.
     */
    val headers = intent.getStringArrayListExtra("headers")
        ?.chunked(2)
        ?.associate { it[0] to it[1] }
        ?.takeIf { it.isNotEmpty() }
}
