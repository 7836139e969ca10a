/*
 * Listens for connectivity broadcasts. On each one it refreshes the stored network type through
 * NetworkUtil and then asks HttpDnsService to update its cache, on a ThreadPool task. start is
 * ignored while already running. stop unregisters the receiver and resets the state so start can
 * register again.
 */
package com.netease.httpdns.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.netease.httpdns.HttpDnsService;
import com.netease.httpdns.configuration.ThreadPool;
import com.netease.httpdns.log.DNSLog;

/**
 * 网络变化的监听者
 */
public class NetworkMonitor {

    private static final String TAG = "NetworkMonitor";

    private Context context;
    private ConnectionChangeReceiver connectionReceiver;
    private boolean isRunning = false;

    public void start(Context context) {
        if (isRunning) {
            DNSLog.i("[" + TAG + "] " + "start, isRunning");
            return;
        }
        // Kept so stop unregisters from the same context that registered the receiver.
        this.context = context;
        connectionReceiver = new ConnectionChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectionReceiver, filter);
        isRunning = true;
    }

    public void stop() {
        if (context != null && connectionReceiver != null) {
            context.unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
        context = null;
        isRunning = false;
    }

    public class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            // Handing the work to ThreadPool lets onReceive return quickly. The network type is
            // synced before updateCached is called.
            ThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    String action = intent.getAction();
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        NetworkUtil.syncNetworkType(context);//更新当前所在的网络环境
                        HttpDnsService.getInstance().updateCached();
                    }
                }
            });
        }
    }
}
