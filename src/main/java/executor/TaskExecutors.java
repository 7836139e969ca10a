package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The speed test's threads: its work runs on a pool, its callbacks on the main thread. */
public final class TaskExecutors {
    private static final ExecutorService WORK = Executors.newCachedThreadPool();
    private static final Executor CALLBACK = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable task) {
            handler.post(task);
        }
    };

    private TaskExecutors() {
    }

    public static Executor getWorkExecutor() {
        return WORK;
    }

    public static Executor getCallbackExecutor() {
        return CALLBACK;
    }
}
