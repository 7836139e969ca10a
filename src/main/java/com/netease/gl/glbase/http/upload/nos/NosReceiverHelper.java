/*
 * Keeps one process-wide helper that registers and unregisters a single ConnectionChangeReceiver
 * for network change broadcasts. getInstance creates the helper lazily. registerConnectChange
 * creates the receiver on first use and registers it with a one-action filter.
 * unregisterConnectChange removes the receiver and drops the reference, so the next registration
 * builds a fresh one. Failures in either call are printed and swallowed rather than thrown.
 */
package com.netease.gl.glbase.http.upload.nos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cloud.nos.android.receiver.ConnectionChangeReceiver;
import com.netease.xcrash.Util;

/**
 * 注册/反注册 NOS 网络状态监听.
 */

public class NosReceiverHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static NosReceiverHelper sInstance;

    private BroadcastReceiver mReceiver;


    public static NosReceiverHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73352, new Class[0], NosReceiverHelper.class);
        if (result.isSupported) {
            return (NosReceiverHelper) result.result;
        } else {
            // The null test is repeated inside the class lock so that two threads that both pass
            // the first test still create only one helper.
            if (sInstance == null) {
                synchronized (NosReceiverHelper.class) {
                    if (sInstance == null) {
                        sInstance = new NosReceiverHelper();
                    }
                }
            }
            return sInstance;
        }
    }

    public void registerConnectChange(Context act) {
        if (PatchProxy.proxy(new Object[]{act}, this, changeQuickRedirect, false, 73353, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // An existing receiver is reused, so calling this twice without unregistering hands
            // the same receiver to registerReceiver again.
            if (mReceiver == null) {
                mReceiver = new ConnectionChangeReceiver();
            }
            // 注册网络监听
            IntentFilter filter = new IntentFilter();
            filter.addAction(Util.d(""));
            act.registerReceiver(mReceiver, filter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void unregisterConnectChange(Context act) {
        if (PatchProxy.proxy(new Object[]{act}, this, changeQuickRedirect, false, 73354, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (mReceiver != null) {
                act.unregisterReceiver(mReceiver);
                // The reference is cleared only after unregisterReceiver succeeds. If that call
                // throws, for instance because the receiver was never registered, the reference is
                // kept.
                mReceiver = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
