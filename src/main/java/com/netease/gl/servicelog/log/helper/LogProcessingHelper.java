/*
 * Moves log messages between a websocket client, a Handler and the storage callback held in
 * LogSocketManager.sCallback. handleSendContentLog sends a log and records it through insertLog
 * under a key read from its JSON; a content log it cannot send goes to the handler as message 32.
 * handleReceive deletes the log whose key arrives in each non-empty incoming message. When that
 * key matches the user-info message, it schedules retry sending followed by stored-log sending.
 * Both of those paths run only once LogUserHelper reports user info as finished; until then the
 * retry path sends the user info instead.
 */
package com.netease.gl.servicelog.log.helper;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.servicelog.log.EventTracker;
import com.netease.gl.servicelog.log.socket.LogSocketManager;
import com.netease.gl.servicelog.log.socket.LogWebSocketHandler;
import com.netease.gl.servicenet.socket.GLWebSocketBase;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONObject;

public class LogProcessingHelper {
    private static final String MSG_KEY = "msg_key";

    private static final String TAG = "LogProcessingHelper";

    /**
     * Passed to every PatchProxy check in this class; it is static, so all methods share it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void handleClearStoreLog() {
        // When PatchProxy reports the call as supported, the method returns before its own body
        // runs. Every method here begins with this same check.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), true);
        // getInstance() is called before the static sCallback is read, the same order used on
        // every path here that touches the callback.
        LogSocketManager.getInstance();
        LogSocketManager.sCallback.clearStoredLogs(UserLogUtils.getUid());
    }

    public static void handleOnOpen(Handler handler) {
        if (PatchProxy.proxy(new Object[]{handler}, null, changeQuickRedirect, true, 115229, new Class[]{Handler.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a LogWebSocketHandler has its network change listener removed; any other Handler is
        // left untouched.
        if (handler instanceof LogWebSocketHandler) {
            ((LogWebSocketHandler) handler).unRegisterNetworkChangeListener();
        }
    }

    public static void handleReceive(final GLWebSocketBase client, String text, final Handler handler) {
        if (PatchProxy.proxy(new Object[]{client, text, handler}, null, changeQuickRedirect, true, 115230, new Class[]{GLWebSocketBase.class, String.class, Handler.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), false);
        // Null or empty text ends handling before any JSON parsing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            // A missing field or malformed JSON throws here, and the catch below prints it, so no
            // log is deleted for that message.
            String logKey = json.getString(Util.d(""));
            LogSocketManager.getInstance();
            LogSocketManager.sCallback.deleteLog(logKey);
            String userInfo = LogUserHelper.getUserInfo();
            // With no user info to send, the ack is handled once the deletion above is done.
            if (LogUserHelper.shouldSendUserInfo() && !TextUtils.isEmpty(userInfo)) {
                LogUtil.d(Util.d(""), Util.d(""), true);
                // Only the ack of the user info message starts sending pending logs
                if (!TextUtils.equals(logKey, new JSONObject(userInfo).getString(Util.d("")))) {
                    return;
                }
                // Inside the runnable, retries go first and stored logs second; both calls check
                // again that user info has finished sending.
                LogUserHelper.waitForAck2Seconds(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115240, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        LogUtil.d(Util.d(""), Util.d(""), true);
                        LogProcessingHelper.handleSendMessageRetry(client);
                        LogProcessingHelper.handleSendStoredLog(client, handler);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleSendContentLog(GLWebSocketBase client, String content, boolean isUserInfo, Handler handler) {
        // Set to true only after the send and the key parse both succeed, and after insertLog for
        // content logs.
        boolean sent = false;
        if (PatchProxy.proxy(new Object[]{client, content, new Byte(isUserInfo ? (byte) 1 : (byte) 0), handler}, null, changeQuickRedirect, true, 115232, new Class[]{GLWebSocketBase.class, String.class, Boolean.TYPE, Handler.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null client or empty content skips sending entirely and falls straight through to the
        // handler step.
        if (client != null && !TextUtils.isEmpty(content)) {
            try {
                // The builder only feeds the debug log line; the raw content is what gets sent.
                StringBuilder builder = new StringBuilder().append(Util.d(""));
                builder.append(isUserInfo ? Util.d("") : Util.d(""));
                builder.append(Util.d(""));
                builder.append(content);
                LogUtil.d(Util.d(""), builder.toString(), false);
                client.send(content);
                // If parsing the key throws after client.send has run, sent stays false, so a
                // content log is still posted to the handler.
                String logKey = new JSONObject(content).getString(Util.d(""));
                // User-info messages are never recorded through insertLog; only content logs are.
                if (!isUserInfo) {
                    LogSocketManager.getInstance();
                    LogSocketManager.sCallback.insertLog(logKey, content, UserLogUtils.getUid());
                }
                sent = true;
            } catch (Exception e) {
                // handled below by handing the log back to the handler
            }
        }
        // A content log that could not be sent is passed to the handler to be stored
        if (!sent && !isUserInfo && handler != null) {
            Message message = handler.obtainMessage();
            // For example, a content log with a null client and a non-null handler produces what =
            // 32 with obj set to the pair of the current uid and the content. A user-info message,
            // or a null handler, posts nothing.
            message.what = 32;
            message.obj = new Pair<>(UserLogUtils.getUid(), content);
            handler.sendMessage(message);
        }
    }

    public static void handleSendMessageRetry(GLWebSocketBase client) {
        if (PatchProxy.proxy(new Object[]{client}, null, changeQuickRedirect, true, 115231, new Class[]{GLWebSocketBase.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), false);
        if (client == null) {
            return;
        }
        // Until user info has finished sending, the user info itself is sent instead of retries.
        // It goes with a null handler, so a failed attempt is not posted anywhere.
        if (LogUserHelper.hasFinishSendUserInfo()) {
            LogUtil.d(Util.d(""), Util.d(""), false);
            LogSocketManager.getInstance();
            // A null Observable means there is nothing to subscribe to, and the method returns.
            Observable retryLogs = LogSocketManager.sCallback.findLogsToRetry(UserLogUtils.getUid());
            if (retryLogs != null) {
                // Each emitted list goes to sendRetryLogs, and an error goes to logRetryError.
                retryLogs.subscribe((Consumer<List>) list -> sendRetryLogs(client, list),
                        (Consumer<Throwable>) e -> logRetryError(e));
            }
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), true);
        handleSendContentLog(client, LogUserHelper.getUserInfo(), true, null);
    }

    private static void sendRetryLogs(GLWebSocketBase client, List list) throws Exception {
        if (PatchProxy.proxy(new Object[]{client, list}, null, changeQuickRedirect, true, 115239, new Class[]{GLWebSocketBase.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null) {
            LogUtil.d(Util.d(""), Util.d(""), false);
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + list.size() + Util.d(""), true);
        // The event is recorded only for a non-empty list, with the list size passed as a string.
        if (!list.isEmpty()) {
            EventTracker.getInstance().trackEventForHttp(Util.d(""), Util.d(""), String.valueOf(list.size()));
        }
        // Each entry is treated as a String and sent in list order; retried logs are not passed to
        // insertLog again.
        for (String log : (List<String>) list) {
            LogUtil.d(Util.d(""), Util.d("") + log, false);
            client.send(log);
        }
    }

    private static void logRetryError(Throwable e) throws Exception {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 115238, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + String.valueOf(e), true);
    }

    private static void sendStoredLogs(GLWebSocketBase client, Handler handler, List list) throws Exception {
        if (PatchProxy.proxy(new Object[]{client, handler, list}, null, changeQuickRedirect, true, 115237, new Class[]{GLWebSocketBase.class, Handler.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + list.size() + Util.d(""), true);
        for (String log : (List<String>) list) {
            LogUtil.d(Util.d(""), Util.d("") + log, false);
            // Each stored log is sent and then recorded through insertLog under the current uid,
            // as handleSendContentLog does for new logs.
            client.send(log);
            // A log without a readable key throws here and leaves the loop, so later logs in the
            // list are neither sent nor recorded.
            String logKey = new JSONObject(log).getString(Util.d(""));
            LogSocketManager.getInstance();
            LogSocketManager.sCallback.insertLog(logKey, log, UserLogUtils.getUid());
        }
        LogUtil.d(Util.d(""), Util.d(""), true);
        // Message 34 is posted only when at least one log was processed; handleSendStoredLog has
        // already ensured that handler is not null.
        if (list.size() > 0) {
            Message message = handler.obtainMessage();
            message.what = 34;
            handler.sendMessage(message);
        }
    }

    private static void logStoredLogError(Throwable e) throws Exception {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 115236, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + String.valueOf(e), true);
    }

    public static void handleSendStoredLog(GLWebSocketBase client, final Handler handler) {
        if (PatchProxy.proxy(new Object[]{client, handler}, null, changeQuickRedirect, true, 115233, new Class[]{GLWebSocketBase.class, Handler.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""), false);
        // All three conditions must hold before the stored logs are requested from the callback.
        if (client == null || handler == null || !LogUserHelper.hasFinishSendUserInfo()) {
            return;
        }
        LogSocketManager.getInstance();
        Observable storedLogs = LogSocketManager.sCallback.getStoredLogs(UserLogUtils.getUid());
        if (storedLogs == null) {
            return;
        }
        // Each emitted list goes to sendStoredLogs with the same client and handler, and an error
        // goes to logStoredLogError.
        storedLogs.subscribe((Consumer<List>) list -> sendStoredLogs(client, handler, list),
                (Consumer<Throwable>) e -> logStoredLogError(e));
    }

    public static void handleStoreLog(String uid, String log) {
        if (PatchProxy.proxy(new Object[]{uid, log}, null, changeQuickRedirect, true, 115234, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + log, true);
        // An empty log is still written to the debug log before the method returns.
        if (TextUtils.isEmpty(log)) {
            return;
        }
        try {
            // The key comes from the log's JSON, while the uid is the one passed in rather than
            // read from UserLogUtils. A parse failure is printed and nothing is stored.
            String logKey = new JSONObject(log).getString(Util.d(""));
            LogSocketManager.getInstance();
            LogSocketManager.sCallback.storeALog(logKey, log, uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
