/*
 * Registers a fixed set of broadcast receivers on a caller-supplied context and unregisters them
 * with the same context. Two go through LocalBroadcastManager, two through dedicated helpers, and
 * the rest directly on the context. registerReceivers creates new instances each time, so it pairs
 * with a single unregisterReceivers call. Both methods catch every exception, so a failure midway
 * stops the remaining steps without propagating.
 */
package com.netease.gl.ui.activity.welcome.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.gl.app.CropComicReceiver;
import com.netease.gl.app.CropMessageRouterReceiver;
import com.netease.gl.app.HomeWatcherReceiver;
import com.netease.gl.app.LanguageReceiver;
import com.netease.gl.app.NetworkConnectChangedReceiver;
import com.netease.gl.app.TimeChangeReceiver;
import com.netease.gl.compfeed.exoplayer.boardcast.ScreenChangeReceiver;
import com.netease.gl.compfeed.exoplayer.net.ConnectionChangeReceiver;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.servicemedia.media.imagepicker.TakeAvatorReceiver;

/**
 * 系统广播注册器
 */
public class ReceiverRegistrar {

    private CropComicReceiver mCropComicReceiver;
    private CropMessageRouterReceiver mCropMessageRouterReceiver;
    private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;
    private LanguageReceiver mLanguageReceiver;
    private ConnectionChangeReceiver mConnectionChangeReceiver;
    private TakeAvatorReceiver mTakeAvatorReceiver;
    // 注册NOS的网络状态监听
    private static boolean sNosReceiverRegistered = false;
    /**
     * Gets the application context from registerReceivers, so the receiver is not tied to an
     * activity. The flag is set only after registration succeeds, so a failed attempt is retried
     * on the next call.
     */
    static void registerNosReceiver(Context context) {
        // 防止重复注册
        if(sNosReceiverRegistered) {
            return;
        }

        try {
            context.registerReceiver(new com.netease.cloud.nos.android.receiver.ConnectionChangeReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            sNosReceiverRegistered = true;
        } catch (RuntimeException e) {
            Logger.error("ReceiverHandler", "Failed to register NOS network receiver", e);
        }
    }
    private ScreenChangeReceiver mScreenChangeReceiver;

    private HomeWatcherReceiver homeWatcherReceiver;
    private TimeChangeReceiver timeChangeReceiver;

    /**
     * Does nothing before registration or after unregistration, since timeChangeReceiver is null
     * then.
     */
    public void stopTimeTicker(){
        if (timeChangeReceiver != null) {
            timeChangeReceiver.stopTicker();
        }
    }

    /**
     * Each registration runs only if all earlier ones succeeded. For example, if the network
     * receiver throws, the language, connection, avatar, NOS and screen receivers are not
     * registered.
     */
    public void registerReceivers(Context context) {
        try {
            homeWatcherReceiver = new HomeWatcherReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(homeWatcherReceiver, filter);

            timeChangeReceiver = new TimeChangeReceiver();
            // The time receiver supplies its own filter.
            filter = timeChangeReceiver.createFilter();
            context.registerReceiver(timeChangeReceiver, filter);

            mCropComicReceiver = new CropComicReceiver();
            filter = new IntentFilter("com.netease.gl.CropComic");
            // The crop broadcasts are app-local, so they are registered with LocalBroadcastManager
            // and must be unregistered through it.
            LocalBroadcastManager.getInstance(context).registerReceiver(mCropComicReceiver, filter);

            mCropMessageRouterReceiver = new CropMessageRouterReceiver();
            filter = new IntentFilter("com.netease.gl.CropAvator");
            LocalBroadcastManager.getInstance(context).registerReceiver(mCropMessageRouterReceiver, filter);

            mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
            filter = new IntentFilter();
            // Gets connectivity changes plus both Wi-Fi state actions; ConnectionChangeReceiver
            // below also gets connectivity changes.
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            context.registerReceiver(mNetworkConnectChangedReceiver, filter);

            mLanguageReceiver = new LanguageReceiver();
            filter = new IntentFilter();
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
            // Priority affects delivery order only when the broadcast is sent as ordered.
            filter.setPriority(1000);
            context.registerReceiver(mLanguageReceiver, filter);

            mConnectionChangeReceiver = new ConnectionChangeReceiver();
            filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(mConnectionChangeReceiver, filter);

            mTakeAvatorReceiver = new TakeAvatorReceiver();
            filter = new IntentFilter();
            filter.addAction("TakeAvator");
            context.registerReceiver(mTakeAvatorReceiver, filter);

            registerNosReceiver(context.getApplicationContext());

            // The screen receiver registers itself through a static helper that returns the
            // instance needed later to unregister.
            mScreenChangeReceiver = ScreenChangeReceiver.register(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each receiver is unregistered through the same manager it was registered with, and most
     * fields are nulled so a repeat call skips them. The NOS receiver is not touched, and a throw
     * at any step skips the rest.
     */
    public void unregisterReceivers(Context context) {
        try {
            if (homeWatcherReceiver != null) {
                context.unregisterReceiver(homeWatcherReceiver);
                homeWatcherReceiver = null;
            }
            if (timeChangeReceiver != null) {
                context.unregisterReceiver(timeChangeReceiver);
                timeChangeReceiver = null;
            }
            if (mCropComicReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(mCropComicReceiver);
                mCropComicReceiver = null;
            }
            if (mCropMessageRouterReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(mCropMessageRouterReceiver);
                mCropMessageRouterReceiver = null;
            }
            if (mNetworkConnectChangedReceiver != null) {
                context.unregisterReceiver(mNetworkConnectChangedReceiver);
                mNetworkConnectChangedReceiver = null;
            }

            if (mLanguageReceiver != null) {
                context.unregisterReceiver(mLanguageReceiver);
                mLanguageReceiver = null;
            }

            if (mConnectionChangeReceiver != null) {
                context.unregisterReceiver(mConnectionChangeReceiver);
                mConnectionChangeReceiver = null;
            }

            if (mTakeAvatorReceiver != null) {
                context.unregisterReceiver(mTakeAvatorReceiver);
                mTakeAvatorReceiver = null;
            }

            if (mScreenChangeReceiver != null) {
                ScreenChangeReceiver.unregister(context, mScreenChangeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
