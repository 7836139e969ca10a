/*
 * Connects the app's MessageChannel to an SDK object created by reflection from a class name. The
 * constructor gets that object from ReflectHelper2. Both message operations first call isSdkLoaded
 * and do nothing while the object is null. Sends and incoming messages go through dynamic proxies.
 * The proxies implement the SDK's listener interfaces and are built on the helper's class loader.
 * They turn the SDK's message objects into MessageData by calling getMid and getPayload
 * reflectively.
 */
package app.sdk;

import android.content.Context;
import android.util.Log;

import app.sdk.message.MessageChannel;
import app.sdk.message.MessageData;
import app.sdk.message.MessageHandler;
import app.sdk.message.SendCallback;
import app.sdk.net.SdkLog;
import app.sdk.reflect.ReflectHelper2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class LPMessageClient extends MessageChannel
{
    /**
     * Shared helper whose loadClass, findMethod, invoke and classLoader must all refer to the same
     * loaded SDK.
     */
    public ReflectHelper2 loader;
    /**
     * Null when creation failed, which turns every later operation into a no-op.
     */
    public Object sdkInstance;

    /**
     * A failed instance is only logged, not thrown, so a client is still built and callers must
     * tolerate null results.
     */
    public LPMessageClient(Context context, String className) {
        this.loader = ReflectHelper2.getInstance();
        Object obj = loader.createInstance(context, className);
        if (obj == null)
            SdkLog.logError("LPMessageSDK", "lpMessageSDK is NULL, please check the dex is loaded or not!!");
        this.sdkInstance = obj;
    }

    /**
     * Gate used by both message operations, so a missing SDK logs at debug level on every call.
     */
    public final boolean isSdkLoaded() {
        if (this.sdkInstance != null) {
            return true;
        }
        SdkLog.logDebug("LPMessageSDK", "lpMessageSDK not loaded!!");
        return false;
    }

    /**
     * Returns null when the SDK is not loaded or lpSendMessage is not found. Otherwise it builds
     * MessageData from the object the SDK returns, and a field is left null when its getter is
     * missing.
     */
    @Override
    public MessageData sendMessage(final String mid , final SendCallback callback)
    {
        MessageData localMessage = null;
        if (isSdkLoaded()) {
            String mess_id = null;
            // The listener type has to come from the helper's loader so the proxy implements the
            // exact interface the SDK method's signature names.
            Class listener = loader.loadClass("com.zennorio.lpmessage.LPSendListener");
            Method methodForSendMessage = loader.findMethod(this.sdkInstance, "lpSendMessage", new Class<?>[] {String.class, listener});

            // Proxy.newProxyInstance requires the interface to be visible from this loader, so the
            // SDK's own loader is used rather than the app's.
            ClassLoader classLoader = loader.classLoader;
            // Forwards the SDK's send result to the callback
            InvocationHandler invoceHandler = new InvocationHandler() {
                public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {

                    // The SDK is expected to call the listener with a Boolean then a String. The
                    // callback runs directly on whichever thread makes that call.
                    final Boolean result = (Boolean) args[0];
                    final String msg = (String) args[1];
                    callback.onResult(result, msg);
                    return null;
                }
            };
            Object proxyArg = Proxy.newProxyInstance(classLoader, new Class<?>[] {listener}, invoceHandler);
            if (methodForSendMessage != null) {
                mess_id = mid;
                // mid is passed unchanged as the SDK's message id. The returned object's fields
                // are then read back reflectively.
                Object result = loader.invoke(methodForSendMessage, this.sdkInstance, new Object[] {mess_id, proxyArg});

                String messageID = null;
                // Each getter is looked up on its own, so a missing getMid still lets the payload
                // be read, and the reverse.
                Method getMid = loader.findMethod(result, "getMid", null);
                if (getMid != null) {
                    messageID = (String) loader.invoke(getMid, result, null);
                } else {
                    Log.e("Invoke Error", "error: method[getMid] can not be found");
                }
                String messagePayload = null;
                Method getPayload = loader.findMethod(result, "getPayload", null);
                if (getPayload != null) {
                    messagePayload = (String) loader.invoke(getPayload, result, null);
                } else {
                    Log.e("Invoke Error", "error: method[getPayload] can not be found");
                }
                localMessage = new MessageData(messageID, messagePayload);
            }
        }
        return localMessage;
    }

    /**
     * Registers a single proxy with the SDK, and each message delivered to it reaches handler as a
     * new MessageData. Nothing is registered when the SDK or lpSetMessageHandler is missing.
     */
    @Override
    public void setMessageHandler(final MessageHandler handler) {

        if (isSdkLoaded()) {
            Class listener = loader.loadClass("com.zennorio.lpmessage.LPMessageHandler");

            Method methodForHandler = loader.findMethod(this.sdkInstance, "lpSetMessageHandler", listener);

            // Converts each SDK message into a MessageData for the handler
            InvocationHandler proxyHandler = new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    String messageID = null;
                    String messagePayload = null;
                    // The first argument is treated as the SDK's message object and read the same
                    // way as the send result in sendMessage.
                    Object obj = args[0];
                    Method getMid = loader.findMethod(obj, "getMid", null);
                    if (getMid != null) {
                        messageID = (String) loader.invoke(getMid, obj, null);
                    } else {
                        Log.e("Invoke Error", "error: method[getMid] can not be found");
                    }
                    Method getPayload = loader.findMethod(obj, "getPayload", null);
                    if (getPayload != null) {
                        messagePayload = (String) loader.invoke(getPayload, obj, null);
                    } else {
                        Log.e("Invoke Error", "error: method[getPayload] can not be found");
                    }
                    MessageData localMessage = new MessageData(messageID, messagePayload);
                    handler.onReceiveMessage(localMessage);
                    return null;
                }
            } ;
            Object AdsListenerImplProxy = Proxy.newProxyInstance(loader.classLoader, new Class<?>[] {listener}, proxyHandler);

            if (methodForHandler != null)
                loader.invoke(methodForHandler, this.sdkInstance, new Object[] { AdsListenerImplProxy });
        }
    }
}
