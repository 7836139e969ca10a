/*
 * Stand-in for androidx.camera (CameraX), which the registry reached here does not serve. The camera is a
 * device: no camera is ever available here, so the provider binds nothing and no frame ever arrives.
 * Only the members that the scan code calls.
 */
package androidx.camera.core;

public interface Camera {
    CameraInfo getCameraInfo();

    CameraControl getCameraControl();
}
