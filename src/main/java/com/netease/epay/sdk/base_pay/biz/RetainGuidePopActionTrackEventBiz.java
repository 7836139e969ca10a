/*
 * Sends a RETAIN_GUIDE_POP_ACTION collection event carrying the retain type, wrapped as a JSON
 * string, and the caller's action info.
 */
package com.netease.epay.sdk.base_pay.biz;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.model.JsonBuilder;

import org.json.JSONObject;

public class RetainGuidePopActionTrackEventBiz extends TrackEventBiz {


    public void execute(FragmentActivity activity, String retainType,String retainGuidePopActionInfo) {
        // Nothing is sent without a retain type, or when the current pay chooser maps to no pay
        // method. The method itself only acts as a gate here and is not added to the data.
        if (!TextUtils.isEmpty(retainType)) {
            acquirePayMethodInfo();
            if (!TextUtils.isEmpty(payMethod)) {
                JSONObject data = new JSONObject();
                JSONObject retainInfo = new JSONObject();

                LogicUtil.jsonPut(retainInfo, "retainType", retainType);
                LogicUtil.jsonPut(data, "retainInfo", retainInfo.toString());
                LogicUtil.jsonPut(data, "retainGuidePopActionInfo", retainGuidePopActionInfo);
                startRequest(activity, data);
            }
        }

    }

    @Override
    protected JSONObject prepareParams() {
        JSONObject jsonObject = new JsonBuilder().build();
        LogicUtil.jsonPut(jsonObject, "event", "RETAIN_GUIDE_POP_ACTION");
        return jsonObject;
    }
}
