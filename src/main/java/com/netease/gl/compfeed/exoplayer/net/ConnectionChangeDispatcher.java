/*
 * Process-wide singleton that keeps a list of NetChangeReceiver callbacks and fans network changes
 * out to them. When dispatchConnectChange is called with a Context, it reads the network class and
 * availability through NetworkUtil, reduces the class to one of three type codes and passes both
 * values to each receiver in registration order. Receivers are added at most once and removed by
 * equality.
 */
package com.netease.gl.compfeed.exoplayer.net;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.network.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class ConnectionChangeDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept in registration order; addChangeReceiver uses contains, so a receiver equal to one
     * already present is not added again.
     */
    private List<NetChangeReceiver> receivers;
    private static volatile ConnectionChangeDispatcher sInstance;

    private ConnectionChangeDispatcher() {
        receivers = new ArrayList<NetChangeReceiver>();
    }

    /**
     * Double-checked locking. The volatile sInstance lets later calls skip the lock, and the
     * second null test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static ConnectionChangeDispatcher getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33826, new Class[0], ConnectionChangeDispatcher.class);
        if (result.isSupported) return (ConnectionChangeDispatcher) result.result;

        if (sInstance == null) {
            synchronized (ConnectionChangeDispatcher.class) {
                if (sInstance == null) sInstance = new ConnectionChangeDispatcher();
            }
        }
        return sInstance;
    }

    public void addChangeReceiver(NetChangeReceiver receiver) {
        if (PatchProxy.proxy(new Object[]{receiver}, this, changeQuickRedirect, false, 33827, new Class[]{NetChangeReceiver.class}, Void.TYPE).isSupported) return;
        if (!receivers.contains(receiver))
            receivers.add(receiver);
    }

    public void removeChangeListener(NetChangeReceiver receiver) {
        if (PatchProxy.proxy(new Object[]{receiver}, this, changeQuickRedirect, false, 33828, new Class[]{NetChangeReceiver.class}, Void.TYPE).isSupported) return;
        receivers.remove(receiver);
    }

    /**
     * Example: class 3 becomes 2, class 10 becomes 1, and any other value, including 0, becomes 3.
     * Availability is read once and shared by all receivers, and null entries in the list are
     * skipped.
     */
    public void dispatchConnectChange(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33829, new Class[]{Context.class}, Void.TYPE).isSupported) return;
        int type = NetworkUtil.getNetworkClass(context);
        // map the network class onto the receivers' connection type
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4: {
                type = 2;
                break;
            }
            case 10: {
                type = 1;
                break;
            }
            default: {
                type = 3;
            }
        }
        boolean netAvaliable = NetworkUtil.isNetAvailable(context);
        for (NetChangeReceiver receiver : receivers) {
            if (receiver != null) receiver.onNetChange(type, netAvaliable);
        }
    }
}
