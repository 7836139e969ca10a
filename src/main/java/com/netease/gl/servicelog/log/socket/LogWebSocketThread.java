/*
 * Provides one lazily created HandlerThread for the log WebSocket, and LogWebSocketHandler runs on
 * its looper.
 */
package com.netease.gl.servicelog.log.socket;

import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class LogWebSocketThread extends HandlerThread {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static LogWebSocketThread sThread;

    private LogWebSocketThread(String name) {
        super(name);
    }

    public static LogWebSocketThread getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115487, new Class[0], LogWebSocketThread.class);
        if (result.isSupported) {
            return (LogWebSocketThread) result.result;
        }
        // Double-checked locking: the outer test skips the lock once the thread exists, and the
        // inner test keeps two racing callers from each creating and starting a thread.
        if (sThread == null) {
            synchronized (LogWebSocketThread.class) {
                if (sThread == null) {
                    sThread = new LogWebSocketThread(Util.d(""));
                    sThread.start();
                }
            }
        }
        return sThread;
    }
}
