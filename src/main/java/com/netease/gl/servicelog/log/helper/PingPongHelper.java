/*
 * Adapts a WebSocket heartbeat interval from ping and pong timestamps. handlePing and handlePong
 * stamp System.nanoTime, and handleCheckPong later judges the round: a ping newer than the last
 * pong is a failure. Three straight successes move the helper from a short phase to a long one,
 * where each further success raises the interval by 10 s up to 60 s and pushes it to the client.
 * Failures raise a count that triggers a reconnect once it passes five. All state is static and
 * shared by every caller.
 */
package com.netease.gl.servicelog.log.helper;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.servicelog.log.socket.LogWebSocketClient;
import com.netease.gl.servicelog.log.socket.LogWebSocketHandler;
import com.netease.gl.servicenet.socket.GLWebSocketBase;
import com.netease.xcrash.Util;

public class PingPongHelper {
    public static final int MAX_HEART_DEFEAT = 5;
    public static final int MaxHeart = 60 * 1000;
    public static final int MinHeart = 30 * 1000;
    public static final int PING_TIMEOUT = 6000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int heartStep = 10 * 1000;
    /**
     * Both stamps are set at class load, ping first, so the pong stamp is not earlier and checks
     * count as successes until a ping is sent.
     */
    private static long sLastPingTime = System.nanoTime();
    private static long sLastPongTime = System.nanoTime();
    /**
     * Interval in ms, moving in 10 s steps between MinHeart and MaxHeart: 30000, 40000, 50000,
     * 60000.
     */
    private static int curHeart = MinHeart;
    /**
     * Count of short-phase successes; reaching 3 switches to the long phase, and only a
     * short-phase failure or resetCache sets it back to zero.
     */
    private static int shortHeartSuccess;

    private static int heartDefeat;

    public static int getCurHeart() {
        return curHeart;
    }

    public static int getHeartDefeatNum() {
        return heartDefeat;
    }

    public static void handleCheckPong(GLWebSocketBase client, Handler mHandler) {
        if (PatchProxy.proxy(new Object[]{client, mHandler}, null, changeQuickRedirect, true, 115324, new Class[]{GLWebSocketBase.class, Handler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isLastPingAfterLastPong()) {
            onPingPongFail(client, mHandler);
        } else {
            onPingPongSuccess(client, mHandler);
        }
    }

    public static void handlePing(GLWebSocketBase client) {
        if (PatchProxy.proxy(new Object[]{client}, null, changeQuickRedirect, true, 115322, new Class[]{GLWebSocketBase.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            try {
                client.sendPing();
                // Stamped only after sendPing returns, so a throwing send keeps the old stamp and
                // the next check compares against the earlier ping.
                sLastPingTime = System.nanoTime();
            } catch (Exception e) {
                LogUtil.e(Util.d(""), e.getMessage());
            }
        }
    }

    public static void handlePong() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sLastPongTime = System.nanoTime();
    }

    private static boolean isLastPingAfterLastPong() {
        // Example: a ping at t=10 with the last pong at t=8 gives true, meaning no pong arrived
        // since that ping.
        return sLastPingTime > sLastPongTime;
    }

    public static boolean isLongPingPong() {
        return shortHeartSuccess >= 3;
    }

    public static void longPingPongDefeat() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115321, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), true);
        heartDefeat++;
        // In the long phase the fifth defeat drops the interval back to MinHeart, but
        // shortHeartSuccess stays at 3, so the helper remains in the long phase.
        if (heartDefeat >= 5) {
            curHeart = MinHeart;
        }
    }

    public static void longPingPongSuccess() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), true);
        heartDefeat = 0;
        if (curHeart < MaxHeart) {
            // Example: 30000 becomes 40000; callers reach here only while curHeart is below 60000,
            // so it never passes MaxHeart.
            curHeart += heartStep;
        }
    }

    private static void onPingPongFail(GLWebSocketBase client, Handler mHandler) {
        if (PatchProxy.proxy(new Object[]{client, mHandler}, null, changeQuickRedirect, true, 115325, new Class[]{GLWebSocketBase.class, Handler.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), true);
        if (isLongPingPong()) {
            longPingPongDefeat();
        } else {
            shortPingPongDefeat();
        }
        // The count must exceed five, so the sixth failure without a resetting success reconnects,
        // and only when the handler is a LogWebSocketHandler.
        if (getHeartDefeatNum() > 5 && (mHandler instanceof LogWebSocketHandler)) {
            ((LogWebSocketHandler) mHandler).reconnectInternal();
        }
    }

    private static void onPingPongSuccess(GLWebSocketBase client, Handler mHandler) {
        if (PatchProxy.proxy(new Object[]{client, mHandler}, null, changeQuickRedirect, true, 115326, new Class[]{GLWebSocketBase.class, Handler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isLongPingPong()) {
            // At MaxHeart a long-phase success changes nothing, not even the defeat count.
            if (getCurHeart() < MaxHeart) {
                longPingPongSuccess();
                if (client instanceof LogWebSocketClient) {
                    LogWebSocketClient logWebSocketClient = (LogWebSocketClient) client;
                    // Only a LogWebSocketClient gets its timer reset and rescheduled with the new
                    // interval; for other clients the counters change but their ping timing does
                    // not.
                    logWebSocketClient.resetPingTimer();
                    logWebSocketClient.setPingInterval(getCurHeart());
                    logWebSocketClient.schedulePing(true);
                    if (mHandler instanceof LogWebSocketHandler) {
                        ((LogWebSocketHandler) mHandler).unRegisterNetworkChangeListener();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        shortPingPongSuccess();
    }

    /**
     * Returns to the starting short phase at 30 s with no defeats; the timestamps are kept.
     */
    public static void resetCache() {
        curHeart = MinHeart;
        shortHeartSuccess = 0;
        heartDefeat = 0;
    }

    public static void shortPingPongDefeat() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), true);
        shortHeartSuccess = 0;
        heartDefeat++;
    }

    public static void shortPingPongSuccess() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), true);
        shortHeartSuccess++;
        heartDefeat = 0;
    }
}
