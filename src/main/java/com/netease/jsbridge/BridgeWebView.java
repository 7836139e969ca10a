package com.netease.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A web view that carries the JS bridge: pages call the handlers registered here by name, and
 * native code calls the page's handlers through {@link #callHandler}. Messages before the first
 * page load are held and sent once the page is up.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<Message> startupMessage = new ArrayList<>();
    private long uniqueId = 0;
    private BridgeWebViewClient bridgeWebViewClient;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        bridgeWebViewClient = generateBridgeWebViewClient();
        setWebViewClient(bridgeWebViewClient);
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public BridgeWebViewClient getBridgeWebViewClient() {
        return bridgeWebViewClient;
    }

    /** The page's other events go to {@code client}; the bridge keeps its own URLs. */
    public void setWebViewClientProxy(WebViewClient client) {
        if (bridgeWebViewClient != null) {
            bridgeWebViewClient.mProxy = client;
        }
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    /** Takes a {@code yy://return/NAME/DATA} URL: the answer to the script call NAME. */
    void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction f = responseCallbacks.get(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (f != null) {
            f.onCallBack(data);
            responseCallbacks.remove(functionName);
        }
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            post(() -> doSend(handlerName, data, responseCallback));
            return;
        }
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (responseCallback != null) {
            String callbackStr = String.format(BridgeUtil.CALLBACK_ID_FORMAT,
                    ++uniqueId + (BridgeUtil.UNDERLINE_STR + SystemClock.currentThreadTimeMillis()));
            responseCallbacks.put(callbackStr, responseCallback);
            m.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    void dispatchMessage(Message m) {
        String messageJson = m.toJson();
        // The JSON goes inside a single-quoted script string.
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(')", "\\\\'");
        String javascriptCommand = String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, messageJson);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(javascriptCommand);
        } else {
            post(() -> loadUrl(javascriptCommand));
        }
    }

    /** Asks the page for its queued messages; they come back through {@link #handlerReturnData}. */
    void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, this::dispatchQueue);
        }
    }

    /** Runs the page's queue: answers to native calls go to their callbacks, calls go to handlers. */
    void dispatchQueue(String data) {
        List<Message> list = Message.toArrayList(data);
        for (Message m : list) {
            String responseId = m.getResponseId();
            if (!TextUtils.isEmpty(responseId)) {
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(m.getResponseData());
                }
                continue;
            }
            CallBackFunction responseFunction;
            final String callbackId = m.getCallbackId();
            if (!TextUtils.isEmpty(callbackId)) {
                responseFunction = responseData -> {
                    Message responseMsg = new Message();
                    responseMsg.setResponseId(callbackId);
                    responseMsg.setResponseData(responseData);
                    queueMessage(responseMsg);
                };
            } else {
                responseFunction = responseData -> {
                };
            }
            BridgeHandler handler = !TextUtils.isEmpty(m.getHandlerName())
                    ? messageHandlers.get(m.getHandlerName()) : defaultHandler;
            if (handler != null) {
                handler.handler(m.getData(), responseFunction);
            }
        }
    }

    public void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        loadUrl(jsUrl);
        responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), returnCallback);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            messageHandlers.remove(handlerName);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Calls the page's handler {@code handlerName}; its answer comes to {@code callBack}. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }
}
