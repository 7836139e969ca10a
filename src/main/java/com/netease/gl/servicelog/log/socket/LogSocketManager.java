/*
 * Singleton that owns at most one log WebSocket client and routes log strings to it. init must run
 * first: it stores the params and callback, and it picks the host and port from the app config
 * entity or else from the defaults. connect closes any old client, builds a URL from host, port
 * and session id, and starts a new client whose open event is forwarded to the callback. send
 * passes logs to the client when one exists; otherwise non-base logs are kept through the
 * callback. All state is static, so every caller shares one client, sid and config. Most methods
 * first ask PatchProxy whether a hot patch replaces them, and if so they return the patched
 * result.
 */
package com.netease.gl.servicelog.log.socket;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicelog.log.helper.LogBaseCommonHelper;
import com.netease.gl.servicelog.log.helper.UserLogUtils;
import com.netease.gl.servicelog.log.interfaces.OnSocketOpenListener;
import com.netease.gl.servicelog.log.qahelper.UploadLogForQaHelper;
import com.netease.xcrash.Util;

import java.net.URI;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public class LogSocketManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static Context sAppContext;
    public static OnSocketOpenListener.InitSocketParams sParams;

    private static boolean isInit;
    private static String sHost;
    private static String sPort;
    /**
     * Session id, created lazily by getSid through updateSid. It is reused in the URL, the
     * configuration, the RC4 key and the QA upload map.
     */
    private static String sSid;

    public static boolean isReconnecting;
    private static LogSocketManager sInstance;

    public static OnSocketOpenListener.InitSocketCallback sCallback;

    /**
     * Current client. It is null before the first connect and after close, and send uses that null
     * to decide whether to store a log instead.
     */
    private static LogWebSocketClient sGLWebSocketClient;
    private static AppConfigEntity cmsConfig;

    private LogSocketManager() {

    }

    public static LogSocketManager getInstance() {
        // When a patch is registered for this method id, its result is returned and the code below
        // is skipped; the same pattern opens the other methods.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115441, new Class[0], LogSocketManager.class);
        if (proxyResult.isSupported) {
            return (LogSocketManager) proxyResult.result;
        }
        if (sInstance == null) {
            synchronized (LogSocketManager.class) {
                if (sInstance == null) {
                    sInstance = new LogSocketManager();
                }
            }
        }
        return sInstance;
    }

    private boolean isClientClosing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115455, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return sGLWebSocketClient != null && sGLWebSocketClient.isClosing();
    }

    private boolean isClientOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115454, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return sGLWebSocketClient != null && sGLWebSocketClient.isOpen();
    }

    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115449, new Class[0], void.class).isSupported) {
            return;
        }
        // A client that is already closing is left in place, and the field is not cleared.
        if (isClientClosing()) {
            return;
        }
        try {
            if (sGLWebSocketClient != null) {
                sGLWebSocketClient.close();
                // Detaching the listener and nulling the field makes send() store later non-base
                // logs instead of handing them to the old client. Any exception is only logged, so
                // connect can still build a new client.
                sGLWebSocketClient.setOpenListener(null);
                sGLWebSocketClient = null;
            }
        } catch (Exception e) {
            LogUtil.e(Util.d(""), e.getMessage());
        }
    }

    public void connect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115448, new Class[0], void.class).isSupported) {
            return;
        }
        // An open client makes this a no-op. A client that is connecting or closed is torn down by
        // close() before a replacement is built.
        if (isClientOpen()) {
            return;
        }
        try {
            close();
            // The URL joins host, port and sid with fixed string pieces between them. getSid
            // creates a sid if none exists yet.
            String url = Util.d("") + sHost + Util.d("") + sPort + Util.d("") + getSid();
            LogUtil.d(Util.d(""), Util.d("") + url, true);
            Configuration configuration = new Configuration(new URI(url));
            configuration.setHandler(new LogWebSocketHandler(LogWebSocketThread.getInstance()));
            configuration.setSid(getSid());
            // These replace the 60_000 defaults of Configuration with a 30000 ping interval and a
            // 5000 send interval.
            configuration.setPingInterval(30000);
            configuration.setSendInterval(5_000);
            configuration.setDebugMode(false);
            sGLWebSocketClient = new LogWebSocketClient(configuration);
            sGLWebSocketClient.setOpenListener(new OnSocketOpenListener() {
                @Override
                public void onOpen() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115457, new Class[0], void.class).isSupported) {
                        // Relies on init having set sCallback before the socket opens.
                        LogSocketManager.sCallback.onSocketOpen();
                    }
                }
            });
            sGLWebSocketClient.connect();
        } catch (Exception e) {
            // Failures such as a malformed URI are only printed, so the client may stay null and
            // send() falls back to storing.
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return sAppContext;
    }

    public String getRc4Key() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115446, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The key is the current sid plus a fixed suffix, so it changes whenever updateSid runs.
        return getSid() + Util.d("");
    }

    public String getSid() {
        // Locks the singleton, as updateSid does, so two threads that both see a null sid do not
        // each make one.
        synchronized (this) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115445, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            if (sSid == null) {
                updateSid();
            }
            return sSid;
        }
    }

    public String getUserAccountType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115444, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Requires init; sParams is null before it.
        return sParams.getUserAccountType();
    }

    public void init(OnSocketOpenListener.InitSocketParams params, OnSocketOpenListener.InitSocketCallback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 115442, new Class[]{OnSocketOpenListener.InitSocketParams.class, OnSocketOpenListener.InitSocketCallback.class}, void.class).isSupported) {
            return;
        }
        sParams = params;
        sCallback = callback;
        sAppContext = sParams.getContext();
        cmsConfig = sParams.getAppConfigEntity();
        // The config host and port are used only when both icon and value are non-empty.
        if (cmsConfig != null && !TextUtils.isEmpty(cmsConfig.icon) && !TextUtils.isEmpty(cmsConfig.getValue())) {
            LogUtil.d(Util.d(""), Util.d("") + cmsConfig.icon + Util.d("") + cmsConfig.getValue());
            sHost = cmsConfig.icon;
            sPort = cmsConfig.getValue();
        }
        // Because the fields are static, a later init without config keeps the earlier host and
        // port; the defaults apply only while either one is still empty.
        if (TextUtils.isEmpty(sHost) || TextUtils.isEmpty(sPort)) {
            LogUtil.d(Util.d(""), Util.d("") + sParams.getDefaultHost() + Util.d("") + sParams.getDefaultPort());
            sHost = sParams.getDefaultHost();
            sPort = sParams.getDefaultPort();
        }
        isInit = true;
    }

    public boolean isInit() {
        return isInit;
    }

    public boolean isKeyActivation() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115443, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return sParams.isKeyActivation();
    }

    public void send(String log, boolean isBase) {
        if (PatchProxy.proxy(new Object[]{log, new Byte(isBase ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115452, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + log, false);
        // When a client object exists, every log goes to sendAsync, even if the socket is not yet
        // open.
        if (sGLWebSocketClient != null) {
            sGLWebSocketClient.sendAsync(log, isBase);
            return;
        }
        // Without a client, a non-base log is parsed as JSON, and its key field and the current
        // uid are passed to storeALog. Base logs are only logged and then dropped. A parse failure
        // is printed and the log is not stored.
        if (!isBase) {
            // no open client: keep the log so it can be sent later
            try {
                JSONObject jsonObject = new JSONObject(log);
                String logKey = jsonObject.getString(Util.d(""));
                sCallback.storeALog(logKey, log, UserLogUtils.getUid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.d(Util.d(""), Util.d("") + log, true);
        } else {
            LogUtil.d(Util.d(""), Util.d("") + log, true);
        }
    }

    public void sendDBLogs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115456, new Class[0], void.class).isSupported) {
            return;
        }
        if (sGLWebSocketClient != null) {
            // Without a client, stored logs stay where they are until a later call.
            sGLWebSocketClient.sendDbLogs();
        }
    }

    public void sendWithNecessaryBaseInfo(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 115451, new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        if (map == null) {
            return;
        }
        // Without a QA upload, only the plain user-info log goes out. With one, the pair's first
        // value goes to the socket and its second value to the QA helper.
        if (!UploadLogForQaHelper.Companion.getInstance().needUpload()) {
            String userInfoLogStr = LogBaseCommonHelper.INSTANCE.getUserInfoLog(map);
            send(userInfoLogStr, true);
            return;
        }
        Pair<String, String> userInfoLog = LogBaseCommonHelper.INSTANCE.getUserInfoLogPair(map);
        String userInfoLogStr2 = userInfoLog.getFirst();
        UploadLogForQaHelper.Companion.getInstance().upload(userInfoLog.getSecond());
        send(userInfoLogStr2, true);
    }

    public void sendWithoutNecessaryBaseInfo(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 115450, new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        if (map == null) {
            return;
        }
        String normalLog = UserLogUtils.getNormalLog(map);
        // Sent as non-base, so the log is stored through the callback when no client exists.
        send(normalLog, false);
        UploadLogForQaHelper.Companion companion = UploadLogForQaHelper.Companion;
        if (companion.getInstance().needUpload()) {
            // This adds three entries, including the device id and sid, to the caller's map before
            // a second log is built for the QA upload, so the caller sees the change.
            map.put(Util.d(""), Util.d(""));
            map.put(Util.d(""), YXFDeviceInfo.getDeviceId());
            map.put(Util.d(""), getInstance().getSid());
            companion.getInstance().upload(UserLogUtils.getNormalLog(map));
        }
    }

    public void store(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 115453, new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        if (map == null) {
            return;
        }
        try {
            // Stores the log without trying to send it. The normal log is built twice, once to
            // read its key and once as the stored text.
            JSONObject jsonObject = new JSONObject(UserLogUtils.getNormalLog(map));
            String logKey = jsonObject.getString(Util.d(""));
            sCallback.storeALog(logKey, UserLogUtils.getNormalLog(map), UserLogUtils.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateSid() {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115447, new Class[0], void.class).isSupported) {
                return;
            }
            // Each call makes a new sid from the MD5 hex of the device id, a separator and the
            // current time in milliseconds. An existing client keeps its old URL until the next
            // connect.
            sSid = MD5.strHex(YXFDeviceInfo.getDeviceId() + Util.d("") + System.currentTimeMillis());
            LogUtil.d(Util.d(""), Util.d("") + sSid, true);
        }
    }
}
