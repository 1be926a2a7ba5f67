package connection;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Background tasks of the discovery and connection code, on daemon threads: execute and run on a
 * cached pool, submit one at a time in order. The name goes to the thread that runs the task. A
 * scheduled task repeats until it throws.
 */
public class TaskRunner {
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });

    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "TaskRunner_timer");
        t.setDaemon(true);
        return t;
    });

    private static final ExecutorService serial = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "TaskRunner_serial");
        t.setDaemon(true);
        return t;
    });

    /**
     * Runs the task after every task submitted before it, one at a time.
     */
    public static Future<?> submit(String name, Runnable task) {
        return serial.submit(named(name, task));
    }

    public static Future<?> execute(String name, Runnable task) {
        return pool.submit(named(name, task));
    }

    public static Future<?> run(String name, Runnable task) {
        return execute(name, task);
    }

    private static Runnable named(final String name, final Runnable task) {
        return () -> {
            Thread.currentThread().setName(name);
            try {
                task.run();
            } catch (RuntimeException e) {
                Log2.error("TaskRunner", "Task " + name + " failed", e);
            }
        };
    }

    public static ScheduledFuture<?> schedule(String name, Runnable task, long delayMillis, long periodMillis) {
        return timer.scheduleAtFixedRate(task, delayMillis, periodMillis, TimeUnit.MILLISECONDS);
    }
}
