package com.netease.epay.sdk.base_pay.biz;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.model.JsonBuilder;

import org.json.JSONObject;

/**
 * Reports that opening password-free pay was chosen, under its freePayType ("payOpen" for an
 * opening with a pay). Chosen in the cashier, the current pay method goes with it.
 */
public class FreePayOpenSelectTrackEventBiz extends TrackEventBiz {

    /**
     * Nothing is sent for an empty freePayType. withPayMethod adds the pay method, bank and quick
     * pay id when one resolves.
     */
    public void execute(FragmentActivity activity, String freePayType, boolean withPayMethod) {
        if (!TextUtils.isEmpty(freePayType)) {
            JSONObject data = new JSONObject();
            LogicUtil.jsonPut(data, "freePayType", freePayType);
            if (withPayMethod) {
                acquirePayMethodInfo();
                if (!TextUtils.isEmpty(payMethod)) {
                    LogicUtil.jsonPut(data, "payMethod", payMethod);
                    LogicUtil.jsonPut(data, "bankId", bankId);
                    LogicUtil.jsonPut(data, "quickPayId", quickPayId);
                }
            }
            startRequest(activity, data);
        }
    }

    @Override
    protected JSONObject prepareParams() {
        JSONObject jsonObject = new JsonBuilder().build();
        LogicUtil.jsonPut(jsonObject, "event", "FREE_PAY_OPEN_SELECT");
        return jsonObject;
    }
}
