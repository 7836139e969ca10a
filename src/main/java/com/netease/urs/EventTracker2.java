package com.netease.urs;

import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.err.URSException;
import com.netease.urs.utils.LogcatUtils;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One event of the SDK's own tracking (a login step, a failure ...), built up field by field and
 * reported for the SDK instance whose service keeper is given. The events go to the SDK's log.
 */
public class EventTracker2 {
    private static final String TAG = "EventTracker2";

    private final Map<String, Object> fields = new LinkedHashMap<>();
    private final Map<String, Object> extras = new LinkedHashMap<>();

    private EventTracker2(@Nullable String name) {
        if (name != null) {
            fields.put("event", name);
        }
    }

    public static EventTracker2 event(String name) {
        return new EventTracker2(name);
    }

    public static EventTracker2 create(String name) {
        return new EventTracker2(name);
    }

    public static EventTracker2 track(String name) {
        return new EventTracker2(name);
    }

    public static EventTracker2 begin(String name) {
        return new EventTracker2(name);
    }

    public static EventTracker2 obtain() {
        return new EventTracker2(null);
    }

    public static EventTracker2 builder() {
        return new EventTracker2(null);
    }

    public EventTracker2 put(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public EventTracker2 extra(String key, Object value) {
        return put(key, value);
    }

    public EventTracker2 addExtra(String key, Object value) {
        return put(key, value);
    }

    private EventTracker2 field(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    public EventTracker2 setTag(String tag) {
        return field("tag", tag);
    }

    public EventTracker2 code(int code) {
        return field("code", code);
    }

    public EventTracker2 setCode(Integer code) {
        return field("code", code);
    }

    public EventTracker2 message(String message) {
        return field("message", message);
    }

    public EventTracker2 detail(String detail) {
        return field("detail", detail);
    }

    public EventTracker2 setDetail(String detail) {
        return detail(detail);
    }

    public EventTracker2 errorMsg(String errorMsg) {
        return field("errorMsg", errorMsg);
    }

    public EventTracker2 error(URSException e) {
        if (e != null) {
            field("code", e.getCode());
            field("message", e.getMsg());
        }
        return this;
    }

    public EventTracker2 throwable(Throwable throwable) {
        return field("throwable", throwable == null ? null : throwable.toString());
    }

    public EventTracker2 username(String username) {
        return field("username", username);
    }

    public EventTracker2 account(String account) {
        return field("account", account);
    }

    public EventTracker2 loginType(String loginType) {
        return field("loginType", loginType);
    }

    public EventTracker2 method(String method) {
        return field("method", method);
    }

    public EventTracker2 source(String source) {
        return field("source", source);
    }

    public EventTracker2 smsType(String smsType) {
        return field("smsType", smsType);
    }

    public EventTracker2 step(String step) {
        return field("step", step);
    }

    public JSONObject toJson() {
        Map<String, Object> all = new LinkedHashMap<>(fields);
        if (!extras.isEmpty()) {
            all.put("extra", new JSONObject(extras));
        }
        return new JSONObject(all);
    }

    public void report(@Nullable IServiceKeeperMaster master) {
        LogcatUtils.i(TAG, toJson().toString());
    }

    public void send(@Nullable IServiceKeeperMaster master) {
        report(master);
    }
}
