/*
 * Turns a router JSON into a face-verification controller, keeps the scene and identity values it
 * carries, and builds the common request body for the identity and face calls. The constructor
 * reads each key once. getDataForFace, checkUnidentified, checkMusicRealName and
 * getTrackDataBizType then classify and package those values by sceneType and bizType. The
 * transparent activity writes suggestChannel back onto the instance. When deal runs, it sends the
 * outcome either to exitSDK or to the router callback, adding verifyId, and suggestChannel when
 * there is a callback, if verifyId is non-empty.
 */
package com.netease.epay.sdk.face_base.controller;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.util.AES;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkBase64;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseFaceController extends BaseController {

    /**
     * Stays null until BaseFaceTransparentActivity copies it from the main-config response; deal
     * and the H5 result page's tracking read it afterwards.
     */
    public String suggestChannel;
    /**
     * Nothing in this class assigns verifyId; deal only attaches it to the result when it is
     * non-empty.
     */
    public String verifyId;

    protected String bizType;
    public String uuid;
    protected boolean getFaceMainInfo = false;
    public String sceneType;
    protected String quickPayId;
    protected String certNo;
    public String trueName;
    public String bindAccountId;
    public boolean isSupportChangeWay;
    public boolean isShowClose;
    public String h5cFaceBizInfo;
    /**
     * Set to true only when bizType starts with "h5cScene_sdkFace"; an empty bizType leaves it
     * false.
     */
    public boolean invokeByH5c;
    public JSONObject operateBiometrics;
    public JSONObject riskVerifyDataCollectInfo;

    @Keep
    public BaseFaceController(JSONObject joRouter, @NonNull ControllerCallback callback) throws JSONException {
        super(joRouter, callback);
        // Unlike the opt* reads below, a missing "bizType" throws JSONException out of the
        // constructor; every other key falls back to "", false or null.
        bizType = joRouter.getString("bizType");
        uuid = joRouter.optString("UUID");
        getFaceMainInfo = joRouter.optBoolean("getFaceMainInfo");
        sceneType = joRouter.optString("sceneType");
        quickPayId = joRouter.optString("quickPayId");
        certNo = joRouter.optString("certNo");
        trueName = joRouter.optString("trueName");
        bindAccountId = joRouter.optString("bindAccountId");
        isSupportChangeWay = joRouter.optBoolean("isSupportChangeWay");
        isShowClose = joRouter.optBoolean("isShowClose");
        h5cFaceBizInfo = joRouter.optString("h5cFaceBizInfo");
        if (!TextUtils.isEmpty(bizType)) {
            invokeByH5c = bizType.startsWith("h5cScene_sdkFace");
        }
        // optJSONObject gives null when the key is absent or not an object, and getDataForFace
        // then leaves that key out.
        operateBiometrics = joRouter.optJSONObject("operateBiometrics");
        riskVerifyDataCollectInfo = joRouter.optJSONObject("riskVerifyDataCollectInfo");
    }

    public String getBizType() {
        return bizType;
    }

    // getIdentityInfo 接口的通用入参
    public JSONObject getDataForFace() {
        // Starts from the JsonBuilder base and adds sceneType only when it is non-empty. Identity
        // values are encrypted only for the unidentified scenes, and the other keys are copied
        // as-is when present. Example: sceneType "authBind" with certNo and trueName set and
        // bindAccountId empty yields sceneType plus encrypted certNo and trueName, with no
        // bindAccount.
        JSONObject data = new JsonBuilder().build();
        if (!TextUtils.isEmpty(sceneType)) {
            LogicUtil.jsonPut(data, "sceneType", sceneType);
            if (checkUnidentified()) {
                // A single key from DigestUtil for the top bus is used for certNo, trueName and
                // bindAccount within one call, each run through AES.encode and then
                // SdkBase64.encode.
                String key = DigestUtil.getAesKey(ControllerRouter.getTopBus());
                try {
                    addIdentityInfo(data, key);
                    if (!TextUtils.isEmpty(bindAccountId)) {
                        LogicUtil.jsonPut(data, "bindAccount", SdkBase64.encode(AES.encode(bindAccountId, key)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(quickPayId)) {
            LogicUtil.jsonPut(data, "quickPayId", quickPayId);
        }
        if (!TextUtils.isEmpty(h5cFaceBizInfo)) {
            LogicUtil.jsonPut(data, "h5cFaceBizInfo", h5cFaceBizInfo);
        }
        if (operateBiometrics != null) {
            LogicUtil.jsonPut(data, "operateBiometrics", operateBiometrics);
        }
        if (riskVerifyDataCollectInfo != null) {
            LogicUtil.jsonPut(data, "riskVerifyDataCollectInfo", riskVerifyDataCollectInfo);
        }
        return data;
    }

    /**
     * Adds the pair only when both certNo and trueName are non-empty; one of them alone adds
     * nothing.
     */
    private void addIdentityInfo(JSONObject obj, String key) throws Exception {
        if (!TextUtils.isEmpty(certNo) && !TextUtils.isEmpty(trueName)) {
            LogicUtil.jsonPut(obj, "certNo", SdkBase64.encode(AES.encode(certNo, key)));
            LogicUtil.jsonPut(obj, "trueName", SdkBase64.encode(AES.encode(trueName, key)));
        }
    }


    /**
     * These three scenes carry identity in the parameters. getDataForFace encrypts it for them,
     * and BaseFaceTransparentActivity skips get_identity_info and uses trueName directly.
     */
    public boolean checkUnidentified() {
        return "authBind".equals(sceneType) || "unverified_identityInParam".equals(sceneType) || "platform_identityInParam".equals(sceneType);
    }

    /**
     * Calls equals on the literals, so a null or empty sceneType gives false.
     */
    public boolean checkMusicRealName() {
        return "verified_inGateSign".equals(sceneType) || "faceVerify_inRealName".equals(sceneType);
    }

    public boolean isInvokeByH5c() {
        return invokeByH5c;
    }

    /**
     * The sceneType check wins over bizType. For example, sceneType "unverified_identityInParam"
     * with bizType "pay" yields "noCardBind". Any other combination returns null.
     */
    public String getTrackDataBizType() {
        String faceBizType = null;
        if ("unverified_identityInParam".equals(sceneType)) {
            faceBizType = "noCardBind";
        } else if ("verify_noAudit".equals(bizType)) {
            faceBizType = "payPasswordFind";
        } else if ("pay".equals(bizType)) {
            faceBizType = "pay";
        }
        return faceBizType;
    }

    @Override
    public void deal(BaseEvent event) {
        // Without a callback, the SDK exits with the event itself, and a non-empty verifyId
        // replaces event.obj.
        if (callback == null) {
            if (!TextUtils.isEmpty(verifyId)) {
                event.obj = verifyId;
            }
            exitSDK(event);
        } else {
            // data stays null when verifyId is empty, so the result then carries only code,
            // message and activity.
            JSONObject data = null;
            if (!TextUtils.isEmpty(verifyId)) {
                data = new JSONObject();
                try {
                    data.put("verifyId", verifyId);
                    // org.json's put removes the key for a null value, so a missing suggestChannel
                    // is simply absent.
                    data.put("suggestChannel", suggestChannel);
                } catch (JSONException e) {
                    // The result is still delivered after this, possibly with verifyId only.
                    ExceptionUtil.handleException(e, "EP0205_P");
                }
            }

            exitByCallBack(new ControllerResult(event.code, event.msg, data, event.activity));
        }
    }
}
