/*
 * Requests the payment methods of a bound account for the current order and returns the response
 * through the given NetCallback.
 */
package com.netease.epay.sdk.pay.biz;

import com.netease.epay.sdk.base.util.fingerprint.FingerPrintHelper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.model.BindAccount;
import com.netease.epay.sdk.model.JsonBuilder;

import org.json.JSONObject;

/***
 * 通过 get_simplified_pay_method 查询指定账户的支付方式
 */
public class GetAccountPayMethodBiz  {

    public void execute(FragmentActivity activity, BindAccount account, NetCallback callback) {
        // With an empty toBindAccount nothing is sent and the callback is never called, so a
        // caller waiting on it gets no result.
        if (!TextUtils.isEmpty(account.toBindAccount)) {
            JSONObject json = new JsonBuilder().build();
            LogicUtil.jsonPut(json, "currentAccountId", account.toBindAccount);
            LogicUtil.jsonPut(json, "orderId", BaseData.getBus().originOrderId);
            // The fingerprint flag is computed from this activity on each call.
            LogicUtil.jsonPut(json, "localFingerPrintUsable", FingerPrintHelper.isSupportFingerPrint(activity));
            if ("preAuth".equals(BaseData.payType)) {
                // 预授权时带上 payType
                LogicUtil.jsonPut(json, "payType", BaseData.payType);
            }
            HttpClient.startRequest("get_simplified_pay_method.htm", json, false, activity, callback);
        }
    }


}
