/*
 * Provides one lazily created HandlerThread for the chat socket, started on creation and shared
 * through getInstance, plus a check method that tries to start it again if it is not alive.
 */
package com.netease.gl.coreim.socket;

import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class GlChatSocketThread extends HandlerThread {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created under the class lock with double-checked null tests, so concurrent first callers get
     * the same started thread.
     */
    private static GlChatSocketThread sThread;

    public GlChatSocketThread(String name) {
        super(name);
    }

    public static GlChatSocketThread getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 72295, new Class[0], GlChatSocketThread.class);
        if (result.isSupported) {
            return (GlChatSocketThread) result.result;
        }
        if (sThread == null) {
            synchronized (GlChatSocketThread.class) {
                if (sThread == null) {
                    sThread = new GlChatSocketThread(Util.d(""));
                    sThread.start();
                }
            }
        }
        return sThread;
    }

    public void check() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getInstance both creates and starts the thread, so this branch only matters when sThread
        // was never created.
        if (sThread == null) {
            getInstance();
        }
        try {
            // A finished Java thread cannot be started again: start() then throws
            // IllegalThreadStateException, which is caught and printed here, leaving the dead
            // thread in place.
            if (sThread != null && !sThread.isAlive()) {
                sThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
