/*
 * Sends a CLICK_BIOMETRICS_OPEN collection event through the base class's startRequest. The event
 * carries the entrance type and, when the current pay chooser maps to a pay method, that method
 * with its bank and quick-pay ids.
 */
package com.netease.epay.sdk.base_pay.biz;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.model.JsonBuilder;

import org.json.JSONObject;

public class ClickBiometricsOpenTrackEventBiz extends TrackEventBiz {


    public void execute(FragmentActivity activity, String entranceType) {
        // An empty entrance type sends nothing at all.
        if (!TextUtils.isEmpty(entranceType)) {
            JSONObject data = new JSONObject();
            LogicUtil.jsonPut(data, "entranceType", entranceType);
            // Fills payMethod, bankId and quickPayId from the shared current pay chooser; if the
            // chooser maps to no method, only entranceType is sent.
            acquirePayMethodInfo();
            if (!TextUtils.isEmpty(payMethod)) {
                LogicUtil.jsonPut(data, "payMethod", payMethod);
                LogicUtil.jsonPut(data, "bankId", bankId);
                LogicUtil.jsonPut(data, "quickPayId", quickPayId);
            }
            startRequest(activity, data);
        }

    }

    @Override
    protected JSONObject prepareParams() {
        JSONObject jsonObject = new JsonBuilder().build();
        LogicUtil.jsonPut(jsonObject, "event", "CLICK_BIOMETRICS_OPEN");
        return jsonObject;
    }
}
