package com.netease.epay.sdk.controller;

import android.text.TextUtils;

import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.finger.FingerController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSONObject that ControllerRouter.route hands to a controller's constructor, under the
 * keys that controller reads.
 */
public class ControllerJsonBuilder {

    private ControllerJsonBuilder() {
    }

    private static JSONObject json(Object... keyValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                LogicUtil.jsonPut(json, (String) keyValues[i], keyValues[i + 1]);
            }
        }
        return json;
    }

    /** A parameter the merchant passes as JSON text; text that is no JSON gives an empty object. */
    private static JSONObject parse(String param) {
        if (!TextUtils.isEmpty(param)) {
            try {
                return new JSONObject(param);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }

    public static JSONObject getPayJson(String orderId) {
        return json("orderId", orderId);
    }

    public static JSONObject getPayJson(String payMethod, boolean showResult, boolean autoPay, boolean autoKquick,
                                        boolean autoCard, String needPwd, int fromType) {
        return json("payMethod", payMethod, "showResult", showResult, "autoPay", autoPay,
                "autoKquick", autoKquick, "autoCard", autoCard, "needPwd", needPwd, "fromType", fromType);
    }

    public static JSONObject getPayJson(String payMethod, boolean hideCardList, boolean autoKquick, boolean autoPay,
                                        boolean autoCard, String quickPayId, int fromType, String needPwd) {
        JSONObject json = getPayJson(payMethod, true, autoPay, autoKquick, autoCard, needPwd, fromType);
        LogicUtil.jsonPut(json, "hideCardList", hideCardList);
        if (quickPayId != null) {
            LogicUtil.jsonPut(json, "quickPayId", quickPayId);
        }
        return json;
    }

    public static JSONObject getDcepPayJson(String orderId) {
        return json("orderId", orderId);
    }

    public static JSONObject getDepositWithdrawJson(boolean withDrawAll) {
        return json("withDrawAll", withDrawAll);
    }

    public static JSONObject getVerifyFaceJson(String bizSn, String bizToken) {
        return json("bizType", "verifyFace", "bizSn", bizSn, "bizToken", bizToken);
    }

    public static JSONObject getFaceJson(String bizType, String uuid) {
        return json("bizType", bizType, "UUID", uuid);
    }

    public static JSONObject getFaceJson(String bizType, String uuid, String quickPayId, String sceneType) {
        return json("bizType", bizType, "UUID", uuid, "quickPayId", quickPayId, "sceneType", sceneType);
    }

    public static JSONObject getFingerJson(int type, boolean isCanSet, String uuid) {
        return json("type", type, "isCanSet", isCanSet, "uuid", uuid);
    }

    public static JSONObject getVerifyPwdJson(int type, int fromType, String uuid) {
        return json("type", type, "fromType", fromType, "uuid", uuid);
    }

    public static JSONObject getFingerOpenDirectly(String openScene) {
        return json("type", FingerController.OPEN_DIRECT, "openScene", openScene);
    }

    public static JSONObject getPasswdFreePayJson(String orderId) {
        return json("orderId", orderId);
    }

    public static JSONObject getPasswdFreePayRiskJson(String riskInfo) {
        return json("riskInfo", riskInfo);
    }

    public static JSONObject getOpenAutoRenewalJson(String orderId) {
        return json("orderId", orderId);
    }

    public static JSONObject getSetPasswdFreePaySequenceJson(String param) {
        return parse(param);
    }

    public static JSONObject getSetAutoRenewalPaySequenceJson(String sequence) {
        return parse(sequence);
    }

    public static JSONObject getH5OnLineBankJson(String url, String bankId) {
        return json("url", url, "bankId", bankId);
    }

    public static JSONObject getOpenH5Json(String openParam) {
        return json("url", openParam);
    }

    public static JSONObject getRegisterJson(boolean needLoginMonitor, boolean universal) {
        return json("needLoginMonitor", needLoginMonitor, "universal", universal);
    }

    public static JSONObject getBankScanJson(String userName) {
        return json("userName", userName);
    }

    /**
     * The pay password flow ("resetPwd") that hands the new password back to its caller: the keys
     * of the "setPwd" route (isForgetPwd, isNeedPsw) and the flow's type (1 finds the password).
     */
    public static JSONObject getResetPwdJsonForResult(boolean isForgetPwd, int type, boolean isNeedPsw) {
        return json("isForgetPwd", isForgetPwd, "type", type, "isNeedPsw", isNeedPsw);
    }
}
