package app.dialog

import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.DialogLifecycleObserver

/**
 * Shorthand for enabling activity-based lifecycle inside this dialog.
 *
 * @param lifecycleOwner An optional lifecycle this dialog should be dismissed with, defaulting to
 * the window context of this dialog. This must be a [LifecycleOwner].
 */
fun MaterialDialog.attachLifecycleObserver(
  lifecycleOwner: LifecycleOwner? = null
): MaterialDialog {
  // The observer is given dismiss as its callback. The dialog is returned for chaining.
  DialogLifecycleObserver(this::dismiss).run {
    // Without an explicit owner, the window context must be a LifecycleOwner, or this throws
    // IllegalStateException.
    val theOwner = lifecycleOwner ?: run {
      windowContext as? LifecycleOwner ?: throw IllegalStateException(
          "$windowContext is not a LifecycleOwner."
      )
    }
    theOwner.lifecycle.addObserver(this)
  }
  return this
}
