package es.talleza.multidisplaycast

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** Opened by the controls notification: shows the title and subtitle of the cast in progress. */
class ControlsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cast = CastManager.getInstance()
        setContentView(TextView(this).apply { text = "${cast.title}\n${cast.subtitle}" })
    }
}
