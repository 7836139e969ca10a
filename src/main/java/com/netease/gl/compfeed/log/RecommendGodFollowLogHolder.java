/*
 * Keeps one shared visit-location string behind a lazily created singleton, so separate callers
 * can record a value and read it back later. Callers obtain the instance through getInstance and
 * then read or overwrite the value with the getter and setter. The value stays null until
 * something sets it.
 */
package com.netease.gl.compfeed.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecommendGodFollowLogHolder {
    private static RecommendGodFollowLogHolder INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String visitLocation;

    public RecommendGodFollowLogHolder() {
    }

    public static RecommendGodFollowLogHolder getInstance() {
        // Robust hot-patch hook: when an installed redirect reports isSupported, its result is
        // returned instead of the body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 63271, new Class[0], RecommendGodFollowLogHolder.class);
        if (proxy.isSupported) {
            return (RecommendGodFollowLogHolder) proxy.result;
        }
        if (INSTANCE == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (RecommendGodFollowLogHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RecommendGodFollowLogHolder();
                }
            }
        }
        return INSTANCE;
    }

    public String getVisitLocation() {
        return this.visitLocation;
    }

    public void setVisitLocation(String visitLocation) {
        this.visitLocation = visitLocation;
    }
}
