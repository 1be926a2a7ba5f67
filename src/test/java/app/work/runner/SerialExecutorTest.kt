/*
 * Checks that SerialExecutor runs its tasks one at a time on a four-thread pool, in the order they
 * were submitted, and keeps going after a task throws. The first task waits on gate so the other
 * tasks queue behind it, which makes hasPendingTasks true before the gate opens. The last task
 * counts down done once the tasks before it have run.
 */
package app.work.runner

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SerialExecutorTest {

    @Test
    fun runsTasksOneAtATimeInOrderEvenAfterAFailure() {
        val pool = Executors.newFixedThreadPool(4)
        val serial = SerialExecutor(pool)
        val order = Collections.synchronizedList(mutableListOf<Int>())
        val done = CountDownLatch(1)
        val gate = CountDownLatch(1)
        serial.execute { gate.await(); order.add(0) }
        for (i in 1..20) serial.execute {
            order.add(i)
            if (i == 5) throw IllegalStateException("task fails")
        }
        serial.execute { done.countDown() }
        assertTrue(serial.hasPendingTasks())
        gate.countDown()
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals((0..20).toList(), order)
        assertFalse(serial.hasPendingTasks())
        pool.shutdown()
    }
}
