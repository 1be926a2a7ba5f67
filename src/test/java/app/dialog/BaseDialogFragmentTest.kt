/*
 * Robolectric test showing a minimal BaseDialogFragment subclass inside a real FragmentActivity.
 * It checks that the layout is inflated, that initViews sees the inflated view, and that a dialog
 * marked not cancelable stays shown after back.
 */
package app.dialog

import android.os.Looper
import android.view.Window
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseDialogFragmentTest {

    /**
     * simple_list_item_1 is a bare TextView with id text1, so the content view must be that very
     * view. initViews copies contentView so the test can see that it was set before initViews ran.
     */
    class PlainDialog : BaseDialogFragment() {
        var initView: android.view.View? = null
        override fun isDialogCancelable() = false
        override fun getThemeResId() = android.R.style.Theme_DeviceDefault_Dialog
        override fun getLayoutResId() = android.R.layout.simple_list_item_1
        override fun initViews() { initView = contentView }
        /**
         * Empty, so the window keeps its theme defaults.
         */
        override fun configureWindow(window: Window?) {}
    }

    @Test
    fun showsTheLayoutSetsUpItsViewsAndBackDoesNotCancelIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PlainDialog()
        // showNow commits synchronously, so the dialog exists on the next line.
        dialog.showNow(activity.supportFragmentManager, "d")
        assertSame(activity, dialog.activity)
        assertSame(dialog.contentView, dialog.initView)
        assertSame(dialog.contentView, dialog.requireDialog().findViewById(android.R.id.text1))
        assertFalse(shadowOf(dialog.requireDialog()).isCancelableOnTouchOutside)
        dialog.requireDialog().onBackPressed()
        // Draining the main looper runs anything back may have posted, such as a dismiss, before
        // showing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog?.isShowing == true)
    }
}
