package knf.kuma.recents

import androidx.fragment.app.Fragment
import app.base.MaterialFragmentActivity
import knf.kuma.tv.R

/** The launcher screen: the recents section under a toolbar with the app's name. */
class RecentsActivity : MaterialFragmentActivity() {
    override fun createFragment(): Fragment = RecentsFragment.create()

    override fun getToolbarTitle() = getString(R.string.app_name)
}
