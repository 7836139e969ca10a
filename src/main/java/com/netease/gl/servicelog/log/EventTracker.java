/*
 * Implements event tracking as a lazily created singleton that builds a parameter map for each
 * event and sends it. trackEvent and trackEventWithAttributes add an action id for click events
 * and page details, then hand the map to the shared io executor, which calls sendLogData.
 * trackEventForHttp and trackEventForHttpLogOut build their maps on the caller's thread and call
 * sendLogDataHttp directly. Both send methods stamp the current time and square info, then let
 * UnInitLogCollector hold the map back before it reaches the socket and HTTP managers.
 */
package com.netease.gl.servicelog.log;

import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.ActionIdManager;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicelog.log.http.LogHttpManager;
import com.netease.gl.servicelog.log.socket.LogSocketManager;
import com.netease.gl.servicenet.executor.MinorExecutors;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Every method first asks PatchProxy whether a patch handles the call; if one does, its result is
 * used and the body below is skipped.
 */
public class EventTracker implements IEventTracker {
    /**
     * Shared by all PatchProxy.proxy calls in this class, including those inside the anonymous
     * Runnables, which resolve this name to the same static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until the first getInstance call creates the single instance.
     */
    private static IEventTracker sInstance;
    /**
     * Every trackEvent path submits its send work here, so map enrichment and the socket and HTTP
     * sends run off the caller's thread.
     */
    private final ExecutorService ioExecutor = MinorExecutors.getIo();

    private EventTracker() {
    }

    public static IEventTracker getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115113, new Class[0], IEventTracker.class);
        if (patchProxyResult.isSupported) {
            return (IEventTracker) patchProxyResult.result;
        }
        // The outer check skips locking once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (EventTracker.class) {
                if (sInstance == null) {
                    sInstance = new EventTracker();
                }
            }
        }
        return sInstance;
    }

    /**
     * Passes false for addRequiredBaseInfo, so maps sent this way are never stored by
     * LogSocketManager.
     */
    private void sendLogData(Map<String, String> data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 115125, new Class[]{Map.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        sendLogData(data, false);
    }

    /**
     * Maps null to an empty string and returns any other string unchanged.
     */
    private static String getSafeString(String someString) {
        return someString == null ? "" : someString;
    }

    /**
     * True only for a non-null id that starts with one of the two prefixes produced by Util.d; a
     * null id returns false before any prefix test.
     */
    private boolean isClickEvent(String eventId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventId}, this, changeQuickRedirect, false, 115131, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if (eventId == null) {
            return false;
        }
        if (eventId.startsWith(Util.d(""))) {
            return true;
        }
        if (eventId.startsWith(Util.d(""))) {
            return true;
        }
        return false;
    }

    /**
     * Reads the event id stored under the Util.d key. A missing entry or a value that is not a
     * String is ignored, so only click events get an action id.
     */
    private void checkAddActionId(Map data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 115130, new Class[]{Map.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        Object eventIdObj = data.get(Util.d(""));
        if (eventIdObj instanceof String) {
            String eventId = (String) eventIdObj;
            if (isClickEvent(eventId)) {
                addActionIdIfPresent(data, eventId);
            }
        }
    }

    /**
     * Mutates the given map in place. An action id already present is kept, and a null or empty id
     * from ActionIdManager is not written.
     */
    private void addActionIdIfPresent(Map data, String eventId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data, eventId}, this, changeQuickRedirect, false, 115132, new Class[]{Map.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        String key_action = Util.d("");
        final boolean actionIdAlreadyPresent = data.containsKey(key_action);
        if (!actionIdAlreadyPresent) {
            final String actionId = ActionIdManager.INSTANCE.getActionIdForEvent(eventId);
            if (!TextUtils.isEmpty(actionId)) {
                data.put(key_action, actionId);
            }
        }
    }

    @Override
    public Map<String, String> addReferInfo(String pageId, Map<String, String> data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{pageId, data}, this, changeQuickRedirect, false, 115129, new Class[]{String.class, Map.class}, Map.class);
        if (patchProxyResult.isSupported) {
            return (Map) patchProxyResult.result;
        }
        PageViewInfo info = PageManager.getInfo(pageId);
        if (info != null) {
            PageViewInfo parent = PageManager.getParent(info);
            if (parent != null && parent.param != null) {
                data.put(Util.d(""), parent.param.key);
                data.put(Util.d(""), parent.param.toJsonString());
            }
        }
        return data;
    }

    @Override
    public void trackEvent(String eventId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventId}, this, changeQuickRedirect, false, 115120, new Class[]{String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            Map data = new HashMap();
            if (!TextUtils.isEmpty(eventId)) {
                data.put(Util.d(""), eventId);
                checkAddActionId(data);
                sendLogDataWithExecutor(data, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEventForHttp(String eventId, String paramName, String value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventId, paramName, value}, this, changeQuickRedirect, false, 115122, new Class[]{String.class, String.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            Map<String, Object> data = new HashMap<>();
            data.put(Util.d(""), eventId);
            data.put(paramName, value);
            sendLogDataHttp(data, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEventForHttp(String eventId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventId}, this, changeQuickRedirect, false, 115121, new Class[]{String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            Map<String, Object> data = new HashMap<>();
            data.put(Util.d(""), eventId);
            sendLogDataHttp(data, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts are applied in order, so a repeated parameter name keeps the later value. For example,
     * paramName1 and paramName3 both "a" with values "x" and "z" leave a=z.
     */
    @Override
    public void trackEventForHttp(String eventId, String paramName1, String value1, String paramName2, String value2, String paramName3, String value3) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventId, paramName1, value1, paramName2, value2, paramName3, value3}, this, changeQuickRedirect, false, 115124, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            Map<String, Object> data = new HashMap<>();
            data.put(Util.d(""), eventId);
            data.put(paramName1, value1);
            data.put(paramName2, value2);
            data.put(paramName3, value3);
            sendLogDataHttp(data, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEventForHttpLogOut(String logoutFlag, String uid, Long timeStamp, String cid, Long dialogTimeStamp) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{logoutFlag, uid, timeStamp, cid, dialogTimeStamp}, this, changeQuickRedirect, false, 115123, new Class[]{String.class, String.class, Long.class, String.class, Long.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            Map<String, Object> data = new HashMap<>();
            data.put(Util.d(""), logoutFlag);
            data.put(uid, timeStamp);
            data.put(cid, dialogTimeStamp);
            sendLogDataHttp(data, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendLogData(Map<String, String> map, boolean addRequiredBaseInfo) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{map, new Byte(addRequiredBaseInfo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115126, new Class[]{Map.class, Boolean.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // A null map still produces a log entry that carries only the enriched fields.
        if (map == null) {
            map = new HashMap<>();
        }
        // Stored as the decimal string of the epoch milliseconds, so every value in the map stays
        // a String.
        long nowTime = System.currentTimeMillis();
        map.put(Util.d(""), String.valueOf(nowTime));
        Pair<AppConfigEntity, String> squareState = Sdks.serviceFeedSdk.squareCache().getLogSquareInfo();
        final String key_square_config = Util.d("");
        final String key_square_name = Util.d("");
        final String key_square_id = Util.d("");
        // The three square fields are written only as a group: if the pair, its config entity or
        // its string is missing, all three fall back together, so real and fallback values are
        // never mixed.
        if (squareState == null
                || squareState.first == null
                || TextUtils.isEmpty(squareState.second)) {
            map.put(key_square_id, Util.d(""));
            map.put(key_square_name, Util.d(""));
            map.put(key_square_config, "");
        } else {
            map.put(key_square_id, squareState.first.id);
            map.put(key_square_name, squareState.first.name);
            map.put(key_square_config, squareState.second);
        }
        // Repeated here so maps passed straight to sendLogData also get an action id; an id added
        // earlier is kept by addActionIdIfPresent.
        checkAddActionId(map);
        // A true result means the collector has taken the map, and nothing is sent or stored in
        // this call.
        if (UnInitLogCollector.needCollectLog(map, addRequiredBaseInfo))
            return;

        // The socket and HTTP managers receive the same map object, not separate copies.
        LogSocketManager.getInstance().sendWithoutNecessaryBaseInfo(map);
        LogHttpManager.INSTANCE.send(map);
        // Only callers that pass true have the map stored as well; the internal trackEvent paths
        // always pass false.
        if (addRequiredBaseInfo) {
            LogSocketManager.getInstance().store(map);
        }
    }

    @Override
    public void sendLogDataHttp(Map<String, Object> data, boolean addRequiredBaseInfo) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data, new Byte(addRequiredBaseInfo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115128, new Class[]{Map.class, Boolean.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (data == null) {
            data = new HashMap<>();
        }
        long nowTime = System.currentTimeMillis();
        data.put(Util.d(""), String.valueOf(nowTime));
        Pair<AppConfigEntity, String> squareState = Sdks.serviceFeedSdk.squareCache().getLogSquareInfo();
        final String key_square_config = Util.d("");
        final String key_square_name = Util.d("");
        final String key_square_id = Util.d("");
        if (squareState == null
                || squareState.first == null
                || TextUtils.isEmpty(squareState.second)) {
            data.put(key_square_id, Util.d(""));
            data.put(key_square_name, Util.d(""));
            data.put(key_square_config, "");
        } else {
            data.put(key_square_id, squareState.first.id);
            data.put(key_square_name, squareState.first.name);
            data.put(key_square_config, squareState.second);
        }
        if (UnInitLogCollector.needCollectHttpLog(data, addRequiredBaseInfo)) return;
        LogHttpManager.INSTANCE.send(data);
    }

    /**
     * The map is captured and enriched later on the io thread, so a caller must not keep modifying
     * it after this call. The store flag is passed on unchanged as addRequiredBaseInfo.
     */
    private void sendLogDataWithExecutor(final Map<String, String> data, final boolean store) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data, new Byte(store ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115127, new Class[]{Map.class, Boolean.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The returned Future is dropped, so an exception thrown inside run is kept in that Future
        // and never surfaces.
        ioExecutor.submit(new Runnable() {
            @Override
            public void run() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115135, new Class[0], Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                sendLogData(data, store);
            }
        });
    }

    @Override
    public void trackEventWithAttributes(String eventName, String paramName1, String value1) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, paramName1, value1}, this, changeQuickRedirect, false, 115114, new Class[]{String.class, String.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            Map<String, String> data = new HashMap<>();
            data.put(paramName1, value1);
            trackEvent(eventName, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEventWithAttributes(String eventName, String paramName1, String value1, String paramName2, String value2) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, paramName1, value1, paramName2, value2}, this, changeQuickRedirect, false, 115115, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {

            Map<String, String> data = new HashMap<>();
            data.put(paramName1, value1);
            data.put(paramName2, value2);
            trackEvent(eventName, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEventWithAttributes(String eventName, String paramName1, String value1, String paramName2, String value2, String paramName3, String value3) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, paramName1, value1, paramName2, value2, paramName3, value3}, this, changeQuickRedirect, false, 115116, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            Map<String, String> data = new HashMap<>();
            data.put(paramName1, value1);
            data.put(paramName2, value2);
            data.put(paramName3, value3);
            trackEvent(eventName, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEventWithAttributes(String eventName, String paramName1, String value1, String paramName2, String value2, String paramName3, String value3, String paramName4, String value4) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, paramName1, value1, paramName2, value2, paramName3, value3, paramName4, value4}, this, changeQuickRedirect, false, 115117, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            Map<String, String> data = new HashMap<>();
            data.put(paramName1, value1);
            data.put(paramName2, value2);
            data.put(paramName3, value3);
            data.put(paramName4, value4);
            trackEvent(eventName, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEventWithAttributes(String eventName, String paramName1, String value1, String paramName2, String value2, String paramName3, String value3, String paramName4, String value4, String paramName5, String value5) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, paramName1, value1, paramName2, value2, paramName3, value3, paramName4, value4, paramName5, value5}, this, changeQuickRedirect, false, 115118, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            Map<String, String> data = new HashMap<>();
            data.put(paramName1, value1);
            data.put(paramName2, value2);
            data.put(paramName3, value3);
            data.put(paramName4, value4);
            data.put(paramName5, value5);
            trackEvent(eventName, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEvent(final String eventName, final Map<String, String> params) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventName, params}, this, changeQuickRedirect, false, 115119, new Class[]{String.class, Map.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        checkAddActionId(params);
        ioExecutor.submit(new Runnable() {
            @Override
            public void run() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115134, new Class[0], Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                try {
                    // An empty event name or a null map ends the task without sending anything.
                    if (TextUtils.isEmpty(eventName) || params == null) {
                        return;
                    }
                    // Working on a copy keeps the added keys and the page-id removal out of the
                    // caller's map.
                    Map data = new HashMap(params);
                    // Put after copying, so the event name overrides any same-named key passed in
                    // params.
                    data.put(Util.d(""), eventName);
                    String paramPageId = (String) data.get(Util.d(""));
                    String paramPageKey = (String) data.get(Util.d(""));
                    // A known page supplies its key, its params as JSON and its session id.
                    // Otherwise the session id is looked up by page key and added only when it is
                    // not empty.
                    PageViewInfo info = PageManager.getInfo(paramPageId);
                    if (info != null) {
                        data.put(Util.d(""), info.param.key);
                        data.put(Util.d(""), info.param.toJsonString());
                        data.put(Util.d(""), info.sessionId);
                    } else {
                        String sessionId = PageManager.getSessionIdByPageKey(paramPageKey);
                        if (!TextUtils.isEmpty(sessionId)) {
                            data.put(Util.d(""), sessionId);
                        }
                    }
                    // the page id is only used for the lookup and is not sent
                    data.remove(Util.d(""));
                    // Already running on the io thread, so this calls sendLogData directly without
                    // storing, rather than queueing a second task.
                    sendLogData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
