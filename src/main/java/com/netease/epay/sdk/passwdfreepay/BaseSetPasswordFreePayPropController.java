/*
 * Abstract base for controllers that act on an existing password-free payment agreement. It takes
 * the agreement id from the launch JSON and rejects an empty one at start. A valid start goes on
 * to the subclass's go(). When a result event arrives, it either exits the SDK or answers the
 * callback, then finishes the event's activity.
 */
package com.netease.epay.sdk.passwdfreepay;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;

import org.json.JSONObject;

public abstract class BaseSetPasswordFreePayPropController extends BaseController {

    public String passwdFreePayId;

    protected abstract void go(Context context);

    protected BaseSetPasswordFreePayPropController(JSONObject param, ControllerCallback callback) {
        super(param, callback);
        if (param != null) {
            // optString yields an empty string when the key is absent, and start treats that the
            // same as a null id.
            passwdFreePayId = param.optString("passwdFreePayId");
        }
    }

    @Keep
    public void start(Context context) {
        super.start(context);
        if (TextUtils.isEmpty(passwdFreePayId)) {
            //商户的传参用法错误
            exitByCallBack(new ControllerResult("FC2202", "免密支付签约ID为空"));
        } else {
            this.go(context);
        }
    }

    @Override
    public void deal(BaseEvent event) {
        super.deal(event);
        if (this.callback == null) {//用Native的方式调起的SDK，查询直接退出SDK
            exitSDK(event);
        } else {//HTML5的native对象的方式调用的SDK，则直接返回callback
            exitByCallBack(new ControllerResult(event.code, event.msg));
        }
        if (event.activity != null && !event.activity.isFinishing()) {
            event.activity.finish();
        }
    }

}
