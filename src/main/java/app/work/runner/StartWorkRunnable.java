/*
 * Wraps one call that asks the WorkManager processor to start the work named by the token, with
 * its runtime extras, so the call can be posted to an executor.
 */
package app.work.runner;

import androidx.work.WorkerParameters;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;

/**
 * Used to start work.
 */
public class StartWorkRunnable implements Runnable
{

    private WorkManagerImpl workManagerImpl;

    private StartStopToken token;

    private WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(WorkManagerImpl workManagerImpl, StartStopToken token,
            WorkerParameters.RuntimeExtras runtimeExtras)
    {
        this.workManagerImpl = workManagerImpl;
        this.token = token;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run()
    {
        // The boolean returned by startWork is dropped here.
        workManagerImpl.getProcessor().startWork(token, runtimeExtras);
    }
}
