/*
 * Stand-in for androidx.camera (CameraX), which the registry reached here does not serve. The camera is a
 * device: no camera is ever available here, so the provider binds nothing and no frame ever arrives.
 * Only the members that the scan code calls.
 */
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
