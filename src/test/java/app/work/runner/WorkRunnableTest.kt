/*
 * Checks StartWorkRunnable and StopWorkRunnable against a WorkManager that runs on a cached thread
 * pool. The request needs the device to be charging, so the scheduler leaves it alone and only the
 * runnables start and stop it, through a StartStopToken for generation 0 of that request.
 * WorkManager creates WaitingWorker itself, so the test observes it only through the companion's
 * started and stopped latches.
 */
package app.work.runner

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WorkRunnableTest {

    class WaitingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            started.countDown()
            // Polls isStopped every 5 ms and reaches the stopped latch only after StopWorkRunnable
            // has stopped the work.
            while (!isStopped) Thread.sleep(5)
            stopped.countDown()
            return Result.success()
        }
    }

    companion object {
        val started = CountDownLatch(1)
        val stopped = CountDownLatch(1)
    }

    @Test
    fun startsAndStopsEnqueuedWork() {
        val context = RuntimeEnvironment.getApplication()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newCachedThreadPool()).build())
        val manager = WorkManagerImpl.getInstance(context)
        // work that waits for charging: only the runnable starts it
        val request = OneTimeWorkRequest.Builder(WaitingWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiresCharging(true).build()).build()
        // Waits up to 5 s for the enqueue to finish, so the runnables find the work when they look
        // it up.
        manager.enqueue(request).result.get(5, TimeUnit.SECONDS)
        val token = StartStopToken(WorkGenerationalId(request.stringId, 0))

        // Each runnable runs on its own thread and is joined before the test waits for the worker.
        thread { StartWorkRunnable(manager, token, null).run() }.join()
        assertTrue(awaitIdling(started))
        thread { StopWorkRunnable(manager, token, false).run() }.join()
        assertTrue(awaitIdling(stopped))
    }

    // the worker is started from the main looper
    private fun awaitIdling(latch: CountDownLatch): Boolean {
        // Up to 500 rounds, each idling the main looper once and waiting 10 ms on the latch, which
        // gives about 5 s in total.
        for (i in 1..500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (latch.await(10, TimeUnit.MILLISECONDS)) return true
        }
        return false
    }
}
