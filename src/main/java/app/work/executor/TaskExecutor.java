package app.work.executor;

import java.util.concurrent.Executor;

/**
 * An executor that can tell whether tasks wait in it.
 */
public interface TaskExecutor extends Executor
{
    boolean hasPendingTasks();
}
