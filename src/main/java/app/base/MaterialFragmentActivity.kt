/*
 * Hosts a single fragment beneath a toolbar: onCreate sets the current theme, applies the shared
 * UI defaults, inflates the material layout and turns its toolbar into the action bar, titled from
 * getToolbarTitle. The toolbar's navigation button acts as Back. Subclasses supply only the
 * fragment and the title.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.docs.ThemeManager
import app.docs.applyUiDefaults
import knf.kuma.tv.R

abstract class MaterialFragmentActivity : AppCompatActivity() {

    protected abstract fun createFragment(): Fragment
    private fun getLayoutId(): Int {
        return R.layout.activity_fragment_material
    }

    abstract fun getToolbarTitle(): String

    private fun onNavigationClick(activity: MaterialFragmentActivity, view: View) {
        activity.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so that the inflated views
        // pick it up.
        setTheme(ThemeManager.currentTheme())
        super.onCreate(savedInstanceState)
        applyUiDefaults(this)
        setContentView(getLayoutId())

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener { view -> onNavigationClick(this, view) }

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setTitle(getToolbarTitle())
        }

        val fm = supportFragmentManager
        var fragment = fm.findFragmentById(R.id.fragment_container)
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is added only when none exists; otherwise a duplicate would be stacked.
        if (fragment == null) {
            fragment = createFragment()
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit()
        }
    }
}
