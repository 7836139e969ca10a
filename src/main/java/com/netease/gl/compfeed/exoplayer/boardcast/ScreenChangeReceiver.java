/*
 * Registers a broadcast receiver for four intent actions and, of those, acts on only one by
 * resuming the loop in LuckBagManager. The static register method builds an IntentFilter with the
 * four actions, registers a new receiver on the given context and returns it. Callers must keep
 * that instance and later pass it, with the same context, to the unregister method. onReceive
 * first hands the intent to the base receiver, then matches the action through a hash switch.
 */
package com.netease.gl.compfeed.exoplayer.boardcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.luckybag.LuckBagManager;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.xcrash.Util;

public class ScreenChangeReceiver extends BaseBroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ScreenChangeReceiver screenChangeReceiverRegister(Context context) {
        // When PatchProxy reports the call as supported, its result is returned and the method
        // body below is skipped; the same guard opens the other methods here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33347, new Class[]{Context.class}, ScreenChangeReceiver.class);
        if (proxy.isSupported) {
            return (ScreenChangeReceiver) proxy.result;
        }
        ScreenChangeReceiver screenChangeReceiver = new ScreenChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Util.d(""));
        intentFilter.addAction(Util.d(""));
        intentFilter.addAction(Util.d(""));
        intentFilter.addAction(Util.d(""));
        // Registration is bound to this context, so unregistering must use the same context and
        // receiver, or Android throws IllegalArgumentException.
        context.registerReceiver(screenChangeReceiver, intentFilter);
        return screenChangeReceiver;
    }

    public static void screenChangeReceiverUnregister(Context context, ScreenChangeReceiver screenChangeReceiver) {
        if (PatchProxy.proxy(new Object[]{context, screenChangeReceiver}, null, changeQuickRedirect, true, 33348, new Class[]{Context.class, ScreenChangeReceiver.class}, Void.TYPE).isSupported) {
            return;
        }
        context.unregisterReceiver(screenChangeReceiver);
    }

    @Override // com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver, android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 33349, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceive(context, intent);
        String action = intent.getAction();
        // 65535 is the char value meaning "no match" and leads to the early return below.
        char actionIndex = 65535;
        // Each case compares hash codes first and then confirms with equals, so a hash collision
        // alone leaves the index at 65535.
        switch (action.hashCode()) {
            case -2128145023:
                if (action.equals(Util.d(""))) {
                    actionIndex = 1;
                    break;
                }
                break;
            case -1454123155:
                action.equals(Util.d(""));
                break;
            case -403228793:
                if (action.equals(Util.d(""))) {
                    actionIndex = 3;
                    break;
                }
                break;
            case 823795052:
                if (action.equals(Util.d(""))) {
                    actionIndex = 2;
                    break;
                }
                break;
        }
        // Only index 2 goes on; indices 1 and 3 and unmatched actions return with no effect.
        if (actionIndex != 2) {
            return;
        }
        LuckBagManager.INSTANCE.resumeLoop();
    }
}
