/*
 * Drives a chat WebSocket's lifecycle on one looper thread: socket events arrive as numbered
 * messages through queueTask or sendEmptyMessage, and handleMessage sends each to its handler
 * method. After an open, a repeating task sends a ping every 30 seconds, and a checkPong step
 * compares the static last-ping and last-pong times to adjust the heartbeat through
 * PingPongHelper. On a close or error, pinging stops and a repeating 10-second reconnect task
 * takes over, along with a network-change listener. The isPinging and isReconnecting flags keep
 * these two modes apart, because each start method clears the other flag. Reconnects run on a
 * single-thread executor and only when the client is closed, the user is logged in and the app is
 * in the foreground.
 */
package com.netease.gl.coreim.socket;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkChangeHelper;
import com.netease.gl.serviceim.event.ChatSocketOnOpenEvent;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.servicenet.socket.GLWebSocketBase;
import com.netease.xcrash.Util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Message codes handled here: 1 ping, 2 pong, 3 pong check, 4 received text, 5 open, 6 close, 7
 * error, 16 outgoing text, 17 reconnect, 18 delayed rest, 19 cancel rest and reconnect, 20 login
 * listen.
 */
public class GlChatSocketHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every instance shares them. Both start at class-load time with the ping time set
     * first, so a check before any ping finds ping not after pong and counts as a success.
     */
    private static long sLastPingTime = System.currentTimeMillis();
    private static long sLastPongTime = System.currentTimeMillis();

    /**
     * Each runnable is created lazily once and then reused, so removeCallbacks with the same
     * reference cancels any pending post of it.
     */
    private Runnable mPingTask, mReConnectTask, mRestTask, mLoginListenTask;
    /**
     * isPinging and isReconnecting act as the mode switch: startPingTask sets one and clears the
     * other, startReconnectTask does the reverse, and each returns early if its own flag is
     * already set.
     */
    private boolean isReconnecting, isPinging, isLoginListening;

    /**
     * Counts reconnect tasks started after normal (1000) closes; onOpen resets it to 0.
     */
    private int retryCount = 0;
    private final int MAX_RETRY_COUNT = 3;
    private GLWebSocketBase mClient;

    /**
     * A single worker thread keeps blocking reconnect calls off the handler thread and runs at
     * most one at a time, with later ones queued behind it.
     */
    private static ExecutorService resetThread = Executors.newSingleThreadExecutor();

    /**
     * getLooper on a HandlerThread waits for the looper and returns null if the thread was never
     * started, so the thread must already be running, as GlChatSocketThread.getInstance ensures.
     */
    public GlChatSocketHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    private void checkPong() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        // A ping newer than the last pong means the server has not answered since the most recent
        // ping.
        if (sLastPingTime > sLastPongTime) {
            LogUtil.d(Util.d(""), Util.d(""));
            // Failures and successes are recorded against whichever heartbeat mode PingPongHelper
            // reports, long or short.
            if (PingPongHelper.isLongPingPong()) {
                PingPongHelper.longPingPongDefeat();
            } else {
                PingPongHelper.shortPingPongDefeat();
            }

            // Reconnects only once the failure count from PingPongHelper exceeds 5.
            if (PingPongHelper.getHeartDefeatNum() > 5) {
                reconnectInternal();
            }
        } else {
            if (PingPongHelper.isLongPingPong()) {
                // In long mode a success is recorded and the ping rescheduled at the new interval
                // only while the current interval is below 45000 ms; at 45000 or above nothing
                // changes.
                if (PingPongHelper.getCurHeart() < 45000) {
                    PingPongHelper.longPingPongSuccess();
                    restartPingTask(PingPongHelper.getCurHeart());
                }
            } else {
                PingPongHelper.shortPingPongSuccess();
            }
        }
    }

    private void doReconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs on resetThread through reconnectInternal. Exceptions are logged, with fallback text
        // when the message is null, so a failed attempt does not escape the executor.
        try {
            mClient.reconnect();
        } catch (Exception e) {
            String log = "";
            if (e.getMessage() == null) {
                log = Util.d("");
            } else {
                log = e.getMessage();
            }
            android.util.Log.e(Util.d(""), log);
        }
    }

    private void onClose(int code, String reason, int remote) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), reason, Integer.valueOf(remote)}, this, changeQuickRedirect, false, 72189, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        stopPingTask();
        // 1000 is the WebSocket normal-closure code. Any other code always starts reconnecting,
        // but a normal close does so only while retryCount is below 3. Example: three 1000 closes
        // with no open between them take retryCount to 1, 2 and 3, and a fourth leaves the socket
        // closed.
        if (code != 1000) {
            startReconnectTask();
        } else if (this.retryCount < 3) {
            startReconnectTask();
            this.retryCount++;
        }
        // Login polling is cancelled on every close, whether or not a reconnect was started.
        stopLoginListenTask();
    }

    private void onError(String ex) {
        if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 72190, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike onClose, an error always switches to reconnect mode, with no retry limit.
        stopPingTask();
        startReconnectTask();
    }

    private void onOpen() {
        // Resetting to 0 lets the next normal closes start reconnects again.
        this.retryCount = 0;
    }

    private void onPing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String tag = Util.d("");
        LogUtil.d(tag, Util.d(""));
        // Without a registered client the ping is skipped and sLastPingTime keeps its old value.
        if (this.mClient != null) {
            try {
                this.mClient.sendPing();
                // The timestamp is set only after sendPing returns, so a send that throws does not
                // count as an unanswered ping.
                sLastPingTime = System.currentTimeMillis();
            } catch (Exception e) {
                String log = "";
                String message = e.getMessage();
                if (message == null) {
                    log = Util.d("");
                } else {
                    log = e.getMessage();
                }
                android.util.Log.e(tag, log);
            }
        }
    }

    private void onPong() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any pong updates this time, which checkPong compares with sLastPingTime.
        sLastPongTime = System.currentTimeMillis();
    }

    private void onReceive(String content) {
    }

    private void onSendContent(String content) {
    }

    private void reconnectInternal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        // Does nothing if no client is registered or the client is already open.
        if (this.mClient != null && !this.mClient.isOpen()) {
            // A GlChatSocketClient that still reports its socket as connected is skipped, while
            // other client types rely on isOpen alone. The user must also be logged in and the app
            // in the foreground.
            if ((!(this.mClient instanceof GlChatSocketClient) || !((GlChatSocketClient) this.mClient).isSocketConnected()) && Sdks.serviceIMSdk.configManager().isLogined() && Sdks.serviceBaseSdk.isAppOnForeground()) {
                // Handed to resetThread so the reconnect does not block the handler thread.
                resetThread.execute(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        GlChatSocketHandler.this.doReconnect();
                    }
                });
            }
        }
    }

    private void rest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72193, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        // The runnable is reused so message 19 can cancel it with removeCallbacks. Each call posts
        // it again without removing earlier posts.
        if (this.mRestTask == null) {
            this.mRestTask = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    // When it runs after 3 minutes, it closes the socket only if the app is still
                    // in the background; if the app is back in the foreground, nothing happens.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72207, new Class[0], Void.TYPE).isSupported && GlChatSocketHandler.this.mClient != null && !Sdks.serviceBaseSdk.isAppOnForeground()) {
                        String tag = Util.d("");
                        LogUtil.d(tag, Util.d(""));
                        try {
                            GlChatSocketHandler.this.mClient.close();
                        } catch (Exception e) {
                            String log = "";
                            String message = e.getMessage();
                            if (message == null) {
                                log = Util.d("");
                            } else {
                                log = e.getMessage();
                            }
                            android.util.Log.e(tag, log);
                        }
                        // Reports the close directly as code 1006 with remote 1, so onClose treats
                        // it as abnormal and always starts the reconnect task, whose attempts
                        // reconnectInternal then refuses until the app is in the foreground.
                        GlChatSocketHandler.this.onClose(1006, Util.d(""), 1);
                    }
                }
            };
        }
        // 180000 ms is 3 minutes.
        postDelayed(this.mRestTask, 180000L);
    }

    private void restartPingTask(long time) {
        // Acts only in ping mode; in reconnect mode the new interval is ignored.
        if (PatchProxy.proxy(new Object[]{Long.valueOf(time)}, this, changeQuickRedirect, false, 72188, new Class[]{Long.TYPE}, Void.TYPE).isSupported || !this.isPinging) {
            return;
        }
        // Pending ping and reconnect posts are cleared first so two loops never run together.
        NetworkChangeHelper.unRegister(this.mOnNetworkChange);
        stopPingTask();
        stopReconnectTask();
        // Built here only if startPingTask has not already created mPingTask; this runnable queues
        // a ping and then posts itself again every time ms.
        if (this.mPingTask == null) {
            this.mPingTask = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72205, new Class[0], Void.TYPE).isSupported) {
                        GlChatSocketHandler.this.queueTask(1);
                        GlChatSocketHandler.this.postDelayed(GlChatSocketHandler.this.mPingTask, time);
                    }
                }
            };
        }
        // The first run comes 6000 ms early: with time 40000, the first ping goes out after 34000
        // ms.
        postDelayed(this.mPingTask, time - 6000);
        LogUtil.d(Util.d(""), Util.d(""));
    }

    private void startLoginListenTask() {
        // isLoginListening stops repeated message 20s from stacking polls; only
        // stopLoginListenTask clears it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72186, new Class[0], Void.TYPE).isSupported || this.isLoginListening) {
            return;
        }
        this.isLoginListening = true;
        if (this.mLoginListenTask == null) {
            this.mLoginListenTask = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72203, new Class[0], Void.TYPE).isSupported) {
                        // Every 30 s there are three outcomes. A closed client with verified auth
                        // starts chat init and ends polling. Unverified auth posts the poll again.
                        // Verified auth with an open or missing client ends polling without init.
                        if (GlChatSocketHandler.this.mClient != null && !GlChatSocketHandler.this.mClient.isOpen() && Sdks.serviceIMSdk.configManager().hasVerifyAuth()) {
                            GodLikeChatHelper.getInstance().init(AppProfile.getContext());
                        } else if (!Sdks.serviceIMSdk.configManager().hasVerifyAuth()) {
                            GlChatSocketHandler glChatSocketHandler = GlChatSocketHandler.this;
                            glChatSocketHandler.postDelayed(glChatSocketHandler.mLoginListenTask, 30000L);
                        }
                    }
                }
            };
        }
        postDelayed(this.mLoginListenTask, 30000L);
        LogUtil.d(Util.d(""), Util.d(""));
    }

    private void startPingTask() {
        // Repeated open messages do nothing while already pinging.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72187, new Class[0], Void.TYPE).isSupported || this.isPinging) {
            return;
        }
        this.isPinging = true;
        // Clearing isReconnecting lets a later close or error start the reconnect task again.
        this.isReconnecting = false;
        // Leaving reconnect mode also drops the network listener and any pending reconnect and
        // login polls, and PingPongHelper's heartbeat state is reset for each fresh start.
        NetworkChangeHelper.unRegister(this.mOnNetworkChange);
        stopPingTask();
        stopReconnectTask();
        stopLoginListenTask();
        PingPongHelper.resetCache();
        if (this.mPingTask == null) {
            this.mPingTask = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72204, new Class[0], Void.TYPE).isSupported) {
                        // Sends message 1 (onPing) every 30 s, the first one 30 s after the open.
                        GlChatSocketHandler.this.sendEmptyMessage(1);
                        GlChatSocketHandler glChatSocketHandler = GlChatSocketHandler.this;
                        glChatSocketHandler.postDelayed(glChatSocketHandler.mPingTask, 30000L);
                    }
                }
            };
        }
        postDelayed(this.mPingTask, 30000L);
        LogUtil.d(Util.d(""), Util.d(""));
    }

    private void stopLoginListenTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isLoginListening = false;
        LogUtil.d(Util.d(""), Util.d(""));
        // Message 20 is removed too, so a queued login-listen request is dropped.
        removeCallbacks(this.mLoginListenTask);
        removeMessages(20);
    }

    private void stopPingTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72194, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        removeCallbacks(this.mPingTask);
        // Also drops queued pong checks (message 3).
        removeMessages(3);
    }

    private void stopReconnectTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        removeCallbacks(this.mReConnectTask);
        // Also drops queued reconnect messages (17), including those posted by the network
        // listener.
        removeMessages(17);
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 72182, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                onPing();
                return;
            case 2:
                onPong();
                return;
            case 3:
                checkPong();
                return;
            case 4:
                Object receivedObj = msg.obj;
                if (receivedObj instanceof String) {
                    onReceive((String) receivedObj);
                    return;
                }
                return;
            case 5:
                onOpen();
                // An open resets the retry count, switches to ping mode, and then announces itself
                // on the event bus.
                startPingTask();
                EventbusUtil.post(new ChatSocketOnOpenEvent());
                return;
            case 6:
                String reason = "";
                Object reasonObj = msg.obj;
                if (reasonObj instanceof String) {
                    reason = (String) reasonObj;
                }
                // arg1 carries the close code and arg2 the remote flag; a non-String obj leaves
                // the reason empty.
                int code = msg.arg1;
                int remote = msg.arg2;
                onClose(code, reason, remote);
                return;
            case 7:
                String errorReason = "";
                Object errorObj = msg.obj;
                if (errorObj instanceof String) {
                    errorReason = (String) errorObj;
                }
                onError(errorReason);
                return;
            case 16:
                Object contentObj = msg.obj;
                if (contentObj instanceof String) {
                    onSendContent((String) contentObj);
                }
                return;
            case 17:
                reconnectInternal();
                return;
            case 18:
                rest();
                return;
            case 19:
                LogUtil.d(Util.d(""), Util.d(""));
                // Cancels a pending rest close before trying to reconnect.
                if (this.mRestTask != null) {
                    removeCallbacks(this.mRestTask);
                }
                reconnectInternal();
                return;
            case 20:
                startLoginListenTask();
                return;
            default:
                return;
        }
    }

    public void queueTask(int what) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(what)}, this, changeQuickRedirect, false, 72197, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes no object, so msg.obj stays null and the branches that read it fall back to their
        // defaults.
        queueTask(what, null);
    }

    public void queueTask(int what, Object param) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(what), param}, this, changeQuickRedirect, false, 72198, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // obtainMessage takes a pooled message aimed at this handler, and sendMessage queues it
        // for handleMessage on the looper thread. arg1 and arg2 stay 0, so a close queued this way
        // reports code 0 and is treated as abnormal.
        Message message = obtainMessage();
        message.what = what;
        if (param != null) {
            message.obj = param;
        }
        sendMessage(message);
    }

    public void registerClient(GLWebSocketBase client) {
        // Replaces the client without touching running tasks; later pings, rest closes and
        // reconnects use the new one.
        this.mClient = client;
    }

    public void startReconnectTask() {
        // Repeated calls while reconnecting do nothing, so only one reconnect loop runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72191, new Class[0], Void.TYPE).isSupported || this.isReconnecting) {
            return;
        }
        this.isReconnecting = true;
        // Clearing isPinging lets the next open start pinging again, and makes restartPingTask
        // ignore calls in the meantime.
        this.isPinging = false;
        // While reconnecting, regaining the network also triggers an attempt through message 17.
        NetworkChangeHelper.register(this.mOnNetworkChange);
        stopReconnectTask();
        if (this.mReConnectTask == null) {
            this.mReConnectTask = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72206, new Class[0], Void.TYPE).isSupported) {
                        // Attempts every 10 s. reconnectInternal decides whether to act, so the
                        // loop keeps running until startPingTask or stopReconnectTask removes it.
                        GlChatSocketHandler.this.reconnectInternal();
                        GlChatSocketHandler glChatSocketHandler = GlChatSocketHandler.this;
                        glChatSocketHandler.postDelayed(glChatSocketHandler.mReConnectTask, 10000L);
                    }
                }
            };
        }
        postDelayed(this.mReConnectTask, 10000L);
        LogUtil.d(Util.d(""), Util.d(""));
    }

    // Triggers a reconnect attempt once the network becomes available again.
    private NetworkChangeHelper.OnNetworkChange mOnNetworkChange = new NetworkChangeHelper.OnNetworkChange() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.netease.gl.glbase.util.network.NetworkChangeHelper.OnNetworkChange
        public void onNetworkChange(boolean connected, boolean isWifi) {
            if (!PatchProxy.proxy(new Object[]{Boolean.valueOf(connected), Boolean.valueOf(isWifi)}, this, changeQuickRedirect, false, 72202, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported && connected) {
                // Posting message 17 runs reconnectInternal on the handler's thread rather than in
                // the callback.
                GlChatSocketHandler.this.sendEmptyMessage(17);
            }
        }
    };
}
