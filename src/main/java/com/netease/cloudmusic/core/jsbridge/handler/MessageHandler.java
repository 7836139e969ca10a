package com.netease.cloudmusic.core.jsbridge.handler;

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage;
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the bridge calls of one module.
 */
public interface MessageHandler {
    void handle(NativeRpcMessage message);

    /**
     * The old call form (method, params, traps, seq, object id); only module handlers take it.
     */
    default void handle(String method, JSONObject params, JSONArray traps, long seq, String objectId) {
    }

    boolean supportWebType(WebType webType);

    void release();
}
