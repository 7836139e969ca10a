/*
 * Relays DNS refresh requests between processes of the same app through a package-restricted
 * broadcast. A send method wraps a Parcelable request in an intent with an app-specific action.
 * onReceive passes matching intents to a small background pool, where syncProcessData picks a
 * handler by the request's type string and runs it. register must run in each receiving process
 * first, since it fills the static handler map and registers the one shared receiver; unregister
 * clears the map and removes that receiver.
 */
package com.netease.httpdns.provider.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.httpdns.HttpDnsService;
import com.netease.httpdns.provider.receiver.handler.IReceiveHandler;
import com.netease.httpdns.provider.receiver.handler.RefreshDNSItemsBroadcastReceiveHandler;
import com.netease.httpdns.provider.receiver.handler.RefreshServerIpBroadcastReceiveHandler;
import com.netease.httpdns.provider.receiver.request.BroadcastRequest;
import com.netease.httpdns.provider.receiver.request.RefreshDNSItemsBroadcastRequest;
import com.netease.httpdns.provider.receiver.request.RefreshServerIpBroadcastRequest;
import com.netease.httpdns.util.NAppUtil;
import com.netease.httpdns.util.S;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class DNSEventReceiver extends BroadcastReceiver {

    private static final String PARAM_REQUEST = "PARAM_REQUEST";
    private static final String ACTION_EVENT_BROADCAST = "ACTION_EVENT_BROADCAST";
    /**
     * Core 1, max 3 threads, queue of 10: a second thread is started only once 10 tasks are
     * already waiting. With 3 busy threads and a full queue, a new task evicts the oldest waiting
     * one, so a burst of refreshes can drop earlier requests.
     */
    private static final ExecutorService SYNC_EXECUTOR_SERVICE = new ThreadPoolExecutor(1, 3,
        2L, TimeUnit.SECONDS,
        new ArrayBlockingQueue<>(10),
        new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "HTTPDNS-PROCESS-SYNC-THREAD-" + mCount.getAndIncrement());
            }
        },
        new ThreadPoolExecutor.DiscardOldestPolicy());
    /**
     * Maps a request type string to its handler; only register fills it, and register and
     * unregister clear it.
     */
    private static final HashMap<String, IReceiveHandler<? extends BroadcastRequest>> RECEIVER_HANDLERS =
        new HashMap<>();
    private static BroadcastReceiver receiver = new DNSEventReceiver();

    /**
     * Prefixes the app name so each app listens on its own action; an app name of Foo gives
     * FooACTION_EVENT_BROADCAST, and an empty name gives the bare constant. Sender and receiver
     * must resolve the same name, or intents will not match.
     */
    public static String getActionEventBroadcast() {
        String appName = NAppUtil.getAppNameLazy();
        if (!TextUtils.isEmpty(appName)) {
            return appName + ACTION_EVENT_BROADCAST;
        } else {
            return ACTION_EVENT_BROADCAST;
        }
    }

    public static void register(Context context) {
        if (S.LOG.showLog()) {
            S.LOG.i("[DNSEventReceiver]register");
        }
        try {
            if (!RECEIVER_HANDLERS.isEmpty()) {
                RECEIVER_HANDLERS.clear();
            }
            RECEIVER_HANDLERS.put(RefreshServerIpBroadcastRequest.TYPE, new RefreshServerIpBroadcastReceiveHandler());
            RECEIVER_HANDLERS.put(RefreshDNSItemsBroadcastRequest.TYPE, new RefreshDNSItemsBroadcastReceiveHandler());

            IntentFilter intentFilter = new IntentFilter(DNSEventReceiver.getActionEventBroadcast());
            // On Android 13 and later the receiver is registered as not exported, so only this app
            // can deliver to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
        } catch (Throwable e) {
            // Failures are only logged, so the caller gets no signal that registration did not
            // happen.
            S.LOG.e("[DNSEventReceiver]register, error", e);
        }
    }

    public static void sendRefreshHostDNSAction(String networkType, List<String> syncDns) {
        Intent intent = new Intent(DNSEventReceiver.getActionEventBroadcast());
        RefreshDNSItemsBroadcastRequest broadcastRequest = new RefreshDNSItemsBroadcastRequest(networkType);
        broadcastRequest.setHosts(syncDns);
        intent.putExtra(PARAM_REQUEST, broadcastRequest);
        Context context = HttpDnsService.getInstance().getContext();
        // Setting the package keeps the broadcast inside this app's own processes.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendRefreshServerAction(String networkType) {
        Intent intent = new Intent(DNSEventReceiver.getActionEventBroadcast());
        RefreshServerIpBroadcastRequest broadcastRequest = new RefreshServerIpBroadcastRequest(networkType);
        intent.putExtra(PARAM_REQUEST, broadcastRequest);
        Context context = HttpDnsService.getInstance().getContext();
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void syncProcessData(Intent intent) {
        BroadcastRequest broadcastRequest = intent.getParcelableExtra(PARAM_REQUEST);
        if (S.LOG.showLog()) {
            S.LOG.i("[DNSEventReceiver]syncProcessData, broadcastRequest: " + broadcastRequest);
        }
        if (broadcastRequest != null) {
            // Raw types let a base-typed request reach a handler typed for a subclass. If the type
            // string has no registered key, the request is dropped with a warning.
            IReceiveHandler receiveHandler = RECEIVER_HANDLERS.get(broadcastRequest.getType());
            if (receiveHandler == null) {
                S.LOG.w("[DNSEventReceiver]syncProcessData, receiveHandler is not found.");
                return;
            }
            try {
                // The task goes through submit, so an uncaught error would sit unseen in the
                // ignored Future; logging it here makes it visible.
                receiveHandler.handle(broadcastRequest);
            } catch (Throwable e) {
                S.LOG.e("[DNSEventReceiver]syncProcessData, receiveHandler.handle error: ", e);
            }
        }
    }

    public static void unregister(Context context) {
        if (receiver != null) {
            try {
                // The map is cleared before unregistering, so tasks that are still queued find no
                // handler and only log a warning.
                RECEIVER_HANDLERS.clear();
                context.unregisterReceiver(receiver);
            } catch (Throwable e) {
                S.LOG.e("[DNSEventReceiver]unregister, error", e);
            }
        }
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        if (S.LOG.showLog()) {
            S.LOG.i("[DNSEventReceiver]onReceive, intent: " + intent);
        }
        String action = intent.getAction();
        // Other actions are ignored. Handling moves to the pool because onReceive runs on the main
        // thread and handlers perform lookups.
        if (getActionEventBroadcast().equals(action)) {
            SYNC_EXECUTOR_SERVICE.submit(new Runnable() {
                @Override
                public void run() {
                    syncProcessData(intent);
                }
            });
        }
    }
}
