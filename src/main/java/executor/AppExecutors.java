package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared background executor (a pool) for work off the main thread. */
public final class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private AppExecutors() {
    }

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }
}
