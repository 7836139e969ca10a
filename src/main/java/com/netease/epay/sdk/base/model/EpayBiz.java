/*
 * Describes one business flow: a numeric type, the value sent in network requests, a description
 * used for data points, and an optional scene. The getters derive the request, type and
 * description strings by appending the scene when one is set. ORIGINAL_BIZ is a shared placeholder
 * with type -2 and no request value.
 */
package com.netease.epay.sdk.base.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class EpayBiz {
    private static final String FORGET_PWD_BIZ_VAL = "modifyPwd";
    /**
     * This field is public, static and not final, so any code can replace the shared placeholder.
     */
    public static EpayBiz ORIGINAL_BIZ = new EpayBiz(-2, null, "unknown");
    private int type;
    private String epayNetReqVal;
    private String dataPointDesp;
    private JSONObject extraParams;
    /**
     * 业务场景，拼接到业务类型与描述中
     */
    private String apiScene;

    public EpayBiz(int type, String epayNetReqVal, String dataPointDesp) {
        this.type = type;
        this.epayNetReqVal = epayNetReqVal;
        this.dataPointDesp = dataPointDesp;
    }

    public EpayBiz(int type, String epayNetReqVal, String dataPointDesp,String apiScene) {
        this(type, epayNetReqVal, dataPointDesp);
        this.apiScene = apiScene;
    }

    public int type() {
        return type;
    }

    public String getApiScene() {
        return apiScene;
    }

    /**
     * Maps the request value to a card-binding business string. charge maps to recharge, while
     * order and withdraw map to themselves. Anything else, including null, maps to bind.
     */
    public String getBindCardEpayBizType() {
        String biz;
        if (TextUtils.equals(epayNetReqVal, "order")) {
            biz = "order";
        } else if (TextUtils.equals(epayNetReqVal, "charge")) {
            biz = "recharge";
        } else if (TextUtils.equals(epayNetReqVal, "withdraw")) {
            biz = "withdraw";
        } else {
            biz = "bind";
        }
        return biz;
    }

    public String getBizType() {
        // For example, type 3 with scene X gives "3X"; with no scene it gives "3".
        return TextUtils.isEmpty(apiScene) ? "" + type : type + apiScene;
    }

    /**
     * When true, the stored value is ignored and the constant modifyPwd is returned instead.
     */
    public String getEpayNetReqVal(boolean isModifyPwd) {
        if (isModifyPwd) {
            return FORGET_PWD_BIZ_VAL;
        } else {
            return epayNetReqVal;
        }
    }

    public void setExtraParams(JSONObject extraParams) {
        this.extraParams = extraParams;
    }

    public JSONObject getExtraParams() {
        return extraParams;
    }

    public String getDataPointDesp() {
        return dataPointDesp;
    }
    public String getBizDesc(){
        // For example, description pay with scene X gives "pay.X"; with no scene, the bare
        // description is returned.
        return TextUtils.isEmpty(apiScene)?dataPointDesp : String.format("%s.%s",dataPointDesp,apiScene);
    }
}
