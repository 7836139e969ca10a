/*
 * Routes bridge calls to message handlers keyed by module name and forwards named events to
 * handlers that act as receivers. Subclasses fill mHandlerClassMap in initHandler and
 * mReceiverClassMap in initReceiver. getHandler builds each handler lazily by reflection, caches
 * it, and adds it to mReceivers when isEventReceiver accepts it. mWebContainer must be set before
 * an RPC reaches a known handler unless ignoreWebType is true.
 */
package com.netease.cloudmusic.reactnative.rpc;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.core.jsbridge.handler.EventReceiver;
import com.netease.cloudmusic.core.jsbridge.handler.IOtherThreadHandler;
import com.netease.cloudmusic.core.jsbridge.handler.MessageHandler;
import com.netease.cloudmusic.core.jsbridge.handler.ThreadType;
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage;
import com.netease.cloudmusic.core.rpc.webcontainer.base.IWebContainer;
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RNDispatcher {

    protected HashMap<String,Class<? extends MessageHandler>> mHandlerClassMap = new HashMap<>();
    private HashMap<String,MessageHandler> mHandlers = new HashMap<>();
    protected HashMap<String, Class[]> mReceiverClassMap = new HashMap<>();
    protected ArrayList<EventReceiver> mReceivers = new ArrayList<>();
    protected IWebContainer mWebContainer;

    /**
     * These hooks run before subclass field initializers and constructor bodies, so overrides see
     * subclass fields at default values.
     */
    protected RNDispatcher() {
        initHandler();
        initReceiver();
        initListener();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // The copy shares the class maps and web container but starts with no handler instances or
        // receivers, so it builds its own on demand.
        RNDispatcher copy = (RNDispatcher) super.clone();
        copy.mHandlers = new HashMap<>();
        copy.mReceivers = new ArrayList<>();
        return copy;
    }

    protected void initListener() {
        // empty implementation
    }

    protected void initReceiver(){
        // empty implementation
    }

    /**
     * Matches by exact class identity; a subclass of a listed class does not match.
     */
    boolean containsClass(Class cls, Class[] classArr) {
        for (Class clsInArr: classArr) {
            if (cls == clsInArr) {
                return true;
            }
        }
        return false;
    }

    public void dispatchEvent(NativeRpcMessage rpcMessage) {
        dispatchRpcMessage(rpcMessage, rpcMessage.getModule());
    }

    /**
     * Only handlers already created through getHandler, whose exact class is listed for the name,
     * get the event; unknown names are dropped.
     */
    public void dispatchEvent(String name,String functionArgs){
        Class[] classArr = mReceiverClassMap.get(name);
        if(classArr != null) {
            int size = mReceivers.size();
            for (int i = 0; i < size; i++) {
                EventReceiver receiver = mReceivers.get(i);
                if(containsClass(receiver.getClass(), classArr))
                    receiver.onEvent(name, functionArgs);
            }
        }
    }

    protected abstract void initHandler();

    @Nullable
    public ThreadType invokeThreadType(String module) {
        Class handlerClass = mHandlerClassMap.get(module);
        if (handlerClass == null) {
            return null;
        }
        return IOtherThreadHandler.class.isAssignableFrom(handlerClass) ? ThreadType.OTHER : ThreadType.MAIN;
    }

    /**
     * 处理分发功能分文件的调用
     *
     * @deprecated 请使用RPC接口
     */
    @Deprecated
    protected void dispatchMessage(String module, String function, JSONObject args, JSONArray options, long callbackId, String callId) {
        // Skips the web-type check; a missing handler is reported through notFount with the
        // callback and call ids.
        MessageHandler handler = getHandler(module);
        if (handler != null) {
            handler.handle(function, args, options, callbackId, callId);
        } else {
            notFount(callbackId, callId);
        }
    }

    public void dispatchRpcMessage(NativeRpcMessage rpcMessage, String module) {
        dispatchRpcMessage(rpcMessage, module, false);
    }

    public void dispatchRpcMessage(NativeRpcMessage rpcMessage, String module, boolean ignoreWebType) {
        // An empty message replaces null so handlers and notFound never receive null.
        if (rpcMessage == null) {
            rpcMessage = new NativeRpcMessage();
        }
        MessageHandler handler = getHandler(module);
        // Runs when the check is skipped, the handler supports the container's type, or the
        // container is a WebSocket one; an unknown module also goes to notFound.
        if (handler != null && (ignoreWebType || handler.supportWebType(mWebContainer.getWebType()) || mWebContainer.getWebType() == WebType.WEBSOCKET)) {
            handler.handle(rpcMessage);
        } else {
            notFound(rpcMessage);
        }
    }

    public MessageHandler getHandler(String module) {
        MessageHandler handler = mHandlers.get(module);

        if (handler == null) {

            Class handlerClass = mHandlerClassMap.get(module);
            if (handlerClass != null) {
                try {
                    // A non-static inner class takes its enclosing instance as a hidden first
                    // constructor argument, so this dispatcher is passed ahead of the bridge
                    // dispatcher.
                    if (handlerClass.isMemberClass() && !Modifier.isStatic(handlerClass.getModifiers())) {
                        Constructor constructor = handlerClass.getDeclaredConstructor(handlerClass.getEnclosingClass(), RNJSBridgeDispatcher.class);
                        constructor.setAccessible(true);
                        handler = (MessageHandler)constructor.newInstance(this, getJSBridgeDispatcher());
                    } else {
                        Constructor constructor = handlerClass.getDeclaredConstructor(RNJSBridgeDispatcher.class);
                        constructor.setAccessible(true);
                        handler = (MessageHandler) constructor.newInstance(getJSBridgeDispatcher());
                    }
                    mHandlers.put(module, handler);
                    if (isEventReceiver(handler)) {
                        mReceivers.add((EventReceiver)handler);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }

        return handler;
    }

    public IWebContainer getWebContainer() {
        return mWebContainer;
    }

    public WebType getWebType() {
        return mWebContainer.getWebType();
    }

    protected abstract boolean isEventReceiver(MessageHandler handler);

    protected abstract void notFount(long callbackId, String callId);

    protected abstract void notFound(NativeRpcMessage message);

    /**
     * The class mapping stays, so a later getHandler builds a fresh handler.
     */
    public void removeHandler(String module){
        MessageHandler handler = mHandlers.remove(module);
        if (handler != null) {
            mReceivers.remove(handler);
            handler.release();
        }
    }

    protected abstract RNJSBridgeDispatcher getJSBridgeDispatcher();

    /**
     * Releases every cached handler without clearing mHandlers or mReceivers.
     */
    public void release() {
        Set<Map.Entry<String,MessageHandler>> handlers = mHandlers.entrySet();
        for (Map.Entry<String,MessageHandler> handlerEntry : handlers) {
            MessageHandler handler = handlerEntry.getValue();
            handler.release();
        }
    }
}
