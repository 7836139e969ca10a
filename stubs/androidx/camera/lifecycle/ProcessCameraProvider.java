/*
 * Stand-in for androidx.camera (CameraX), which the registry reached here does not serve. The camera is a
 * device: no camera is ever available here, so the provider binds nothing and no frame ever arrives.
 * Only the members that the scan code calls.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /** No camera resolves for the selector here, as on a device without one. */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        throw new IllegalArgumentException("No available camera can be found");
    }

    public void unbindAll() {
    }
}
