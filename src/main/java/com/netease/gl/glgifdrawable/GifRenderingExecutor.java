/*
 * Shares one scheduled executor with a single core thread among all callers of getInstance, so its
 * tasks run one at a time. The instance is built when InstanceHolder is first initialized, which
 * the JVM does lazily and thread-safely on the first getInstance call. The constructor is private
 * and is called only by INSTANCE.
 */
package com.netease.gl.glgifdrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Single-thread executor for GIF rendering; tasks that cannot be accepted are discarded.
 */
public final class GifRenderingExecutor extends ScheduledThreadPoolExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GifRenderingExecutor() {
        // A core pool size of 1 gives one worker thread, so tasks never run in parallel.
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }

    static GifRenderingExecutor getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75357, new Class[0], GifRenderingExecutor.class);
        if (result.isSupported) {
            return (GifRenderingExecutor) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This field is initialized only when InstanceHolder is first touched, which delays
         * creating the thread until it is needed.
         */
        private static final GifRenderingExecutor INSTANCE = new GifRenderingExecutor();

        private InstanceHolder() {
        }
    }
}
