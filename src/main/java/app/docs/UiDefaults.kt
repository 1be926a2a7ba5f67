package app.docs

import android.app.Activity
import android.view.WindowManager

/** Window defaults of every screen, set before its layout: no keyboard on start, and the layout resizes for it. */
fun applyUiDefaults(activity: Activity) {
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
