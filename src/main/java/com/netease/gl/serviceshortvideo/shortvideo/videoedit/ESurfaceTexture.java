/*
 * Wraps a SurfaceTexture built on a given GL texture name and exposes its external OES target,
 * transform matrix and frame updates to package code. It registers itself as the texture's frame
 * listener and relays each frame-available event to an optional listener set later, passing along
 * the wrapped SurfaceTexture. The non-trivial methods first offer the call to PatchProxy.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ESurfaceTexture implements SurfaceTexture.OnFrameAvailableListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SurfaceTexture surfaceTexture;
    private SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener;

    ESurfaceTexture(int textureName) {
        surfaceTexture = new SurfaceTexture(textureName);
        surfaceTexture.setOnFrameAvailableListener(this);
    }

    SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    int getTextureTarget() {
        // The target is fixed because a SurfaceTexture always fills an external OES texture, which
        // shaders must sample with samplerExternalOES.
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    /**
     * mtx must hold at least 16 floats. It receives the 4x4 matrix for the frame most recently
     * latched, so call it after updateTexImage.
     */
    void getTransformMatrix(float[] mtx) {
        if (PatchProxy.proxy(new Object[]{mtx}, this, changeQuickRedirect, false, 122331, new Class[]{float[].class}, Void.TYPE).isSupported) {
            return;
        }
        surfaceTexture.getTransformMatrix(mtx);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (PatchProxy.proxy(new Object[]{surfaceTexture}, this, changeQuickRedirect, false, 122332, new Class[]{SurfaceTexture.class}, Void.TYPE).isSupported) {
            return;
        }
        // Frame events that arrive before a listener is set are dropped.
        if (onFrameAvailableListener != null) {
            onFrameAvailableListener.onFrameAvailable(this.surfaceTexture);
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        surfaceTexture.release();
    }

    void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener) {
        this.onFrameAvailableListener = onFrameAvailableListener;
    }

    /**
     * Latches the newest frame into the texture; this must run on the thread whose GL context owns
     * the texture name.
     */
    void updateTexImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        surfaceTexture.updateTexImage();
    }
}
