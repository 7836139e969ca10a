package com.netease.epay.sdk.controller;

import android.content.Context;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.SdkExitKeeper;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.CustomerDataBus;
import com.netease.epay.sdk.base.util.LogUtil;

import org.json.JSONObject;

/**
 * One business of the SDK (pay, add card, face check ...), made by ControllerRouter.route from
 * its manifest with the route's data and the caller's callback. Its screens hand their outcome to
 * deal; it ends either through the callback of the business that routed to it (exitByCallBack)
 * or, started from outside with no callback, by ending the whole SDK (exitSDK).
 */
public abstract class BaseController {

    /**
     * The caller's callback; null when the host app started this business directly.
     */
    protected ControllerCallback callback;

    /**
     * The order and user this business runs for: the route's "customDataBus", else the SDK's.
     */
    public CustomerDataBus bus;

    /**
     * The controller cached under the same key before this one; it is on top again once this one
     * is removed.
     */
    public BaseController preSameTypeCtrl;

    public BaseController(JSONObject data, ControllerCallback callback) {
        this.callback = callback;
        Object given = data == null ? null : data.opt("customDataBus");
        this.bus = given instanceof CustomerDataBus ? (CustomerDataBus) given : BaseData.getBus();
    }

    public CustomerDataBus getBus() {
        return bus == null ? BaseData.getBus() : bus;
    }

    /**
     * Starts the business: subclasses open their first screen or request after calling this.
     */
    public void start(Context context) {
        LogUtil.i("start " + getClass().getSimpleName());
    }

    /**
     * An outcome of the business's screens. Subclasses decide after calling this whether it ends
     * the business.
     */
    public void deal(BaseEvent event) {
        if (event != null) {
            LogUtil.i(getClass().getSimpleName() + " deal: " + event.code + " " + event.msg);
        }
    }

    /**
     * Ends this business and hands its result to the caller's callback.
     */
    protected void exitByCallBack(ControllerResult result) {
        ControllerCallback cb = callback;
        if (cb != null && cb.getKey() != null) {
            ControllerRouter.removeController(cb.getKey());
        } else {
            destroy();
        }
        if (cb != null) {
            cb.sendResult(result);
        }
    }

    /**
     * Ends the whole SDK with the event's outcome, which reaches the host app through the exit
     * callback.
     */
    protected void exitSDK(BaseEvent event) {
        ControllerRouter.clearAllControllers();
        if (event != null && event.isSuccess) {
            SdkExitKeeper.callExitSucc(event.code, event.obj);
        } else if (event != null) {
            SdkExitKeeper.callExitFailed(event.code, event.msg, event.obj);
        } else {
            SdkExitKeeper.callExitFailed(null, null);
        }
    }

    /**
     * Ends this business with the event: through the caller's callback when there is one, else by
     * ending the whole SDK.
     */
    protected void exit(BaseEvent event) {
        if (callback != null) {
            exitByCallBack(new ControllerResult(event));
        } else {
            exitSDK(event);
        }
    }

    /**
     * exitSDK for a pay whose quick pay id is known; the id already travels in the event's object,
     * which reaches the host app as the exit's addition.
     */
    protected void exitSDK(BaseEvent event, String payId) {
        exitSDK(event);
    }

    /**
     * Called once when the router drops this controller.
     */
    public void destroy() {
        onDestroy();
    }

    protected void onDestroy() {
    }
}
