/*
 * A callable that uses the landscape flag and the isLandscape boolean resource to set or clear the
 * requested orientation. It changes nothing when the object reached through the adapter's fragment
 * is not an AppCompatActivity.
 */
package app.ui.player

import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity
import knf.kuma.tv.R

/**
 * Locks the screen orientation to the one of the current layout, or releases the lock.
 */
class OrientationLambda(
    private val landscape: Boolean,
    private val adapter: PlayerListAdapter
) : Function0<Unit> {
    override fun invoke() {
        if (landscape) {
            val activity = PlayerListAdapter.fragment(adapter).K() as? AppCompatActivity
            // A missing context or resources counts as false, so the lock falls back to portrait.
            val landscapeLayout = PlayerListAdapter.context(adapter)?.resources?.getBoolean(R.bool.isLandscape) == true
            // Sensor landscape still lets the device turn between both landscape sides.
            activity?.requestedOrientation = if (landscapeLayout) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            (PlayerListAdapter.fragment(adapter).K() as? AppCompatActivity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
