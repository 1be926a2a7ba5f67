package knf.kuma.custom

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's own screens. */
abstract class BaseActivity : AppCompatActivity()
