/*
 * Starts a WeChat payment from a JSON order and turns WeChat's reply into an
 * NEPAggregatePayResult. startPay parses payData, creates the IWXAPI, checks that WeChat is
 * installed and that its API level supports pay, then builds a PayReq from seven JSON fields and
 * sends it. The reply arrives later as an Intent given to handlePayResponse, which has api
 * dispatch it back to onResp on this same object. The api and callback fields carry state across
 * that gap, so handlePayResponse depends on startPay having run first.
 */
package com.netease.nepaggregate.sdk.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.netease.nepaggregate.sdk.open.NEPAggregatePayCallback;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayResult;
import com.netease.nepaggregate.sdk.pay.PayPolicy;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付
 *
 * @see PayResponseHandler
 */
@Keep
public class WePayPolicy implements PayPolicy, IWXAPIEventHandler, PayResponseHandler {
    private static final String TAG = "wxpay";

    /**
     * Created in startPay; handlePayResponse uses it, so it needs startPay to have run.
     */
    private IWXAPI api;

    private Activity activity;

    private NEPAggregatePayCallback callback;

    /**
     * Requests coming from WeChat are not acted on; only responses matter here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Does nothing when callback is null and ignores any response whose type is not
     * COMMAND_PAY_BY_WX. errCode 0 gives SUCCESS, -2 gives FAIL_CANCEL, and any other code gives
     * ERROR_FAIL with that code and message.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (callback != null) {
            if (resp == null) {
                // A null response is still reported, as ERROR_FAIL with a fixed code and message.
                callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_FAIL, NEPAggregatePayResult.Channel.CHANNEL_WX, 104, "wx BaseResp is null"));
                return;
            }
            if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                if (resp.errCode == 0) {
                    callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.SUCCESS, NEPAggregatePayResult.Channel.CHANNEL_WX));
                } else if (resp.errCode == -2) {
                    // Uses a default cancel message when WeChat sends an empty errStr.
                    callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.FAIL_CANCEL, NEPAggregatePayResult.Channel.CHANNEL_WX,
                            resp.errCode,
                            TextUtils.isEmpty(resp.errStr) ? "用户取消" : resp.errStr));
                } else {
                    // For example, errCode -1 with an empty errStr is logged and reported as
                    // ERROR_FAIL with code -1 and message "错误".
                    Log.w(TAG, "resp.errCode:" + resp.errCode + ",str:" + resp.errStr);
                    callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_FAIL,
                            NEPAggregatePayResult.Channel.CHANNEL_WX,
                            resp.errCode,
                            TextUtils.isEmpty(resp.errStr) ? "错误" : resp.errStr));
                }
            }
        }
    }

    @Override
    public void handlePayResponse(Intent data) {
        // The WeChat SDK reads the Intent and calls back onReq or onResp on this object.
        api.handleIntent(data, this);
    }

    @Override
    public void startPay(Activity activity, String payData, NEPAggregatePayCallback callback) {
        this.activity = activity;
        this.callback = callback;
        try {
            // Parsing happens before any WeChat check, so malformed payData gives ERROR_JSON even
            // when WeChat is missing.
            JSONObject jsonObject = new JSONObject(payData);
            // Created without an app id; the id from payData is registered only just before
            // sending.
            api = WXAPIFactory.createWXAPI(activity, null);
            if (!api.isWXAppInstalled()) {
                if (callback != null) {
                    callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_WX_NOT_INSTALL, NEPAggregatePayResult.Channel.CHANNEL_WX));
                }
            } else {
                final IWXAPI msgApi = api;
                int wxSdkVersion = msgApi.getWXAppSupportAPI();
                // minimum WeChat API level that supports payment
                if (wxSdkVersion >= 570425345) {
                    PayReq request = new PayReq();
                    // getString throws JSONException when any of these seven keys is missing, so a
                    // missing field gives ERROR_JSON rather than ERROR_PARAMETER.
                    request.appId = jsonObject.getString("appid");
                    request.partnerId = jsonObject.getString("partnerid");
                    request.prepayId = jsonObject.getString("prepayid");
                    request.nonceStr = jsonObject.getString("noncestr");
                    request.timeStamp = jsonObject.getString("timestamp");
                    request.packageValue = jsonObject.getString("package");
                    request.sign = jsonObject.getString("sign");
                    // checkArgs validates the filled request; when it fails, nothing is sent to
                    // WeChat.
                    if (!request.checkArgs()) {
                        callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_PARAMETER, NEPAggregatePayResult.Channel.CHANNEL_WX));
                    } else {
                        msgApi.registerApp(request.appId);
                        // sendReq only dispatches the request; the payment outcome comes later
                        // through handlePayResponse and onResp, not from this call.
                        msgApi.sendReq(request);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_WX_NOT_SUPPORT_PAY, NEPAggregatePayResult.Channel.CHANNEL_WX));
                    }
                }
            }


        } catch (JSONException e) {
            if (callback != null) {
                callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_JSON, NEPAggregatePayResult.Channel.CHANNEL_WX));
            }
        }
    }
}
