/*
 * Runs a Runnable at most once: either after a 1500 ms delay posted to the handler, or right away
 * through handleNow, whichever comes first. The shared handled flag makes the later path do
 * nothing.
 */
package com.netease.gl.ui.helper;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DelayHandleIntentHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Handler handler;
    private Runnable runnable;
    /**
     * Once true it stays true, so each instance runs its runnable at most once.
     */
    private boolean handled = false;

    public DelayHandleIntentHelper(@NonNull Handler handler, @NonNull Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    /**
     * Each call posts another delayed task; extra tasks find handled already set and return.
     */
    public void startDelay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135043, new Class[0],
                Void.TYPE).isSupported || handler == null || this.runnable == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135045, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (handled) {
                        return;
                    }

                    // Set before running, so a runnable that throws still counts as handled and is
                    // not retried.
                    handled = true;

                    if (runnable != null) {
                        runnable.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    public void handleNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (handled) {
                return;
            }
            // Same guard as the delayed path; a delayed task that fires after this call does
            // nothing.
            handled = true;
            if (runnable != null) {
                runnable.run();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isHandled() {
        return handled;
    }
}
