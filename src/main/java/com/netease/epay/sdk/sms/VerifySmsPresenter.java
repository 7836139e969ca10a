/*
 * Default presenter for SMS code verification: it reads mobile, uuid, title and businessType from
 * the fragment's arguments. sendSms posts to send_auth_code.htm, and smsCallback updates the
 * fragment's hint and send button. verifySms builds a JSON body, adds uuid and businessType and
 * posts it to security_validate.htm. On success it tells the fragment and sends code "000000" to
 * the "verifySms" controller. Subclasses can change the request bodies through buildSendVcodeJson
 * and buildVerifyJson, and react to a sent code through onSendSmsSuccess.
 */
package com.netease.epay.sdk.sms;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.SmsCode;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.psw.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifySmsPresenter implements VerifySmsFragment.IVerifySmsPresenter {
    VerifySmsFragment frag;
    /**
     * Callback for the verify request; a failure clears the fragment's input through verifyFail.
     */
    protected NetCallback<Object> listener = new NetCallback<Object>() {

        @Override
        public boolean parseFailureBySelf(NewBaseResponse newBaseResponse) {
            frag.verifyFail(newBaseResponse);
            return false;
        }

        @Override
        public void success(FragmentActivity activity, Object object) {

            // 校验成功
            frag.verifySucc();
            // After verifySucc the fragment is dismissed (a no-op on the full-page form) and then
            // the controller gets the success event.
            frag.dismissAllowingStateLoss();
            VerifySmsController sub = (VerifySmsController) ControllerRouter.getController("verifySms");
            if (sub != null) {
                sub.deal(new BaseEvent("000000", null, frag.getActivity()));
            }

        }
    };

    protected String mobilePhone;
    private String uuid;
    private String title;
    private String businessType;

    /**
     * Requires the fragment's arguments to be set, as newInstance does, since getArguments() is
     * read without a null check; missing optional keys leave their fields null.
     */
    public VerifySmsPresenter(VerifySmsFragment frag) {
        this.frag = frag;
        mobilePhone = frag.getArguments().getString("mobile");
        if(frag.getArguments().containsKey("uuid")){
            uuid = (String) frag.getArguments().get("uuid");
        }
        if(frag.getArguments().containsKey("title")){
            title = (String) frag.getArguments().get("title");
        }
        if (frag.getArguments().containsKey("businessType")) {
            businessType = (String) frag.getArguments().get("businessType");
        }
    }

    @Override
    public String label(){
        return frag.getString(R.string.epaysdk_sms_verify_code);
    }

    /**
     * Both paths first check that the fragment is still attached, so views are not touched after
     * it leaves its activity.
     */
    protected NetCallback<SmsCode> smsCallback = new NetCallback<SmsCode>() {

        @Override
        public boolean parseFailureBySelf(NewBaseResponse newBaseResponse) {
            if (null == frag || frag.isDetached()) {
                return true;
            }
            // Reports a send failure: the hint shows the fail tip, focus stays, and false for
            // isColdTime resets the send button.
            frag.initSendSmsView(label(),verityCodeSendFailTips(),false, false);
            return false;
        }

        @Override
        public void success(FragmentActivity activity, SmsCode smsCode) {
            if (null == frag || frag.isDetached()) {
                return;
            }
            // On success the keyboard is shown and the cold time is kept; after that the subclass
            // hook runs.
            frag.initSendSmsView(label(), verityCodeSendSuccTips(),true, true);
            onSendSmsSuccess(smsCode);
        }
    };

    protected void onSendSmsSuccess(SmsCode smsCode){}

    @Override
    public void sendSms() {
        // The body comes from buildSendVcodeJson, so subclasses can change the request while
        // keeping this endpoint and callback.
        HttpClient.startRequest("send_auth_code.htm",
                buildSendVcodeJson(), false, frag.getActivity(), smsCallback);
    }

    /**
     * Always sets smsType to MOBILE_SMS, and adds businessType only when it is non-empty.
     */
    protected JSONObject buildSendVcodeJson(){
        JSONObject sendVcodeJson = new JsonBuilder().build();
        LogicUtil.jsonPut(sendVcodeJson, "smsType", "MOBILE_SMS");
        if (!TextUtils.isEmpty(businessType)) {
            LogicUtil.jsonPut(sendVcodeJson, "businessType", businessType);
        }
        return sendVcodeJson;
    }

    @Override
    public String title() {
        return title;
    }

    /**
     * Any exception while building or sending, including a JSONException, is reported under code
     * EP0607 and no request is sent.
     */
    @Override
    public void verifySms(String smsCode) {
        try {
            JSONObject validJson = buildVerifyJson(smsCode);
            if (!TextUtils.isEmpty(uuid)) {
                validJson.put("uuid", uuid);
            }
            if (!TextUtils.isEmpty(businessType)) {
                validJson.put("businessType", businessType);
            }
            onVerify(validJson);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0607");
        }
    }

    /**
     * For code "123456" this gives {"protectSmsValidItem":{"validContent":"123456"}}; putOpt drops
     * the inner key when smsCode is null.
     */
    protected JSONObject buildVerifyJson(String smsCode) throws JSONException {
        JSONObject protectSmsValidItem = new JSONObject();
        protectSmsValidItem.putOpt("validContent", smsCode);
        JSONObject object = new JSONObject();
        object.putOpt("protectSmsValidItem", protectSmsValidItem);
        return object;
    }

    /**
     * Copies every top-level key of extraParams into a base object that carries the business type,
     * so a key in extraParams replaces a base field of the same name.
     */
    private void onVerify(JSONObject extraParams) {
        JSONObject object = new JsonBuilder().addBizType().build();
        if (extraParams != null) {
            Iterator<String> iterator = extraParams.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                LogicUtil.jsonPut(object, key, extraParams.opt(key));
            }
        }
        HttpClient.startRequest("security_validate.htm",
                object, false, frag.getActivity(), listener);
    }

    /**
     * Both tip strings are a resource prefix followed by the raw mobile number read from the
     * arguments.
     */
    String verityCodeSendFailTips(){
        return frag.getString(R.string.epaysdk_vcode_will_wend2_) + mobilePhone;
    }

    String verityCodeSendSuccTips(){
        return frag.getString(R.string.epaysdk_vcode_sent2_phone_) + mobilePhone;
    }
}
