/*
 * Stand-in for androidx.camera (CameraX), which the registry reached here does not serve. The camera is a
 * device: no camera is ever available here, so the provider binds nothing and no frame ever arrives.
 * Only the members that the scan code calls.
 */
package androidx.camera.core;

import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getFormat();

    int getWidth();

    int getHeight();

    Rect getCropRect();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    Image getImage();

    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}
