package async

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The receiver of a [doAsync] task, typed by the caller that started it. */
class AsyncContext<T> internal constructor()

/** Runs [task] on a background thread, the caller as its context's type. */
fun <T> T.doAsync(task: AsyncContext<T>.() -> Unit) {
    CoroutineScope(Dispatchers.IO).launch { AsyncContext<T>().task() }
}
