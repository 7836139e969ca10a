/*
 * Keeps one cloned handler per objectId so one module can serve many instances. A "new" message
 * clones this prototype with fresh object and listener maps and stores the clone; "destroy"
 * removes it but still passes the message to it; other methods go to the clone stored for their
 * objectId. A repeated new, or destroy of an unknown id, is answered with 400, while other methods
 * for an unknown id get no reply here. Release and onEvent fan out to each stored instance.
 */
package com.netease.cloudmusic.reactnative.rpc.handler;

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage;
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult;
import com.netease.cloudmusic.reactnative.rpc.RNDispatcher;
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用于处理一个模块下有很多实例的情况。
 * 如果 Handler 继承了此类，那么处理该模块下的 MethodHandler 不用关心另外一层的 objectId 的实现逻辑，只需要关注具体的 Handler 实现即可。
 */
public abstract class RNObjectHandler extends RNModuleHandler implements Cloneable {

    protected static final String METHOD_NEW = "new";
    protected static final String METHOD_DESTROY = "destroy";

    /**
     * Maps objectId to its clone; only the prototype fills it, since each clone starts with an
     * empty map.
     */
    private HashMap<String, RNObjectHandler> mObjectMap = new HashMap<>();

    public RNObjectHandler(RNJSBridgeDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void handle(NativeRpcMessage message) {
        RNObjectHandler handler = mObjectMap.get(message.getObjectId());
        if (METHOD_NEW.equals(message.getMethod())) {
            if (null != handler) {
                mDispatcher.callbackResult(NativeRpcResult.configErrorAndFire(message, RNJSBridgeDispatcher.CODE_BAD_REQUEST));
                return;
            }
            try {
                // If cloning throws, handler stays null and the message is dropped without a
                // reply.
                handler = (RNObjectHandler) this.clone();
                mObjectMap.put(message.getObjectId(), handler);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (METHOD_DESTROY.equals(message.getMethod())) {
            if (null == handler) {
                mDispatcher.callbackResult(NativeRpcResult.configErrorAndFire(message, RNJSBridgeDispatcher.CODE_BAD_REQUEST));
                return;
            }
            // Removed before dispatch, yet the local handler still receives the destroy message
            // below so its destroy method handler runs.
            mObjectMap.remove(message.getObjectId());
        }
        if (null != handler) {
            handler.dispatchRpcMessage(message, message.getMethod(), mDispatcher.isIgnoreType());
        }
    }

    @Override
    @Deprecated
    public final void handle(String method, JSONObject params, JSONArray traps, long seq, String objectId) {
        // Same flow as the message-based handle, using the legacy seq/objectId callbacks.
        RNObjectHandler handler = mObjectMap.get(objectId);
        if (METHOD_NEW.equals(method)) {
            if (null != handler) {
                mDispatcher.callbackErrorAndFire(RNJSBridgeDispatcher.CODE_BAD_REQUEST, seq, objectId);
                return;
            }
            try {
                handler = (RNObjectHandler) this.clone();
                mObjectMap.put(objectId, handler);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (METHOD_DESTROY.equals(method)) {
            if (null == handler) {
                mDispatcher.callbackErrorAndFire(RNJSBridgeDispatcher.CODE_BAD_REQUEST, seq, objectId);
                return;
            }
            mObjectMap.remove(objectId);
        }
        if (null != handler) {
            handler.dispatchMessage(method, null, params, traps, seq, objectId);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // 克隆出的实例使用独立的 map
        RNObjectHandler obj = (RNObjectHandler) super.clone();
        obj.mObjectMap = new HashMap<>();
        obj.mEventListenerMap = new HashMap<>();
        return obj;
    }

    /**
     * 不调用父类的 release，各实例的释放逻辑在 objectRelease 中执行
     */
    @Override
    public final void release() {
        // objectRelease runs the base release on each instance, while the prototype's own base
        // release is never called.
        for (Map.Entry<String, RNObjectHandler> entry : mObjectMap.entrySet()) {
            entry.getValue().objectRelease();
        }
        mObjectMap.clear();
    }

    protected void objectRelease() {
        super.release();
    }

    @Override
    public void onEvent(String event, String params) {
        // 分发到每个 object
        for (Map.Entry<String, RNObjectHandler> entry : mObjectMap.entrySet()) {
            // Each clone receives the event through its own dispatchEvent; the prototype does not
            // dispatch it itself.
            entry.getValue().dispatchEvent(event, params);
        }
    }
}
