/*
 * Provides one shared ICompressVideoUtils instance. Unless a Robust patch takes the call, its
 * compressVideo reports success without reading its arguments or writing the output video.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.serviceshortvideo.util.ICompressVideoUtils;

public class CompressVideoUtils implements ICompressVideoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile CompressVideoUtils instance;

    private CompressVideoUtils() {
    }

    /**
     * The whole body runs under the class lock, so the inner synchronized block re-enters a lock
     * the thread already holds. The patch check runs first, so a supported patch supplies the
     * instance and the field is not touched.
     */
    public static CompressVideoUtils getInstance() {
        synchronized (CompressVideoUtils.class) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 122107, new Class[0], CompressVideoUtils.class);
            if (proxy.isSupported) {
                return (CompressVideoUtils) proxy.result;
            }
            if (instance == null) {
                synchronized (CompressVideoUtils.class) {
                    if (instance == null) {
                        instance = new CompressVideoUtils();
                    }
                }
            }
            return instance;
        }
    }

    @WorkerThread
    @Override
    public boolean compressVideo(Context context, YixinImage outVideoFile) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, outVideoFile}, this, changeQuickRedirect, false, 122108, new Class[]{Context.class, YixinImage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return true;
    }
}
