/*
 * Acknowledges one job stop to an IJobCallback exactly once: either when complete is called, or
 * when a one-second timeout fires. armTimeout schedules this object on a shared daemon thread.
 * complete marks it done under the lock, cancels any pending timeout, and then calls
 * acknowledgeStopMessage outside the lock. run is the timeout path and always asks for a
 * reschedule. matches lets callers find the request for a given job id and callback binder.
 */
package com.elrozo.virtual.client.stub;

import android.app.job.IJobCallback;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.elrozo.virtual.helper.utils.VLog;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class JobStopRequest extends Binder implements Runnable {
    static final String EXTRA = "_VA_|_job_stop_request_";
    static final long TIMEOUT_MILLIS = 1_000L;

    /**
     * Holder class, so the single-thread executor is built only on first use; remove-on-cancel
     * drops cancelled timeouts from its queue.
     */
    private static class Timer {
        static final ScheduledThreadPoolExecutor EXECUTOR = create();

        private static ScheduledThreadPoolExecutor create() {
            ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, runnable -> {
                Thread thread = new Thread(runnable, "va-job-stop-timeout");
                thread.setDaemon(true);
                return thread;
            });
            executor.setRemoveOnCancelPolicy(true);
            return executor;
        }
    }

    private final int jobId;
    private final IJobCallback callback;
    private ScheduledFuture<?> timeout;
    /**
     * Guarded by this; once true, armTimeout and complete have no effect.
     */
    private boolean completed;

    JobStopRequest(int jobId, IJobCallback callback) {
        this.jobId = jobId;
        this.callback = callback;
    }

    /**
     * Repeated calls do not stack timers, and no timer is armed after completion.
     */
    synchronized void armTimeout() {
        if (!completed && timeout == null) {
            timeout = Timer.EXECUTOR.schedule(this, TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Only the first call returns true. It still returns true if the remote acknowledgement
     * throws, because the request counts as finished either way.
     */
    boolean complete(boolean reschedule) {
        synchronized (this) {
            if (completed) {
                return false;
            }
            completed = true;
            if (timeout != null) {
                // cancel(false) does not interrupt a run already in progress; that run's complete
                // call then returns false and logs nothing.
                timeout.cancel(false);
                timeout = null;
            }
        }
        try {
            callback.acknowledgeStopMessage(jobId, reschedule);
            return true;
        } catch (RemoteException | RuntimeException e) {
            VLog.e("JobStopRequest", e);
            return true;
        }
    }

    /**
     * A null callback never matches.
     */
    boolean matches(int candidateJobId, IBinder callbackBinder) {
        return jobId == candidateJobId
                && callback != null
                && callback.asBinder().equals(callbackBinder);
    }

    @Override
    public void run() {
        if (complete(true)) {
            VLog.w("JobStopRequest", "Job %d stop callback timed out; reschedule", jobId);
        }
    }
}
