/*
 * Holds the common envelope of an API response, mapped from JSON by Gson field names, plus a typed
 * result that HttpClient fills separately. The two-argument constructor builds local error
 * responses such as FC0002.
 */
package com.netease.epay.sdk.base.network;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.model.GuideContent;
import com.netease.epay.sdk.base.model.RiskChallengeType;
import com.netease.epay.sdk.base.model.SuggestAction;

import java.util.List;

public class NewBaseResponse<T> {

    /**
     * Filled by HttpClient when delivering; its JSON name matches the field.
     */
    public String clientRequestId;

    /**
     * Result code, read from operationResp; only 000000 means success.
     */
    @SerializedName(value = "operationResp")
    public String retcode;

    @SerializedName(value = "detailMsg")
    public String retdesc;

    /**
     * Filled after the envelope is parsed, from a callback or the callback's generic type.
     */
    public T result;

    @SerializedName("flagAuthCodeEffective")
    public Boolean flagAuthCodeEffective;

    @SerializedName(value = "newRiskChallengeType", alternate = {"challengeError"})
    public RiskChallengeType riskType;

    @SerializedName("guideContent")
    public GuideContent guideContent;

    @SerializedName("quickPayId")
    public String quickPayId;

    @SerializedName(value = "suggestActions", alternate = "bizSuggestActions")
    public List<SuggestAction> suggestActions;

    /**
     * Stays true when the field is missing, because Gson uses the no-argument constructor here.
     */
    @SerializedName("platformHasOtherPayMethod")
    public boolean platformHasOtherPayMethod = true;

    // 是否允许切换到人脸识别验证
    @SerializedName("allowSwitchVerifyItem2FaceDetect")
    public boolean allowSwitchVerifyItem2FaceDetect;

    @SerializedName("extraH5Data")
    public String extraH5Data;

    public NewBaseResponse() {
    }

    public NewBaseResponse(ErrorConstant.CUSTOM_CODE code) {
        this.retcode = code.getCode();
        this.retdesc = code.getMsg();
    }

    public NewBaseResponse(String retcode, String retdesc) {
        this.retcode = retcode;
        this.retdesc = retdesc;
    }

    /**
     * Exact string match, so null, an empty value or "0" all count as failure.
     */
    public boolean isSuccess() {
        return TextUtils.equals("000000", retcode);
    }

    @Override
    public String toString() {
        // Joins code and description with &, for example 000000&ok.
        return retcode + "&" + retdesc;
    }

    public String serverRequestId;

}
