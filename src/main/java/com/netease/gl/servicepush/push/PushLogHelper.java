/*
 * Lazily created single instance that turns push events into calls on the log SDK's event tracker.
 * logEvent adds only the non-empty parameters and tracks them under the caller's event name.
 * pushMessageClickResult always adds the source, message id and channel id plus a success flag,
 * and tracks them under a fixed event name from Util.d.
 */
package com.netease.gl.servicepush.push;

import android.text.TextUtils;

import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicepush.Sdks;
import com.netease.xcrash.Util;

/**
 * push相关打点
 */
public class PushLogHelper implements IPushLogHelper {
    private static PushLogHelper sInstance;

    private PushLogHelper() {}

    public static PushLogHelper getInstance() {

        if (sInstance == null) {
            synchronized (PushLogHelper.class) {
                if (sInstance == null) {
                    sInstance = new PushLogHelper();
                }
            }
        }

        return sInstance;
    }

    @Override
    public void logEvent(String what, String functionName, String msgId, String msg) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        // Null or empty values are left out, so with all three empty the event is still tracked,
        // with an empty parameter map.
        if (!TextUtils.isEmpty(functionName)) {
            builder.put(Util.d(""), functionName);
        }

        if (!TextUtils.isEmpty(msgId)) {
            builder.put(Util.d(""), msgId);
        }

        if (!TextUtils.isEmpty(msg)) {
            builder.put(Util.d(""), msg);
        }
        Sdks.serviceLogSdk.eventTracker()
                .trackEvent(what, builder.build());
    }

    /**
     * @param from 消息来源
     * @param succ 是否成功
     */
    @Override
    public void pushMessageClickResult(String from, String msgId, String channelId, boolean succ) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // Unlike logEvent, these values are put without an emptiness check, so null or empty
        // values go to the builder as given.
        builder.put(Util.d(""), from);
        builder.put(Util.d(""), msgId);
        builder.put(Util.d(""), channelId);

        // The boolean is stored as one of two strings from Util.d rather than as true or false.
        String successFlag = succ ? Util.d("") : Util.d("");
        builder.put(Util.d(""), successFlag);

        Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), builder.build());
    }

}
