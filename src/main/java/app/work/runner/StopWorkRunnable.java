/*
 * Asks the WorkManager processor to stop the work named by the token. It then logs the work spec
 * id and the outcome at debug level.
 */
package app.work.runner;

import androidx.work.Logger;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;

/**
 * Used to stop work.
 */
public class StopWorkRunnable implements Runnable
{
    private static final String TAG = Logger.tagWithPrefix("StopWorkRunnable");

    private final WorkManagerImpl workManagerImpl;

    private final StartStopToken token;

    private final boolean stopForeground;

    public StopWorkRunnable(WorkManagerImpl workManagerImpl, StartStopToken token,
            boolean stopForeground)
    {
        this.workManagerImpl = workManagerImpl;
        this.token = token;
        this.stopForeground = stopForeground;
    }

    @Override
    public void run()
    {
        boolean isStopped;
        // When stopForeground is true, stopForegroundWork is called instead of stopWork. Either
        // call returns a boolean that is used only in the log line below.
        if (stopForeground)
        {
            isStopped = workManagerImpl.getProcessor().stopForegroundWork(token);
        }
        else
        {
            isStopped = workManagerImpl.getProcessor().stopWork(token);
        }
        Logger.get().debug(TAG,
            "StopWorkRunnable for " + token.getId().getWorkSpecId() + "; Processor.stopWork = " + isStopped);
    }
}
