package com.netease.cloudmusic.core.jsbridge;

import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A bridge call as JS sends it: (module, action), parameters, traps, seq, the object it is
 * addressed to (null: the module itself) and the event name.
 */
public class Message {
    public final Pair<String, String> method;
    public final JSONObject params;
    public final JSONArray traps;
    public final long seq;
    public final String objectId;
    public final String event;

    public Message(Pair<String, String> method, JSONObject params, JSONArray traps, long seq, String objectId, String event) {
        this.method = method;
        this.params = params;
        this.traps = traps;
        this.seq = seq;
        this.objectId = objectId;
        this.event = event;
    }

    /**
     * A call that names no (module, action) can't be dispatched.
     */
    public boolean invalid() {
        return method == null || method.first == null || method.second == null;
    }
}
