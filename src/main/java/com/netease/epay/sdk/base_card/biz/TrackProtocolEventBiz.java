/*
 * Reports a protocol-confirmation event to protocol_confirm.htm when payment goes through a button
 * whose text contains "同意协议". Each agreement shown in the AgreementTextView is serialized into
 * protocolInfoList, on top of the base JSON from prepareParams. The request is sent with a null
 * callback, so its result is not handled here.
 */
package com.netease.epay.sdk.base_card.biz;

import android.text.TextUtils;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.view.AgreementTextView;
import com.netease.epay.sdk.model.JsonBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackProtocolEventBiz {
    private static final String URL = "protocol_confirm.htm";

    /**
     * Sends nothing when either view is null, the agreement list is null or empty, or the button
     * text lacks the phrase.
     */
    public void execute(FragmentActivity activity, AgreementTextView tvAgreementForProtocol,Button btnPay) {
        if (tvAgreementForProtocol == null || btnPay==null) {
            return;
        }
        ArrayList<SignAgreementInfo> agreementList = tvAgreementForProtocol.getAgreementList();
        String betBtnStr = btnPay.getText().toString();
        //按钮文案含“同意协议”时，上报协议确认事件
        if (agreementList != null && !agreementList.isEmpty() && !TextUtils.isEmpty(betBtnStr) && betBtnStr.contains("同意协议")) {
            JSONObject object = prepareParams();
            JSONArray protocolInfoArr = new JSONArray();
            for (int i = 0; i < agreementList.size(); i++) {
                protocolInfoArr.put( agreementList.get(i).toJSONObject());
            }
            LogicUtil.jsonPut(object, "protocolInfoList", protocolInfoArr);
            HttpClient.startRequest(URL, object, false, activity, null, false);
        }
    }

    /**
     * Subclasses can override this to change the base parameters. The default is the JsonBuilder
     * output plus protocolType "bindCard".
     */
    protected JSONObject prepareParams() {
        JsonBuilder builder = new JsonBuilder();
        JSONObject object = builder.build();
        LogicUtil.jsonPut(object, "protocolType", "bindCard");
        return object;
    }
}
