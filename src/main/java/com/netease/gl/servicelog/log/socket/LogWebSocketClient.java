/*
 * Sends text messages over a WebSocket, tagging each with the user's uid, and turns every socket
 * event and outgoing request into a Message posted to the Handler from the Configuration, which
 * handles them. Two periodic timers run on a scheduler built from the shared IO executor. One
 * posts a ping request and the other a periodic flush request; both start in onOpen and are torn
 * down in onClose and onError. mControllerLock guards the timer and Disposable fields shared by
 * the scheduling and reset methods. Most methods first ask PatchProxy whether a replacement is
 * registered for their numeric id and, if so, dispatch to it and return without running their own
 * body.
 */
package com.netease.gl.servicelog.log.socket;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.servicelog.log.EventTracker;
import com.netease.gl.servicelog.log.helper.LogUserHelper;
import com.netease.gl.servicelog.log.helper.PingPongHelper;
import com.netease.gl.servicelog.log.helper.UserLogUtils;
import com.netease.gl.servicelog.log.interfaces.OnSocketOpenListener;
import com.netease.gl.servicenet.executor.MinorExecutors;
import com.netease.gl.servicenet.socket.GLWebSocketBase;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import org.java_websocket.framing.Framedata;

import org.java_websocket.handshake.ServerHandshake;

import org.java_websocket.WebSocket;

/**
 * 持有WebSocket相关资源,与客户端对接
 *
 */
public class LogWebSocketClient extends GLWebSocketBase {

    /**
     * Static field passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnSocketOpenListener mOnOpenListener;
    /**
     * Receives every queued task. The constructor throws when the configuration's handler is null,
     * and the direct uses in onClose and sendPing rely on that check.
     */
    private Handler mHandler;
    /**
     * Read on each schedule call, so interval changes apply only when the timers are next
     * scheduled.
     */
    private Configuration mConfiguration;

    /**
     * Guards the four timer fields below; the two reset methods also hold the instance monitor
     * while taking it.
     */
    private final Object mControllerLock = new Object();
    /**
     * Created lazily in schedulePing and set to null in resetPingTimer, so each new schedule after
     * a reset builds a fresh Scheduler over the same IO executor.
     */
    private Scheduler mPingTimer;
    /**
     * Handle to the periodic ping task; disposing it stops further ping requests.
     */
    private Disposable mPingDisposable;
    private Scheduler mSendTimer;
    private Disposable mSendDisposable;

    /**
     * Throws IllegalArgumentException if the server URI or the handler is null, and turns off the
     * library's lost-connection check so liveness comes from the ping timer below.
     */
    public LogWebSocketClient(@NonNull Configuration configuration) {
        super(configuration.getServerURI(), configuration.getDraft());
        if (configuration.getServerURI() == null) {
            throw new IllegalArgumentException(Util.d(""));
        }
        if (configuration.getHandler() == null) {
            throw new IllegalArgumentException(Util.d(""));
        }

        mConfiguration = configuration;
        mHandler = configuration.getHandler();
        // Only a LogWebSocketHandler is told about this client; any other Handler just receives
        // the queued messages.
        if (mHandler != null && mHandler instanceof LogWebSocketHandler) {
            ((LogWebSocketHandler) mHandler).registerClient(this);
        }
        // 设置不超时
        setConnectionLostTimeout(0);
        onCreate();
    }

    /**
     * Writes a debug log line once construction has finished.
     */
    private void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 115458, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 115458, new Class[0],
                    Void.TYPE);
        } else {
            LogUtil.d(Util.d(""), Util.d(""), true);
        }
    }

    /**
     * Posts a message that carries only the task code.
     */
    private void queueTask(int taskToQueue) {
        if (PatchProxy.isSupport(new Object[]{taskToQueue}, this, changeQuickRedirect,
                false, 115472, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{taskToQueue}, this, changeQuickRedirect,
                    false, 115472, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        queueTask(taskToQueue, null);
    }

    /**
     * Posts a message whose what is the task code and whose obj is the extra, left unset when
     * extra is null. Without a handler the task is dropped with no error.
     */
    private void queueTask(int taskToQueue, Object extra) {
        if (PatchProxy.isSupport(new Object[]{taskToQueue, extra}, this, changeQuickRedirect,
                false, 115473, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{taskToQueue, extra}, this, changeQuickRedirect,
                    false, 115473, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = taskToQueue;
            if (extra != null) {
                message.obj = extra;
            }
            mHandler.sendMessage(message);
        }
    }


    /***********************************************************************************************
     * Timers
     **********************************************************************************************/
    private synchronized void resetSendTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 115470,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 115470,
                    new Class[0], Void.TYPE);
            return;
        }
        // Stops the periodic flush. Disposing cancels future runs, and clearing the scheduler
        // makes scheduleSend build a new one. When nothing is scheduled, both null checks make
        // this a no-op.
        synchronized (mControllerLock) {
            if (mSendTimer != null) {
                mSendTimer = null;
            }

            if (mSendDisposable != null) {
                mSendDisposable.dispose();
                mSendDisposable = null;
            }
        }
    }

    /**
     * Starts the periodic flush that posts task 48, the same task sendDbLogs posts on demand.
     */
    private void scheduleSend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 115469,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 115469,
                    new Class[0], Void.TYPE);
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), true);
        synchronized (mControllerLock) {
            if (mSendTimer == null) {
                mSendTimer = Schedulers.from(MinorExecutors.getIo());
            }
            // A non-positive configured interval falls back to 60000 ms. For example, 30000 gives
            // a first run after 30 s and then one every 30 s, while 0 gives one every 60 s.
            long delay = mConfiguration.getSendInterval() > 0L ? mConfiguration.getSendInterval() : 60000L;

            Runnable sendRunnable = new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                            false, 115478, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect,
                                false, 115478, new Class[0], Void.TYPE);
                        return;
                    }
                    queueTask(48);
                }
            };

            // Disposing any previous task first keeps at most one flush task alive, even if
            // scheduleSend runs twice without a reset.
            if (mSendDisposable != null) {
                mSendDisposable.dispose();
            }
            mSendDisposable = mSendTimer.schedulePeriodicallyDirect(
                    sendRunnable, delay, delay,
                    TimeUnit.MILLISECONDS);
        }
    }


    /***********************************************************************************************
     * Events
     **********************************************************************************************/

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Stops both timers, then reports every close except code 1000, the WebSocket
        // normal-closure code, to the handler as task 6. The message carries the code in arg1, 1
        // in arg2 for a remote close or 0 for a local one, and the reason in obj. Every close,
        // normal or not, is also tracked with its code, reason and remote flag.
        if (PatchProxy.isSupport(new Object[]{code, reason, new Byte(remote ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115463, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{code, reason, new Byte(remote ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115463, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + code + Util.d("") + reason + Util.d("") + remote, true);
        resetPingTimer();
        resetSendTimer();

        if (code != 1000) {
            Message message = mHandler.obtainMessage();
            message.what = 6;
            message.arg1 = code;
            message.arg2 = remote ? 1 : 0;
            message.obj = reason;
            mHandler.sendMessage(message);
        }
        EventTracker.getInstance().trackEventForHttp(Util.d(""), Util.d(""),
                String.valueOf(code), Util.d(""), reason, Util.d(""), String.valueOf(remote));

    }

    /**
     * Stops both timers, posts task 7 with the exception's message as obj, then tracks the same
     * message.
     */
    @Override
    public void onError(Exception ex) {
        if (PatchProxy.isSupport(new Object[]{ex}, this, changeQuickRedirect, false, 115464, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{ex}, this, changeQuickRedirect, false, 115464, new Class[]{Exception.class}, Void.TYPE);
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + ex.getMessage(), true);
        resetPingTimer();
        resetSendTimer();

        queueTask(7, ex.getMessage());
        EventTracker.getInstance().trackEventForHttp(Util.d(""), Util.d(""), ex.getMessage());

    }

    /**
     * Each incoming text frame is forwarded unchanged to the handler as task 4.
     */
    @Override
    public void onMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 115460, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 115460, new Class[]{String.class}, Void.TYPE);
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + message, true);
        queueTask(4, message);
    }

    /**
     * On connect, clears any leftover timers and any pending task 3, then starts the ping timer
     * with its full interval and the flush timer. It then posts task 5, sends the stored user info
     * and notifies the listener.
     */
    @Override
    public void onOpen(ServerHandshake handshake) {
        if (PatchProxy.isSupport(new Object[]{handshake}, this, changeQuickRedirect,
                false, 115459, new Class[]{ServerHandshake.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{handshake}, this, changeQuickRedirect,
                    false, 115459, new Class[]{ServerHandshake.class}, Void.TYPE);
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), true);
        resetPingTimer();
        resetSendTimer();
        schedulePing(false);
        scheduleSend();

        queueTask(5);
        // The socket is open here, so sendAsync with isUserInfo true records the info and queues
        // it as task 16 with Pair(true, info). An empty or null info string queues nothing.
        sendAsync(LogUserHelper.getUserInfo(), true);
        if (mOnOpenListener != null) {
            mOnOpenListener.onOpen();
        }
        EventTracker.getInstance().trackEventForHttp(Util.d(""));
    }

    /**
     * The superclass handles the incoming ping first; this override only adds a debug log.
     */
    @Override
    public void onWebsocketPing(WebSocket conn, Framedata f) {
        if (PatchProxy.isSupport(new Object[]{conn, f}, this, changeQuickRedirect,
                false, 115461, new Class[]{WebSocket.class, Framedata.class},
                Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{conn, f}, this, changeQuickRedirect,
                    false, 115461, new Class[]{WebSocket.class, Framedata.class},
                    Void.TYPE);
            return;
        }
        super.onWebsocketPing(conn, f);

        if (mConfiguration.isDebugMode()) {
            LogUtil.d(Util.d(""), Util.d(""), true);
        }
    }

    /**
     * After the superclass has run, each pong from the server is passed to the handler as task 2.
     */
    @Override
    public void onWebsocketPong(WebSocket conn, Framedata f) {
        if (PatchProxy.isSupport(new Object[]{conn, f}, this, changeQuickRedirect,
                false, 115462, new Class[]{WebSocket.class, Framedata.class},
                Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{conn, f}, this, changeQuickRedirect,
                    false, 115462, new Class[]{WebSocket.class, Framedata.class},
                    Void.TYPE);
            return;
        }
        super.onWebsocketPong(conn, f);

        if (mConfiguration.isDebugMode()) {
            LogUtil.d(Util.d(""), Util.d(""), true);
        }
        queueTask(2);
    }


    /**
     * Fully stops pinging. It clears the PingPongHelper cache, drops the scheduler, disposes the
     * periodic ping task and removes any delayed task 3 that sendPing posted. It is called on
     * open, close and error, and is public so other code can stop pings as well.
     */
    public synchronized void resetPingTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 115471,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 115471,
                    new Class[0], Void.TYPE);
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), true);
        synchronized (mControllerLock) {
            PingPongHelper.resetCache();

            if (mPingTimer != null) {
                mPingTimer = null;
            }

            if (mPingDisposable != null) {
                mPingDisposable.dispose();
                mPingDisposable = null;
            }

            if (mHandler != null) {
                mHandler.removeMessages(3);
            }
        }
    }


    /**
     * Schedules task 1 periodically at the configured ping interval, or 60000 ms when that is not
     * positive; with delay true the first tick comes 6000 ms early.
     */
    public void schedulePing(boolean delay) {
        if (PatchProxy.isSupport(new Object[]{new Byte(delay ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 115468, new Class[]{boolean.class},
                Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(delay ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 115468, new Class[]{boolean.class},
                    Void.TYPE);
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), true);
        synchronized (mControllerLock) {
            if (mPingTimer == null) {
                mPingTimer = Schedulers.from(MinorExecutors.getIo());
            }
            long delayMills;
            long interval = mConfiguration.getPingInterval() > 0L ? mConfiguration.getPingInterval() : 60000L;

            if (delay) {
                // With the default 60000 ms interval, delay true gives a first tick after 54000 ms
                // and then one every 60000 ms; delay false gives 60000 ms for both.
                delayMills = interval - 6000L;
            } else {
                delayMills = interval;
            }

            Runnable pingRunnable = new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                            false, 115477, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect,
                                false, 115477, new Class[0], Void.TYPE);
                        return;
                    }
                    queueTask(1);
                }
            };

            // Disposing the old task before scheduling keeps a single ping task, even when this
            // runs without a reset first.
            if (mPingDisposable != null) {
                mPingDisposable.dispose();
            }
            mPingDisposable = mPingTimer.schedulePeriodicallyDirect(
                    pingRunnable, delayMills, interval,
                    TimeUnit.MILLISECONDS);
        }
    }


    /***********************************************************************************************
     * Methods
     **********************************************************************************************/


    @Override
    public void send(String text) {
        // TAG is built before the patch check, so it is computed on every call.
        String TAG = Util.d("");
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 115466, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{text}, this, changeQuickRedirect, false, 115466, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Any exception from the superclass send is caught and logged, so callers see no failure.
        // The text is logged only after a send that did not throw.
        try {
            super.send(text);
            LogUtil.d(TAG, Util.d("") + text, true);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Routes one outgoing text and ignores null or empty text. User info is always recorded
     * through LogUserHelper first. While the socket is closed, ordinary text is queued as task 32
     * with Pair(uid, text), and user info is recorded but not queued.
     */
    public void sendAsync(String message, boolean isUserInfo) {
        if (PatchProxy.isSupport(new Object[]{message, new Byte(isUserInfo ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 115467, new Class[]{String.class, boolean.class},
                Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{message, new Byte(isUserInfo ? (byte) 1 : (byte) 0)},
                    this, changeQuickRedirect,
                    false, 115467, new Class[]{String.class, boolean.class},
                    Void.TYPE);
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + isUserInfo + Util.d("") + message, true);
        if (!TextUtils.isEmpty(message)) {
            if (isUserInfo) {
                LogUserHelper.recordUserInfo(message);
            }
            if (!isOpen()) {
                if (!isUserInfo) {
                    queueTask(32, new Pair<>(UserLogUtils.getUid(), message));
                }

            } else if (isUserInfo || LogUserHelper.hasFinishSendUserInfo()) {
                // Open socket, isUserInfo false and hasFinishSendUserInfo false falls through to
                // task 32 with the uid pair. Once hasFinishSendUserInfo returns true, the same
                // call gives task 16 with Pair(false, text).
                queueTask(16, new Pair<Boolean, String>(isUserInfo, message));
            } else {
                queueTask(32, new Pair<>(UserLogUtils.getUid(), message));
            }

        }
    }

    /**
     * Requests a flush on demand by posting task 48, the same task the send timer posts each
     * interval.
     */
    public void sendDbLogs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 115474,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 115474,
                    new Class[0], Void.TYPE);
            return;
        }
        queueTask(48);
    }

    /**
     * Pings only while the app is in the foreground. In the background it just logs, so no delayed
     * task 3 is posted either.
     */
    @Override
    public void sendPing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 115465,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 115465,
                    new Class[0], Void.TYPE);
            return;
        }
        if (BaseActivityManager.getInstance().isAppOnForeground()) {
            if (mConfiguration.isDebugMode()) {
                LogUtil.d(Util.d(""), Util.d(""), true);
            }

            try {
                super.sendPing();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // After each ping, task 3 is posted with a delay equal to the ping timeout, or 6000 ms
            // when that is not positive. This happens even if the superclass ping threw, and
            // resetPingTimer removes the task if it runs first.
            long delay = mConfiguration.getPingTimeout() > 0L ? mConfiguration.getPingTimeout() : 6000L;
            Message message = mHandler.obtainMessage();
            message.what = 3;
            mHandler.sendMessageDelayed(message, delay);
        } else {
            LogUtil.d(Util.d(""), Util.d(""), true);
        }
    }

    /**
     * Holds one listener; each call replaces the previous one, and null turns notification off
     * because onOpen checks for it.
     */
    public void setOpenListener(OnSocketOpenListener listener) {
        mOnOpenListener = listener;
    }

    /**
     * Only updates the configuration. A running ping timer keeps its old interval until
     * schedulePing runs again, which onOpen does on each connect.
     */
    public void setPingInterval(int pingInterval) {
        if (PatchProxy.isSupport(new Object[]{pingInterval}, this, changeQuickRedirect,
                false, 115475, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pingInterval}, this, changeQuickRedirect,
                    false, 115475, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        mConfiguration.setPingInterval(pingInterval);
    }
}
