/*
 * Base for a single bridge method handler run by a dispatcher: both handle entry points funnel
 * into overridable hooks, and the message-based one goes through handleInner. Subclasses override
 * handleInner, or the deprecated handle(params, seq, objectId) that the default handleInner
 * forwards to. A handler exception is rethrown in debug builds and answered with 510 in release
 * builds.
 */
package com.netease.cloudmusic.reactnative.rpc.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.core.jsbridge.handler.MessageHandler;
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage;
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult;
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType;
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher;
import com.netease.cloudmusic.reactnative.utils.EnvContextUtilsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RNInnerHandler implements MessageHandler {

    protected RNJSBridgeDispatcher mDispatcher;

    public RNInnerHandler(RNJSBridgeDispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    @Override
    @Deprecated
    public final void handle(@Nullable String method, @Nullable JSONObject params, @Nullable JSONArray traps, long seq, @Nullable String objectId) {
        handle(params, seq, objectId);
    }

    @Override
    public final void handle(NativeRpcMessage message) {
        handleData(message);
    }

    private void handleData(NativeRpcMessage message) {
        try {
            handleInner(message);
        } catch (Throwable throwable) {
            if (EnvContextUtilsKt.isAppDebug()) {
                throw throwable;
            } else {
                mDispatcher.callbackResult(NativeRpcResult.configError(message, RNJSBridgeDispatcher.CODE_INTERNAL_ERROR));
                throwable.printStackTrace();
            }
        }
    }

    @Deprecated
    public void handle(@Nullable JSONObject params, long seq, @Nullable String objectId) {
    }

    public void handleInner(@NonNull NativeRpcMessage message) {
        handle(message.getParams(), message.getSeq(), message.getObjectId());
    }

    @Override
    public boolean supportWebType(WebType webType) {
        // By default only RN containers are supported; RNModuleHandler's inner handlers widen
        // this.
        return webType == WebType.RN;
    }

    @Override
    public void release() {
    }
}
