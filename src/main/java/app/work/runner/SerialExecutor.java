/*
 * Runs submitted Runnables one at a time, in submission order, on a backing Executor. execute
 * wraps each command in a Task and queues it, and it starts the head only when no task is active.
 * When a Task ends, even by throwing, its finally block schedules the next one under the shared
 * lock.
 */
package app.work.runner;

import app.work.executor.TaskExecutor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements TaskExecutor
{
    /**
     * This lock is shared with Task, so queueing and hand-off never interleave.
     */
    final Object lock;

    private final ArrayDeque<SerialExecutor.Task> tasks;

    private final Executor executor;

    private Runnable activeTask;

    public SerialExecutor(Executor executor)
    {
        this.executor = executor;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    @Override
    public boolean hasPendingTasks()
    {
        synchronized (this.lock)
        {
            // A running task has already been polled out of the queue, so this reports only tasks
            // still waiting.
            return !this.tasks.isEmpty();
        }
    }

    /**
     * The caller must hold the lock. On an empty queue, activeTask becomes null, which lets the
     * next execute start work at once.
     */
    void scheduleNext()
    {
        Runnable runnable = tasks.poll();
        this.activeTask = runnable;
        if (runnable != null)
        {
            this.executor.execute(runnable);
        }

    }

    @Override
    public void execute(final Runnable runnable)
    {
        synchronized (this.lock)
        {
            this.tasks.add(new SerialExecutor.Task(this, runnable));
            if (this.activeTask == null)
            {
                this.scheduleNext();
            }

        }
    }

    static class Task implements Runnable
    {
        final SerialExecutor serialExecutor;

        final Runnable runnable;

        Task(SerialExecutor executor, Runnable command)
        {
            this.serialExecutor = executor;
            this.runnable = command;
        }

        @Override
        public void run()
        {
            try
            {
                this.runnable.run();
            }
            finally
            {
                // Hand the next queued task to the executor once this one is done.
                synchronized (this.serialExecutor.lock)
                {
                    this.serialExecutor.scheduleNext();
                }
            }

        }
    }
}
