/*
 * Stand-in for the shrunk build's scheduler holder (package scheduling; not served by Maven Central):
 * get() gives one shared executor that runs tasks after a delay on a background thread.
 */
package scheduling;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class Schedulers {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    private Schedulers() {
    }

    public static ScheduledExecutorService get() {
        return EXECUTOR;
    }
}
