package knf.kuma.queue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** An anime's queue, in its plainest form: it shows the anime it was opened with. */
class QueueActivityMaterial : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("aid") })
    }

    companion object {
        fun open(context: Context, aid: String) {
            context.startActivity(Intent(context, QueueActivityMaterial::class.java).putExtra("aid", aid))
        }
    }
}
