/*
 * Dispatches commands to OuterHybridHandler classes looked up by command name, with Context and
 * JSON data, and sends failures back through a callback built on the registered
 * OuterCommonCallBack. One process-wide instance comes from getInstance, and its construction
 * registers the upgrade and closeWebviewResult handlers. Callers can register more handlers with
 * addHandlerType, set the listener with addCommonCallBack and drop it with clearCallBacks, then
 * call handleCommand.
 */
package com.netease.epay.sdk.base.hybrid.outer;

import android.content.Context;
import android.text.TextUtils;

import com.netease.epay.sdk.base.event.EpayEvent;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生处理H5及原生内部交互能力
 */

public class OuterHybrid{

    private OuterCommonCallBack commonCallBack;

    /**
     * Static and shared by all callers, and a later registration for the same command replaces the
     * earlier one. The two built-in entries appear only once getInstance has been called, because
     * the constructor adds them.
     */
    private static Map<String, Class<? extends OuterHybridHandler>> handlerMap = new HashMap<>();

    private OuterHybrid(){
        addHandlerType("upgrade", UpgradeRealNameHandler.class);
        addHandlerType("closeWebviewResult", CloseWebViewResultHandler.class);
    }

    public static void addHandlerType(String command, Class<? extends OuterHybridHandler> handlerClass){
        handlerMap.put(command,handlerClass);
    }


    /**
     * 根据commnad获取Handler
     * @param command 将要执行的命令
     * @return 返回具体执行Handler
     */
    private OuterHybridHandler createHandlerByCommand(String command){
        // A new handler instance is made on each call through the class's no-argument constructor.
        // InstantiationException yields null, which handleCommand answers with code 1, while
        // IllegalAccessException is rethrown as a RuntimeException.
        OuterHybridHandler handler = null;

        try {
            handler = handlerMap.get(command).newInstance();
        } catch (InstantiationException e) {
            ExceptionUtil.handleException(e,"EP0120");
        } catch (IllegalAccessException e) {
            ExceptionUtil.handleException(e,"EP0121");
            throw new RuntimeException("The default constructor is missing");
        }

        return handler;
    }

    /**
     * Each call wraps whatever listener is set at that moment in a fresh OuterCallbackImpl.
     */
    private JsCallback generateCallback(){
        return new OuterCallbackImpl(this.commonCallBack);
    }


    public static OuterHybrid getInstance(){
        return SingleTonHoler.INSTANCE;
    }

    public void addCommonCallBack(OuterCommonCallBack commonCallBack) {
        this.commonCallBack = commonCallBack;
    }

    /**
     * 检查合法性
     */
    public boolean checkCmdValidity(String command) {
        // 检查Command 是否有Handler，如果没有则返回错误
        if (!handlerMap.containsKey(command)) {
            return false;
        } else {
            return true;
        }
    }

    public void clearCallBacks() {
        this.commonCallBack = null;
    }


    /**
     * interface供SDK外部接收事件
     */
    public interface OuterCommonCallBack{
        /**
         * 外部通过此方法接收SDK发送的各种事件
         * @param cmd   动作cmd
         * @param event 事件的数据
         */
        void onResult(String cmd, EpayEvent event);
    }

    /**
     * The holder defers creation, so INSTANCE is built when getInstance first touches this class.
     */
    public static class SingleTonHoler{
        private static OuterHybrid INSTANCE = new OuterHybrid();
        private SingleTonHoler(){}
    }


    /**
     * 将命令分发给对应的Handler处理
     * @param cmd       具体操作的命令
     * @param jsonData  具体请求的参数
     * @return 是否已交给Handler处理
     */
    public boolean handleCommand(Context context, String cmd, String jsonData) {
        // success stays true only on the path where the handler runs without throwing.
        boolean success = true;
        JSONObject data = null;

        // 校验参数是否完整，如果不完整直接返回
        if (context == null || TextUtils.isEmpty(cmd) || TextUtils.isEmpty(jsonData)) {
            JsCallback jsCallback = generateCallback();
            jsCallback.confirm(FinanceRep.createRep(3, cmd));
            return false;
        }

        try {
            data = new JSONObject(jsonData);
        } catch (JSONException e) {
            ExceptionUtil.handleException(e, "EP0118_P");

            JsCallback jsCallback = generateCallback();
            jsCallback.confirm(FinanceRep.createRep(3, cmd));
            return false;
        }

        // Code 1 below covers three cases: an unregistered command, a null handler, or a handler
        // that throws. In the last case code 1 is still sent, through a new callback.
        if (checkCmdValidity(cmd)) {
            OuterHybridHandler hybridHandler = createHandlerByCommand(cmd);
            JsCallback jsCallback = generateCallback();
            if (null != hybridHandler) {
                try {
                    // The handler receives its own callback, and nothing is confirmed here on
                    // success.
                    hybridHandler.handle(context, cmd, data, jsCallback);
                    return success;
                } catch (Exception e) {
                    ExceptionUtil.handleException(e, "EP0119_P");
                }
            }
        }

        JsCallback jsCallback = generateCallback();
        jsCallback.confirm(FinanceRep.createRep(1, cmd));
        success = false;
        return success;
    }

    /**
     * 是否注册了callback
     */
    public boolean hasCommonCallBack(){
        return commonCallBack != null;
    }
}
