/*
 * Stand-in for androidx.camera (CameraX), which the registry reached here does not serve. The camera is a
 * device: no camera is ever available here, so the provider binds nothing and no frame ever arrives.
 * Only the members that the scan code calls.
 */
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class CameraXExecutors {
    private static final Executor IO = Executors.newCachedThreadPool();

    private CameraXExecutors() {
    }

    public static Executor ioExecutor() {
        return IO;
    }
}
