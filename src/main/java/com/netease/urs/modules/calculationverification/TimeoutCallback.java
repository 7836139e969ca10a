package com.netease.urs.modules.calculationverification;

import androidx.annotation.Nullable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A wait for a solved puzzle that ends once: with the result that complete() hands in, or with
 * null when the timeout passes first.
 */
public abstract class TimeoutCallback {

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "CalculationTimeout");
        thread.setDaemon(true);
        return thread;
    });

    private final AtomicBoolean completed = new AtomicBoolean(false);
    private final ScheduledFuture<?> timeout;

    /**
     * @param timeoutMillis how long to wait; null, 0 or less waits without end
     */
    public TimeoutCallback(@Nullable Long timeoutMillis) {
        timeout = timeoutMillis != null && timeoutMillis > 0
                ? TIMER.schedule(() -> complete(null), timeoutMillis, TimeUnit.MILLISECONDS)
                : null;
    }

    /**
     * Ends the wait with the result; later calls do nothing.
     */
    public final void complete(@Nullable PuzzleResult result) {
        if (completed.compareAndSet(false, true)) {
            if (timeout != null) {
                timeout.cancel(false);
            }
            onComplete(result);
        }
    }

    public boolean isCompleted() {
        return completed.get();
    }

    protected abstract void onComplete(@Nullable PuzzleResult result);
}
