/*
 * Creates and destroys the EGL contexts for a GLSurfaceView. It requests an OpenGL ES 2 context
 * that shares with no other context, and turns a failed destroy into a logged RuntimeException
 * that carries the EGL error code.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils;

import android.opengl.GLSurfaceView;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class EContextFactory implements GLSurfaceView.EGLContextFactory {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 12440;
    private static final String TAG = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int EGL_CLIENT_VERSION = 2;

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        if (PatchProxy.proxy(new Object[]{egl, display, context}, this, changeQuickRedirect, false, 122755, new Class[]{EGL10.class, EGLDisplay.class, EGLContext.class}, Void.TYPE).isSupported) {
            return;
        }
        // On failure the display and context are logged before the throw, and the error code is
        // read with eglGetError right after the failed call.
        if (!egl.eglDestroyContext(display, context)) {
            Log.e(Util.d(""), Util.d("") + display + Util.d("") + context);
            throw new RuntimeException(Util.d("") + egl.eglGetError());
        }
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{egl, display, config}, this, changeQuickRedirect, false, 122754, new Class[]{EGL10.class, EGLDisplay.class, EGLConfig.class}, EGLContext.class);
        if (result.isSupported) {
            return (EGLContext) result.result;
        }
        // The attribute list pairs 12440, the value held in EGL_CONTEXT_CLIENT_VERSION, with
        // version 2 and ends with EGL_NONE. EGL_NO_CONTEXT means no objects are shared. The
        // context is returned as EGL gives it, with no check here.
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{12440, 2, EGL10.EGL_NONE});
    }
}
