/*
 * Runs a UnionPay payment in two hops through UnionPayActivity. startPay stores the pay data and
 * callback and opens the activity, whose onCreate calls start; start resolves the order info and
 * calls UPPayAssistEx. The activity's onActivityResult then passes the returned Intent to
 * handleResult, which maps the "pay_result" extra to a result code for the stored callback.
 * startPay must therefore come before start and handleResult, since both read the fields it sets.
 */
package com.netease.nepaggregate.sdk.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.netease.nepaggregate.sdk.open.NEPAggregatePayCallback;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayResult;
import com.netease.nepaggregate.sdk.pay.PayPolicy;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see UnionPayHandler
 */
@Keep
public class UPPayPolicy implements PayPolicy, UnionPayHandler {

    /**
     * Set by startPay and read later by start and handleResult, which run from UnionPayActivity,
     * so this instance must stay reachable across the activity launch.
     */
    private NEPAggregatePayCallback callback;

    /**
     * Raw string from startPay; start reads it as JSON or, failing that, passes it to the SDK
     * unchanged.
     */
    private String payData;

    /**
     * Fixed at construction; when non-empty, start uses startSEPay and results report
     * CHANNEL_ANDROIDPAY instead of CHANNEL_UNION.
     */
    private String seType;

    /**
     * Default channel; once start replaces it, the new value also labels every later handleResult
     * result.
     */
    private NEPAggregatePayResult.Channel channel = NEPAggregatePayResult.Channel.CHANNEL_UNION;

    public UPPayPolicy(String seType) {
        this.seType = seType;
    }

    /**
     * Compares "pay_result" ignoring case: "success" gives SUCCESS, "fail" gives ERROR_FAIL and
     * "cancel" gives FAIL_CANCEL. A null Intent, missing extras, a missing key or an empty value
     * all reach the final ERROR_FAIL.
     */
    @Override
    public void handleResult(Intent data) {
        if (data != null && data.getExtras() != null && data
                .getExtras()
                .containsKey("pay_result")) {
            final String result = data
                    .getExtras()
                    .getString("pay_result");
            if (!TextUtils.isEmpty(result)) {
                if (result.equalsIgnoreCase("success")) {
                    callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.SUCCESS, channel));
                    return;
                } else if (result.equalsIgnoreCase("fail")) {
                    callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_FAIL, channel));
                    return;
                } else if (result.equalsIgnoreCase("cancel")) {
                    callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.FAIL_CANCEL, channel));
                    return;
                }
                // unknown result values are ignored
                return;
            }
        }
        // fail
        callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_FAIL, channel));
    }

    /**
     * Order info is taken from the "orderInfo" field, then the "token" field, then the whole
     * payData. For example {"token":"abc"} yields "abc", while the plain string abc throws
     * JSONException, is logged, and is used as is in the finally block.
     */
    @Override
    public void start(Context activity) {
        // Set before parsing, so even an ERROR_PARAMETER result carries the SE channel.
        if (!TextUtils.isEmpty(seType)) {
            channel = NEPAggregatePayResult.Channel.CHANNEL_ANDROIDPAY;
        }
        String orderInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(payData);
            orderInfo = jsonObject.optString("orderInfo");
            if (TextUtils.isEmpty(orderInfo)) {
                orderInfo = jsonObject.optString("token");
            }
        } catch (JSONException e) {
            Log.w("unionpaySdk", "payData is not a jsonObject String");
        } finally {
            // fall back to the raw pay data
            if (TextUtils.isEmpty(orderInfo)) {
                orderInfo = payData;
            }
        }
        // Still empty only when payData itself gave nothing, so the SDK is never launched and
        // ERROR_PARAMETER is reported.
        if (TextUtils.isEmpty(orderInfo)) {
            callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_PARAMETER, channel));
        } else {
            // start
            try {
                if (TextUtils.isEmpty(seType)) {
                    UPPayAssistEx.startPay(activity, null, null, orderInfo, "00");
                } else {
                    UPPayAssistEx.startSEPay(activity, null, null, orderInfo, "00", seType);
                }
            } catch (Exception e) {
                // A launch failure is reported here as ERROR_FAIL, because no result Intent will
                // reach handleResult in that case.
                e.printStackTrace();
                if (callback != null) {
                    callback.onResult(NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_FAIL, channel));
                }
            }
        }
    }

    /**
     * Only records the inputs and opens the activity. The activity finds its policy through
     * NEPAggregatePayContext.curPayTask, not through this call.
     */
    @Override
    public void startPay(Activity activity, String payData, NEPAggregatePayCallback callback) {
        this.payData = payData;
        this.callback = callback;
        activity.startActivity(new Intent(activity, UnionPayActivity.class));
    }
}
