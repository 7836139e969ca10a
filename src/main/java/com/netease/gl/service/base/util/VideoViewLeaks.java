/*
 * Detaches a SurfaceView from its holder callbacks and frees its surface, ignoring any failure. It
 * reads the registered callbacks through reflection and removes each one from the holder. It then
 * releases the holder's surface in a separate step.
 */
package com.netease.gl.service.base.util;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

import java.lang.reflect.Method;

/**
 * Removes the holder callbacks of a SurfaceView and releases its surface.
 */
public class VideoViewLeaks {
    static public void fixLeak(SurfaceView surfaceView) {
        if (surfaceView == null) return;
        SurfaceHolder sh = surfaceView.getHolder();
        if (sh != null) {
            try {
                // reads the registered callbacks through a hidden SurfaceView method
                Method method = SurfaceView.class.getDeclaredMethod(Util.d(""));
                // The flag is saved here and set back after invoke, so the reflected method ends
                // with its earlier accessibility.
                boolean accessible = method.isAccessible();
                method.setAccessible(true);
                SurfaceHolder.Callback[] callbacks = (SurfaceHolder.Callback[]) method.invoke(surfaceView);
                method.setAccessible(accessible);
                if (callbacks != null) {
                    for (SurfaceHolder.Callback callback : callbacks) {
                        sh.removeCallback(callback);
                    }
                }
            } catch (Exception e) {
                // ignored
            }

            // This has its own try so the surface is still released when the callback lookup or
            // removal throws.
            try {
                if (sh.getSurface() != null) {
                    sh.getSurface().release();
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }
}
