/*
 * A module handler that is also a dispatcher: once the top-level dispatcher routes a message here
 * by module, it routes again by method name to its own handler classes, passing on the top-level
 * ignoreType flag. It registers three built-in methods that keep a per-event listener count and
 * send _event messages back to JS only while a listener exists, unless the message forces it.
 * Replies and not-found errors go through the shared RNJSBridgeDispatcher, whose web container is
 * copied at construction.
 */
package com.netease.cloudmusic.reactnative.rpc.handler;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.core.jsbridge.handler.EventReceiver;
import com.netease.cloudmusic.core.jsbridge.handler.MessageHandler;
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage;
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult;
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType;
import com.netease.cloudmusic.reactnative.rpc.RNDispatcher;
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RNModuleHandler extends RNDispatcher implements MessageHandler, EventReceiver {

    protected RNJSBridgeDispatcher mDispatcher;

    /**
     * Listener count per event name; add increments, remove decrements but never below zero, and
     * an event is live while its count is above zero.
     */
    protected HashMap<String, Integer> mEventListenerMap = new HashMap<>();

    public RNModuleHandler(RNJSBridgeDispatcher dispatcher) {
        mDispatcher = dispatcher;
        mWebContainer = mDispatcher.getWebContainer();
    }

    @Override
    public void handle(NativeRpcMessage message) {
        // Routes on the method part, which getMethod in the top-level dispatcher set to the action
        // after the module.
        dispatchRpcMessage(message, message.getMethod(), mDispatcher.isIgnoreType());
    }

    @Override
    public void handle(String method, @Nullable JSONObject params, @Nullable JSONArray traps, long seq, @Nullable String objectId) {
        dispatchMessage(method, null, params, traps, seq, objectId);
    }

    @Override
    protected RNJSBridgeDispatcher getJSBridgeDispatcher() {
        return mDispatcher;
    }

    @Override
    public void onEvent(String event, String params) {
        dispatchEvent(event, params);
    }

    @Override
    public boolean supportWebType(WebType webType) {
        // Only H5 at this level, while the three built-in inner handlers accept H5, RN and
        // Flutter.
        return webType == WebType.H5;
    }

    @Override
    protected boolean isEventReceiver(MessageHandler handler) {
        return handler instanceof EventReceiver;
    }

    @Override
    protected void notFound(NativeRpcMessage message) {
        this.mDispatcher.callbackResult(NativeRpcResult.configError(message, RNJSBridgeDispatcher.CODE_NOT_FOUND));
    }

    @Override
    protected void notFount(long seq, String objectId) {
        this.mDispatcher.callbackError(RNJSBridgeDispatcher.CODE_NOT_FOUND, seq, objectId);
    }

    protected void addEvent(NativeRpcMessage message) {
        // Null or empty event names are ignored. Two adds of the same event give count 2, so a
        // single remove still leaves it live.
        if (!TextUtils.isEmpty(message.getEvent())) {
            int count = (mEventListenerMap.get(message.getEvent()) == null ? 0 : mEventListenerMap.get(message.getEvent()));
            mEventListenerMap.put(message.getEvent(), ++count);
        }
    }

    protected void removeEvent(NativeRpcMessage message) {
        if (!TextUtils.isEmpty(message.getEvent())) {
            int count = (mEventListenerMap.get(message.getEvent()) == null ? 0 : mEventListenerMap.get(message.getEvent()));
            // Removing an event that was never added changes nothing, which keeps every count
            // non-negative.
            if (count > 0) {
                mEventListenerMap.put(message.getEvent(), --count);
            }
        }
    }

    public boolean hasEventListener(String event) {
        int count = 0;
        if (!TextUtils.isEmpty(event) && null != mEventListenerMap.get(event)) {
            count = mEventListenerMap.get(event);
        }
        return count > 0;
    }

    @Override
    protected void initListener() {
        // The base setup runs first, then the three built-in listener methods are added to this
        // handler's map.
        super.initListener();
        mHandlerClassMap.put("_addEventListener", AddEventListenerHandler.class);
        mHandlerClassMap.put("_removeEventListener", RemoveEventListenerHandler.class);
        mHandlerClassMap.put("_event", DispatchEventHandler.class);
    }

    /**
     * @param event 抛出的事件名字
     * @return 抛出的事件返回类型，1 表示普通回调，其它值走 evaluateJavascript 回调
     */
    protected int getEventCallbackType(String event) {
        return 1;
    }

    public class AddEventListenerHandler extends RNInnerHandler {
        public AddEventListenerHandler(RNJSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public boolean supportWebType(WebType webType) {
            return webType == WebType.H5
                    || webType == WebType.RN
                    || webType == WebType.FLUTTER;
        }

        @Override
        public void handleInner(NativeRpcMessage message) {
            // This inner class is not static, so addEvent updates the enclosing module's counts;
            // success is replied right after.
            addEvent(message);
            mDispatcher.callbackResult(NativeRpcResult.configSuccess(message));
        }
    }

    public class RemoveEventListenerHandler extends RNInnerHandler {

        public RemoveEventListenerHandler(RNJSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public boolean supportWebType(WebType webType) {
            return webType == WebType.H5
                    || webType == WebType.RN
                    || webType == WebType.FLUTTER;
        }

        @Override
        public void handleInner(NativeRpcMessage message) {
            removeEvent(message);
            mDispatcher.callbackResult(NativeRpcResult.configSuccess(message));
        }
    }

    public class DispatchEventHandler extends RNInnerHandler {

        public DispatchEventHandler(RNJSBridgeDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public boolean supportWebType(WebType webType) {
            return webType == WebType.H5
                    || webType == WebType.RN
                    || webType == WebType.FLUTTER;
        }

        @Override
        public void handleInner(NativeRpcMessage message) {
            String event = message.getEvent();
            // Params are sent back only when someone listens or the message is forced; otherwise
            // no reply is sent.
            if (hasEventListener(event) || message.isEventForce()) {
                // Callback type 1 uses action 1; any other value uses the evaluate-JS path, action
                // 2.
                if (RNModuleHandler.this.getEventCallbackType(event) == 1){
                    mDispatcher.callbackResult(NativeRpcResult.configSuccess(message, message.getParams()));
                }else{
                    mDispatcher.callbackResultForEvaJs(NativeRpcResult.configSuccess(message, message.getParams()));
                }
            }
        }
    }
}
