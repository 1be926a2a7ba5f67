package app.work.runner;

import androidx.work.WorkerParameters;

/**
 * Used to start work.
 */
public class StartWorkRunnable implements Runnable
{

    private androidx.work.impl.e0_2 workManagerImpl;

    private androidx.work.impl.v_2 token;

    private WorkerParameters.a_2 runtimeExtras;

    public StartWorkRunnable(androidx.work.impl.e0_2 workManagerImpl, androidx.work.impl.v_2 token,
            WorkerParameters.a_2 runtimeExtras)
    {
        this.workManagerImpl = workManagerImpl;
        this.token = token;
        this.runtimeExtras = runtimeExtras;
    }

    /**
     * Does nothing but forward the stored token and runtime extras in a single call, on whatever
     * thread runs this.
     */
    @Override
    public void run()
    {
        workManagerImpl.o().q(token, runtimeExtras);
    }
}
