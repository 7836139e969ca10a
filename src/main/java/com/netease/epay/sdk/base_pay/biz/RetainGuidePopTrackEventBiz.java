/*
 * Sends a RETAIN_GUIDE_POP collection event with the current pay method, its bank and quick-pay
 * ids, and the retain type wrapped as a JSON string.
 */
package com.netease.epay.sdk.base_pay.biz;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.model.JsonBuilder;

import org.json.JSONObject;

public class RetainGuidePopTrackEventBiz extends TrackEventBiz {


    public void execute(FragmentActivity activity, String retainType) {
        if (!TextUtils.isEmpty(retainType)) {
            acquirePayMethodInfo();
            // Sends only when a retain type was given and the current chooser maps to a pay
            // method.
            if (!TextUtils.isEmpty(payMethod)) {
                JSONObject data = new JSONObject();
                LogicUtil.jsonPut(data, "payMethod", payMethod);
                LogicUtil.jsonPut(data, "bankId", bankId);
                LogicUtil.jsonPut(data, "quickPayId", quickPayId);
                JSONObject retainInfo = new JSONObject();
                LogicUtil.jsonPut(retainInfo, "retainType", retainType);
                // retainInfo goes in as a serialized string such as {"retainType":"x"}, not as a
                // nested object.
                LogicUtil.jsonPut(data, "retainInfo", retainInfo.toString());
                startRequest(activity, data);
            }
        }

    }

    @Override
    protected JSONObject prepareParams() {
        JSONObject jsonObject = new JsonBuilder().build();
        LogicUtil.jsonPut(jsonObject, "event", "RETAIN_GUIDE_POP");
        return jsonObject;
    }
}
