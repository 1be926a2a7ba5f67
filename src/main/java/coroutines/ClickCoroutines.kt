package coroutines

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Each click runs [block] in a coroutine of the view's lifecycle, on the main thread. */
fun View.setOnClickCoroutine(block: suspend CoroutineScope.() -> Unit) =
    setOnClickListener { findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = block) }
