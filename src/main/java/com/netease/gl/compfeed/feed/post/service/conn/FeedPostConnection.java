/*
 * A ServiceConnection that keeps the PostBinder returned by the bound service and can run one
 * queued action as soon as the connection arrives. The binder field stays null until then. It is
 * cleared on disconnect, but not when the binding dies.
 */
package com.netease.gl.compfeed.feed.post.service.conn;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.post.service.binder.PostBinder;

public class FeedPostConnection implements ServiceConnection {

    public PostBinder binder;

    /**
     * Runs at most once, on the next successful connection, and is then cleared. A caller that
     * sets it after the connection has already arrived must check binder itself, because nothing
     * triggers it in that case.
     */
    public Runnable runAfterConnected;

    @Override
    public void onBindingDied(ComponentName name) {
        runAfterConnected = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 52915, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only an in-process PostBinder is accepted. Any other IBinder leaves binder unchanged and
        // keeps the queued action pending.
        if (service instanceof PostBinder) {
            binder = (PostBinder) service;
            if (runAfterConnected != null) {
                runAfterConnected.run();
                runAfterConnected = null;
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
        runAfterConnected = null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
