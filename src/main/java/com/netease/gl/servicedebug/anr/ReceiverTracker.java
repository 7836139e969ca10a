package com.netease.gl.servicedebug.anr;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.SystemClock;

import com.netease.gl.glbase.util.log.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times a broadcast receiver's onReceive on the main thread: one that runs longer than SLOW_MS, a step
 * towards an ANR, is logged with the receiver and the action.
 */
public final class ReceiverTracker {

    private static final String TAG = "ReceiverTracker";
    private static final long SLOW_MS = 500;
    private static final Map<String, Long> sStarts = new ConcurrentHashMap<>();
    private static final Map<String, String> sNames = new ConcurrentHashMap<>();

    private ReceiverTracker() {
    }

    /** The token to hand to onReceiveEnd. */
    public static String onReceiveStart(BroadcastReceiver receiver, Intent intent) {
        String token = System.identityHashCode(receiver) + "@" + SystemClock.elapsedRealtimeNanos();
        sStarts.put(token, SystemClock.elapsedRealtime());
        sNames.put(token, receiver.getClass().getName() + " " + (intent == null ? null : intent.getAction()));
        return token;
    }

    public static void onReceiveEnd(String token) {
        if (token == null) {
            return;
        }
        Long start = sStarts.remove(token);
        String name = sNames.remove(token);
        if (start != null) {
            long cost = SystemClock.elapsedRealtime() - start;
            if (cost > SLOW_MS) {
                LogUtil.w(TAG, "slow onReceive " + cost + "ms: " + name);
            }
        }
    }
}
