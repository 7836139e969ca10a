/*
 * Keeps a static list of network-change listeners and passes each connectivity event to them in
 * registration order.
 */
package com.netease.gl.glbase.util.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkChangeHelper {
    private static List<OnNetworkChange> sOnNetworkChanges = new ArrayList();
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnNetworkChange {
        void onNetworkChange(boolean connected, boolean isWifi);
    }

    public static void onNetworkChange(boolean connected, boolean isWifi) {
        // Booleans are boxed as Byte 1 or 0 for the patch proxy. Null entries are skipped.
        // Listeners must not register or unregister from inside the callback, because changing the
        // ArrayList while its iterator runs throws ConcurrentModificationException.
        if (!PatchProxy.proxy(new Object[]{new Byte(connected ? (byte) 1 : 0), new Byte(isWifi ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 74996, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            Iterator it = sOnNetworkChanges.iterator();
            while (it.hasNext()) {
                OnNetworkChange onNetworkChange = (OnNetworkChange) it.next();
                if (onNetworkChange != null) {
                    onNetworkChange.onNetworkChange(connected, isWifi);
                }
            }
        }
    }

    public static void register(OnNetworkChange l) {
        // contains uses equals, so a listener equal to one already present is not added twice and
        // is notified once per event.
        if (!PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 74997, new Class[]{OnNetworkChange.class}, Void.TYPE).isSupported && !sOnNetworkChanges.contains(l)) {
            sOnNetworkChanges.add(l);
        }
    }

    public static void unRegister(OnNetworkChange l) {
        if (!PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 74998, new Class[]{OnNetworkChange.class}, Void.TYPE).isSupported) {
            sOnNetworkChanges.remove(l);
        }
    }
}
