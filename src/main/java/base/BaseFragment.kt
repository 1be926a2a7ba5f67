package base

import androidx.fragment.app.Fragment

/** The base of the app's section screens. */
abstract class BaseFragment : Fragment() {
    /** Called when the section's tab is tapped again while it is shown. */
    open fun onReselected() {}
}
