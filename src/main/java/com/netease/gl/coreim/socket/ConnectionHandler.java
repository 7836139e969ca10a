/*
 * Drives one socket client's lifecycle on a HandlerThread looper, as a state machine keyed by
 * message codes. An open (5) starts a ping loop. Pings (1), pongs (2) and delayed checks (3)
 * detect timeouts and tune the interval through PingIntervalHelper. A close (6) or error (7) stops
 * pinging and starts a reconnect loop that tries every 10 s. isPinging and isReconnecting are
 * flipped opposite to each other by startPingTask and startReconnectTask. Background rest (18/19),
 * network-up (17) and login waiting (20) feed the same reconnect path. Actual connects run on a
 * static single-thread executor, and setClient must be called before any code that touches
 * mClient.
 */
package com.netease.gl.coreim.socket;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.netease.gl.coreim.chat.common.manager.SocketSubscribeManager;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.servicenet.ServiceNetHolder;
import com.netease.gl.servicenet.socket.BaseSocketClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.netease.gl.serviceim.sdk.Sdks;
import netdebug.NetDebugProxyEvent;
import netmonitor.NetworkMonitor;
import socketevent.ConnectedEvent;

public class ConnectionHandler extends Handler {
    /**
     * Wait between closing the socket for a proxy toggle and the reconnect attempt.
     */
    private static final long PROXY_TOGGLE_RECONNECT_DELAY_MS = 1500L;
    /**
     * Ping and pong times are static and both start at class load, so the first check sees no
     * timeout; a ping newer than the last pong means it went unanswered.
     */
    private static long sLastPingTime = System.currentTimeMillis();
    private static long sLastPongTime = System.currentTimeMillis();

    /**
     * Connect calls run here, one at a time and off the handler thread.
     */
    private static ExecutorService resetThread = Executors.newSingleThreadExecutor();
    /**
     * Limits how many reconnect loops a normal close (code 1000) may start before the next open
     * resets the count.
     */
    private int retryCount = 0;
    private final int MAX_RETRY_COUNT = 3;


    private BaseSocketClient mClient;

    private boolean isPinging = false;
    private boolean isReconnecting = false;
    private boolean isLoginListening = false;
    private Runnable mPingTask;
    /**
     * Current period of the ping loop; startPingTask sets it back to 30000 and restartPingTask
     * replaces it.
     */
    private long mPingInterval = 1000 * 30;
    private Runnable mReConnectTask;
    private Runnable mRestTask;
    private Runnable mLoginListenTask;
    /**
     * Registered while pinging and unregistered when a reconnect loop starts; a network coming up
     * queues what 17.
     */
    private NetworkMonitor.NetworkChangeListener mOnNetworkChange = new NetworkMonitor.NetworkChangeListener() {

        @Override
        public void onNetworkChanged(boolean connected, boolean preConnected) {
            if (connected) {
                sendEmptyMessage(17);
            }
        }
    };

    /**
     * The EventBus subscription, and so the proxy-change handler, is active only when net debug is
     * enabled at construction.
     */
    public ConnectionHandler(HandlerThread handlerThread) {
        super(handlerThread.getLooper());
        if (ServiceNetHolder.INSTANCE.getConnector().isNetDebugEnabled()) {
            EventBusHelper.register(this);
        }
    }

    /**
     * Also removes any queued what-3 check, so a stale check cannot count a timeout after pinging
     * stops.
     */
    private void stopPingTask() {
        Logger.i(ChatSocketClient.TAG, "stopPingTask");
        removeCallbacks(mPingTask);
        removeMessages(3);
    }

    /**
     * Also removes any queued what 17, including one posted by the network listener or a proxy
     * toggle.
     */
    private void stopReconnectTask() {
        Logger.i(ChatSocketClient.TAG, "stopReconnectTask");
        removeCallbacks(mReConnectTask);
        removeMessages(17);
    }

    /**
     * While probing, a timeout ends probing instead of being counted. Otherwise it raises the
     * count, and a reconnect is tried once the count exceeds 5. While probing, an answered ping
     * below 45000 ms raises the interval and restarts the ping loop with it. When not probing, an
     * answered ping resets the count.
     */
    private void handleCheckPong() {
        Logger.i(ChatSocketClient.TAG, "handleCheckPong");
        if (sLastPingTime > sLastPongTime) {
            Logger.i(ChatSocketClient.TAG, "ping time out");
            if (PingIntervalHelper.isProbing()) {
                PingIntervalHelper.stopProbing();
            } else {
                PingIntervalHelper.increaseTimeoutCount();
            }
            if (PingIntervalHelper.getTimeoutCount() > 5) {
                tryReconnect();
            }
        } else {
            if (PingIntervalHelper.isProbing()) {
                if (PingIntervalHelper.getInterval() < 45 * 1000) {
                    PingIntervalHelper.increaseInterval();
                    restartPingTask(PingIntervalHelper.getInterval());
                }
            } else {
                PingIntervalHelper.resetTimeoutCount();
            }
        }
    }

    /**
     * Runs on resetThread; the connector is prepared with the client's own URI before connect, and
     * any failure is only logged.
     */
    private void reconnect() {
        try {
            ServiceNetHolder.INSTANCE.getConnector().prepare(mClient, mClient.getURI());
            mClient.connect();
        } catch (Exception e) {
            Log.e(ChatSocketClient.TAG, e.getMessage() == null ? "未知错误" : e.getMessage());
        }
    }

    /**
     * A non-normal close always starts a reconnect loop. Code 1000 starts one only while
     * retryCount is below 3. The count rises even when startReconnectTask returns early because a
     * loop is already running.
     */
    private void handleClose(int code, String reason, int remote) {

        stopPingTask();
        if (code != 1000) {
            startReconnectTask();
        } else {
            if (retryCount < MAX_RETRY_COUNT) {
                startReconnectTask();
                retryCount++;
            }
        }
        stopLoginListenTask();
    }

    private void handleSocketError(String errorInfo) {
        stopPingTask();
        startReconnectTask();
    }

    private void resetRetryCount() {
        retryCount = 0;
    }

    private void handleRetryMessage(String message) {

    }

    /**
     * The ping time is recorded only when the client call returns without throwing.
     */
    private void sendPing() {
        Logger.i(ChatSocketClient.TAG, "onWebsocketPing");
        if (mClient != null) {
            try {
                mClient.sendPing();
                sLastPingTime = System.currentTimeMillis();
            } catch (Exception e) {
                Log.e(ChatSocketClient.TAG, e.getMessage() == null ? "未知错误" : e.getMessage());
            }
        }
    }

    private void recordPong() {
        sLastPongTime = System.currentTimeMillis();
    }

    private void handleAckMessage(String data) {
    }

    /**
     * Reconnects only when the client exists, is not open, is not still flagged connected, the
     * connection state allows it, and the app is in the foreground.
     */
    private void tryReconnect() {
        Logger.i(ChatSocketClient.TAG, "try to reconnect");
        if (null != mClient && !mClient.isOpen()) {

            if (mClient instanceof ChatSocketClient) {
                if (((ChatSocketClient) mClient).isSocketConnected()) {
                    return;
                }
            }

            if (!Sdks.serviceIMSdk.getConnectionState().canConnect()) {
                return;
            }

            if (!Sdks.serviceBaseSdk.isAppOnForeground()) {
                return;
            }
            resetThread.execute(() -> reconnect());
        }
    }

    /**
     * Each what 18 posts the rest runnable again; what 19 removes every pending post of it.
     */
    private void startRestTask() {
        Logger.i(ChatSocketClient.TAG, "rest");
        if (mRestTask == null) {
            mRestTask = new Runnable() {

                @Override
                public void run() {
                    if (mClient != null && !Sdks.serviceBaseSdk.isAppOnForeground()) {
                        Logger.i(ChatSocketClient.TAG, "已进入后台三分钟，断开长连接");
                        try {
                            mClient.close();
                        } catch (Exception e) {
                            Log.e(ChatSocketClient.TAG, e.getMessage() == null ? "未知错误" : e.getMessage());
                        }
                        // Passes a non-normal code, so handleClose stops pinging and starts the
                        // reconnect loop, whose attempts wait until the app is in the foreground.
                        handleClose(1006, "rest", 1);
                    }
                }
            };

        }
        //app进入后台3分钟，没有重新连接，断开连接。
        postDelayed(mRestTask, 3 * 60 * 1000L);
    }

    /**
     * Takes effect only while pinging. The first ping comes 6000 ms before a full interval, then
     * one every interval: 45000 gives 39000, then 45000 each time. An existing mPingTask is reused
     * rather than rebuilt.
     */
    private void restartPingTask(final long interval) {
        if (!isPinging) {
            return;
        }
        NetworkMonitor.register(mOnNetworkChange);
        stopPingTask();
        stopReconnectTask();
        mPingInterval = interval;
        if (mPingTask == null) {
            mPingTask = new Runnable() {

                @Override
                public void run() {
                    sendWhat(1);
                    postDelayed(mPingTask, mPingInterval);
                }
            };
        }
        postDelayed(mPingTask, interval - 6 * 1000);
        Logger.i(ChatSocketClient.TAG, "restartPingTask");
    }

    /**
     * A no-op while already pinging; it clears the reconnect and login loops and resets
     * PingIntervalHelper, then the first ping comes after 30000 ms.
     */
    private void startPingTask() {
        if (isPinging) {
            return;
        }
        isPinging = true;
        isReconnecting = false;
        NetworkMonitor.register(mOnNetworkChange);
        stopPingTask();
        stopReconnectTask();
        stopLoginListenTask();
        PingIntervalHelper.init();
        mPingInterval = 1000 * 30;
        if (mPingTask == null) {
            mPingTask = new Runnable() {

                @Override
                public void run() {
                    sendEmptyMessage(1);
                    postDelayed(mPingTask, mPingInterval);
                }
            };
        }
        postDelayed(mPingTask, 1000 * 30);
        Logger.i(ChatSocketClient.TAG, "startPingTask");
    }

    /**
     * Clears the flag so a later what 20 can start the listener again.
     */
    private void stopLoginListenTask() {
        isLoginListening = false;
        Logger.i(ChatSocketClient.TAG, "stopLoginListenTask");
        removeCallbacks(mLoginListenTask);
        removeMessages(20);
    }

    /**
     * Checks every 30 s while logged out. Once logged in with the client not open, it asks
     * ImSocketClient to connect and stops re-posting. The flag stays true after it stops by
     * itself, so further what-20 calls do nothing until stopLoginListenTask runs.
     */
    private void startLoginListenTask() {
        if (isLoginListening) {
            return;
        }
        isLoginListening = true;
        if (mLoginListenTask == null) {
            mLoginListenTask = new Runnable() {

                @Override
                public void run() {
                    if (mClient != null && !mClient.isOpen() && Sdks.serviceIMSdk.getConnectionState().isLoggedIn()) {
                        ImSocketClient.getInstance().connect(AppContextHolder.getContext());
                    } else if (!Sdks.serviceIMSdk.getConnectionState().isLoggedIn()) {
                        postDelayed(mLoginListenTask, 30 * 1000L);
                    }
                }
            };
        }
        postDelayed(mLoginListenTask, 30 * 1000L);
        Logger.i(ChatSocketClient.TAG, "startLoginListenTask");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes 4 and 16 reach handlers with empty bodies, so they currently change nothing.
        switch (msg.what) {
            case 1:
                sendPing();
                break;
            case 2:
                recordPong();
                break;
            case 3:
                handleCheckPong();
                break;
            case 4:
                if (msg.obj instanceof String) {
                    handleAckMessage((String) msg.obj);
                }
                break;
            case 16:
                if (msg.obj instanceof String) {
                    handleRetryMessage((String) msg.obj);
                }
                break;
            case 5:
                // A successful open clears the normal-close retry budget before the ping loop
                // starts.
                resetRetryCount();
                startPingTask();
                // 断线重连，重新订阅socket
                SocketSubscribeManager.resubscribe();
                EventBusHelper.post(new ConnectedEvent());
                break;
            case 6:
                handleClose(msg.arg1, msg.obj instanceof String ? (String) msg.obj : "", msg.arg2);
                break;
            case 7:
                handleSocketError(msg.obj instanceof String ? (String) msg.obj : "");
                break;
            case 20:
                startLoginListenTask();
                break;
            case 17:
                tryReconnect();
                break;
            case 18:
                startRestTask();
                break;
            case 19:
                // Leaving the background cancels the pending rest close and tries to reconnect at
                // once.
                Logger.i(ChatSocketClient.TAG, "stop_rest");
                if (mRestTask != null) {
                    removeCallbacks(mRestTask);
                }
                tryReconnect();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on an open client. The close here also triggers onClose, so what 6 is queued as
     * well. Removing queued what-17 messages first leaves a single reconnect attempt 1500 ms
     * later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetDebugProxyChanged(NetDebugProxyEvent event) {
        if (mClient == null || !mClient.isOpen()) {
            return;
        }

        try {
            mClient.close();
        } catch (Exception e) {
            Log.e(ChatSocketClient.TAG, e.getMessage() == null ? "未知错误" : e.getMessage());
        }

        removeMessages(17);
        sendEmptyMessageDelayed(17, PROXY_TOGGLE_RECONNECT_DELAY_MS);

    }

    public void sendWhat(int what) {
        sendWhatWithObj(what, null);
    }

    /**
     * obj is set only when non-null, so the message keeps the obj it was obtained with otherwise.
     */
    public void sendWhatWithObj(int what, Object obj) {
        Message msg = obtainMessage();
        msg.what = what;
        if (obj != null) {
            msg.obj = obj;
        }
        sendMessage(msg);
    }

    public void setClient(BaseSocketClient client) {
        mClient = client;
    }

    /**
     * Sets isReconnecting and clears isPinging. It then calls tryReconnect every 10 s, starting
     * after 10 s, until an open runs startPingTask, which cancels the loop. A no-op while a loop
     * is already running.
     */
    public void startReconnectTask() {
        if (isReconnecting) {
            return;
        }
        isReconnecting = true;
        isPinging = false;
        NetworkMonitor.unregister(mOnNetworkChange);
        stopReconnectTask();

        if (mReConnectTask == null) {
            mReConnectTask = new Runnable() {

                @Override
                public void run() {
                    tryReconnect();
                    postDelayed(mReConnectTask, 1000 * 10);
                }
            };
        }

        postDelayed(mReConnectTask, 1000 * 10);
        Logger.i(ChatSocketClient.TAG, "startReconnectTask");
    }
}
