/*
 * Verification policies for a payment, plus risk-verification details. The caller copies those
 * details into a JSON context object under one nested key through jsonPutObj.
 */
package com.netease.epay.sdk.base_pay.model;

import com.netease.epay.sdk.base.model.BaseVerifyPolicy;
import com.netease.epay.sdk.base.util.LogicUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class VerifyPolicys {
    public ArrayList<BaseVerifyPolicy> baseVerifyPolicy;
    public RiskVerifyDataCollectInfo riskVerifyDataCollectInfo;

    public static class RiskVerifyDataCollectInfo {
        public String verifyStrategy;//验证策略strategy
        public String verifyType;
        /**
         * Counts arrive as strings and are copied as strings.
         */
        public String needVerifyNumber;//需要验证的次数
        public String nowVerifyNumber;//当前已经验证的次数
        public String systemReturnVerifyName;//系统返回的验证名称（仅供参考）
        public String payMethod;//客户选择的支付方法
        public String payOpenVerify;

        /**
         * Does nothing for a null context. Each call builds a fresh inner object from the current
         * fields, keyed by field name, and puts it under "riskVerifyDataCollectInfo".
         */
        public void jsonPutObj(JSONObject contextJson) {
            if (contextJson != null) {
                JSONObject innerJson = new JSONObject();
                LogicUtil.jsonPut(innerJson, "verifyStrategy", verifyStrategy);
                LogicUtil.jsonPut(innerJson, "verifyType", verifyType);
                LogicUtil.jsonPut(innerJson, "needVerifyNumber", needVerifyNumber);
                LogicUtil.jsonPut(innerJson, "nowVerifyNumber", nowVerifyNumber);
                LogicUtil.jsonPut(innerJson, "systemReturnVerifyName", systemReturnVerifyName);
                LogicUtil.jsonPut(innerJson, "payMethod", payMethod);
                LogicUtil.jsonPut(innerJson, "payOpenVerify", payOpenVerify);
                LogicUtil.jsonPut(contextJson, "riskVerifyDataCollectInfo", innerJson);
            }

        }

    }
}
