package knf.kuma.animeinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import knf.kuma.pojos.SeeingObject

/** An anime's screen, in its plainest form: it shows the anime it was opened with. */
class ActivityAnimeMaterial : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("title") })
    }

    companion object {
        fun open(activity: Activity, item: SeeingObject) {
            activity.startActivity(
                Intent(activity, ActivityAnimeMaterial::class.java).putExtra("aid", item.aid).putExtra("title", item.title)
            )
        }
    }
}
