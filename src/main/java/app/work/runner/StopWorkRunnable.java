package app.work.runner;

import logging.WorkLogger;

/**
 * Used to stop work.
 */
public class StopWorkRunnable implements Runnable
{
    private static final String TAG = WorkLogger.tag("StopWorkRunnable");

    private final androidx.work.impl.e0_2 workManagerImpl;

    private final androidx.work.impl.v_2 token;

    private final boolean stopForeground;

    public StopWorkRunnable(androidx.work.impl.e0_2 workManagerImpl, androidx.work.impl.v_2 token,
            boolean stopForeground)
    {
        this.workManagerImpl = workManagerImpl;
        this.token = token;
        this.stopForeground = stopForeground;
    }

    @Override
    public void run()
    {
        // stopForeground picks which of the two calls receives the token. The returned flag is
        // only logged; it is never returned or acted on.
        boolean isStopped;
        if (stopForeground)
        {
            isStopped = workManagerImpl.o().t(token);
        }
        else
        {
            isStopped = workManagerImpl.o().u(token);
        }
        WorkLogger.get().log(TAG,
            "StopWorkRunnable for " + token.a().b() + "; Processor.stopWork = " + isStopped);
    }
}
