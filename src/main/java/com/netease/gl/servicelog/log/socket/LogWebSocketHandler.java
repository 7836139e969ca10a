/*
 * Runs a log WebSocket's events and work on one looper thread. Socket callbacks, ping/pong timing,
 * and requests to send, store, retry or clear logs arrive as Messages, and each what code picks a
 * LogProcessingHelper or PingPongHelper call. Close and error events are turned into a log entry
 * that is posted back to this handler as a store request (code 32), and then the handler starts
 * watching the network. When the network comes back, the listener calls reconnectInternal, which
 * hands the reconnect to a background executor. The client set by registerClient is shared by
 * every branch that talks to the socket.
 */
package com.netease.gl.servicelog.log.socket;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkChangeHelper;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.servicelog.log.helper.LogProcessingHelper;
import com.netease.gl.servicelog.log.helper.PingPongHelper;
import com.netease.gl.servicelog.log.helper.UserLogUtils;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.socket.GLWebSocketBase;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class LogWebSocketHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so every handler uses the same network I/O executor from DefaultExecutors;
     * reconnects run here rather than on the handler's looper.
     */
    private static Executor resetThread = DefaultExecutors.getInstance().networkIO();

    private GLWebSocketBase mClient;

    /**
     * Registered while LogSocketManager's isReconnecting flag is set. A connected network triggers
     * a reconnect attempt, and a lost connection is ignored.
     */
    private NetworkChangeHelper.OnNetworkChange mOnNetworkChange = new NetworkChangeHelper.OnNetworkChange() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onNetworkChange(boolean isConnected, boolean isWifiType) {
            // When an installed Robust patch handles the call, isSupported is true and the
            // original body is skipped; the same guard opens each method here.
            if (PatchProxy.proxy(new Object[]{new Byte(isConnected ? (byte) 1 : (byte) 0), new Byte(isWifiType ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115486, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isConnected) {
                reconnectInternal();
            }
        }
    };

    /**
     * Binds to the thread's looper, so the thread must already be started;
     * LogWebSocketThread.getInstance starts it before returning it.
     */
    public LogWebSocketHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 115479, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        super.handleMessage(msg);
        // Each what code selects one action, and unknown codes are dropped. Arguments carried in
        // obj are type-checked first: a wrong type either skips the action or, for close and error
        // text, becomes an empty string.
        switch (msg.what) {
            case 5:
                LogProcessingHelper.handleOnOpen(this);
                break;
            case 6:
                Object obj1 = msg.obj;
                String descObj = obj1 instanceof String ? (String) obj1 : "";
                // arg1 carries the close code and arg2 the extra value.
                handleOnClose(msg.arg1, descObj, msg.arg2);
                break;
            case 7:
                Object obj2 = msg.obj;
                String errorStr = obj2 instanceof String ? (String) obj2 : "";
                handleOnError(errorStr);
                break;
            case 16: {
                Object obj3 = msg.obj;
                // Expects a Pair of a Boolean flag and String content; the flag is passed as true
                // only when it equals Boolean.TRUE.
                if (obj3 instanceof Pair) {
                    Pair pair = (Pair) obj3;
                    Object boolValue = ((Pair<?, ?>) pair).first;
                    if (boolValue instanceof Boolean && ((Pair<?, ?>) pair).second instanceof String) {
                        LogProcessingHelper.handleSendContentLog(mClient, (String) ((Pair<?, ?>) pair).second, Boolean.TRUE.equals(boolValue), this);
                    }
                }
                break;
            }
            case 1:
                PingPongHelper.handlePing(mClient);
                break;
            case 2:
                PingPongHelper.handlePong();
                break;
            case 4:
                Object obj4 = msg.obj;
                if (obj4 instanceof String) {
                    LogProcessingHelper.handleReceive(mClient, (String) obj4, this);
                }
                break;
            case 3:
                PingPongHelper.handleCheckPong(mClient, this);
                break;
            case 48:
                LogProcessingHelper.handleSendMessageRetry(mClient);
                break;
            case 32: {
                Object obj5 = msg.obj;
                // Expects a Pair of uid and log text, the shape built by handleOnError and
                // handleOnClose.
                if (obj5 instanceof Pair) {
                    Pair pair = (Pair) obj5;
                    if (((Pair<?, ?>) pair).first instanceof String && ((Pair<?, ?>) pair).second instanceof String) {
                        LogProcessingHelper.handleStoreLog((String) ((Pair<?, ?>) pair).first, (String) ((Pair<?, ?>) pair).second);
                    }
                }
                break;
            }
            case 33:
                LogProcessingHelper.handleSendStoredLog(mClient, this);
                break;
            case 34:
                LogProcessingHelper.handleClearStoreLog();
                break;
            default:
                break;
        }
    }

    /**
     * Records the error as a store request (code 32) posted back to this handler, so the log is
     * written after the current message finishes. It then begins waiting for the network so it can
     * reconnect.
     */
    private void handleOnError(String errorStr) {
        if (PatchProxy.proxy(new Object[]{errorStr}, this, changeQuickRedirect, false, 115481, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), Util.d(""));
        logMap.put(Util.d(""), String.valueOf(System.currentTimeMillis()));
        logMap.put(Util.d(""), errorStr);
        Message storeMsg = obtainMessage();
        storeMsg.what = 32;
        storeMsg.obj = new Pair<>(UserLogUtils.getUid(), UserLogUtils.getNormalLog(logMap));
        sendMessage(storeMsg);
        registerNetworkChangeListener();
    }

    /**
     * Works like handleOnError, but the stored entry also holds the close code, the reason and the
     * extra value.
     */
    private void handleOnClose(int code, String reasonObj, int extra) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), reasonObj, new Integer(extra)}, this, changeQuickRedirect, false, 115480, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), Util.d(""));
        logMap.put(Util.d(""), String.valueOf(System.currentTimeMillis()));
        logMap.put(Util.d(""), String.valueOf(code));
        logMap.put(Util.d(""), String.valueOf(reasonObj));
        logMap.put(Util.d(""), String.valueOf(extra));
        Message storeMsg = obtainMessage();
        storeMsg.what = 32;
        storeMsg.obj = new Pair<>(UserLogUtils.getUid(), UserLogUtils.getNormalLog(logMap));
        sendMessage(storeMsg);
        registerNetworkChangeListener();
    }

    public void registerClient(GLWebSocketBase mClient) {
        this.mClient = mClient;
    }

    public void registerNetworkChangeListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag lives on the LogSocketManager singleton, so repeated close or error events
        // register the listener only once until unRegisterNetworkChangeListener clears it.
        if (!LogSocketManager.getInstance().isReconnecting) {
            LogSocketManager.getInstance().isReconnecting = true;
            NetworkChangeHelper.register(mOnNetworkChange);
        }
    }

    public void unRegisterNetworkChangeListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NetworkChangeHelper.unRegister(mOnNetworkChange);
        // Clearing the flag lets the next close or error register the listener again.
        LogSocketManager.getInstance().isReconnecting = false;
    }

    /**
     * Reconnects on the network I/O executor when the client is closed and the app is in the foreground.
     */
    public void reconnectInternal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115482, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.i(Util.d(""), Util.d(""));
        // Returns early when there is no client, the socket is already open, or the app is in the
        // background.
        if (mClient == null || mClient.isOpen() || mClient.isOpen() || !BaseActivityManager.getInstance().isAppOnForeground()) {
            return;
        }
        resetThread.execute(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115485, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                // Exceptions from reconnect are caught and printed so they do not escape into the
                // executor's thread.
                mClient.reconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
