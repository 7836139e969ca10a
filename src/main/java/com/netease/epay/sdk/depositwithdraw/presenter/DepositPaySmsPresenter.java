/*
 * Handles the SMS step of a quick-pay deposit. sendSms posts the selected card and the amount to
 * send_charge_authcode.htm. On success, the listener keeps the returned chargeId and oriMerchSeq,
 * and pay later sends them with the typed code to the fragment's onPay. pay therefore depends on
 * an earlier successful sendSms: until then both fields are null, and org.json's put drops those
 * keys. A failure with one specific retcode opens a dialog that offers to add a bank card. Any
 * other failure resets the SMS view.
 */
package com.netease.epay.sdk.depositwithdraw.presenter;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.SmsCode;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.DATrackUtil;
import com.netease.epay.sdk.depositwithdraw.DepositWithdrawController;
import com.netease.epay.sdk.depositwithdraw.ui.IPaySms;
import com.netease.epay.sdk.depositwithdraw.ui.PaySmsFragment;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.wallet.R;

import org.json.JSONObject;

public class DepositPaySmsPresenter implements PaySmsFragment.IPaySmsPresenter {

    private IPaySms frag;
    private String chargeId;
    private String oriMerchSeq;

    public DepositPaySmsPresenter(IPaySms frag) {
        this.frag = frag;
    }

    @Override
    public void init() {
        // Starting the page goes through the fragment's own send-button handling, so the first
        // code is requested without user action.
        frag.clickSendSmsButton();
        frag.setIsBankSend(true);
    }

    @Override
    public void pay(String authCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("challengeType", "sms");
            jsonObject.put("payMethod", "quickpay");
            jsonObject.put("chargeId", chargeId);
            jsonObject.put("oriMerchSeq", oriMerchSeq);
            jsonObject.put("authcode", authCode);
            jsonObject.put("hasShortPwd", BaseData.hasShortPwd);
            jsonObject.put("bizType", "charge");
            // The amount is the value DepositActvPresenter.next stored after its checks.
            jsonObject.put("chargeAmount", BaseData.orderAmount);
            frag.onPay(jsonObject);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0005_P");
        }
    }

    @Override
    public void sendSms() {
        JSONObject jsonObject = new JsonBuilder()
                .addBizType()
                .build();
        // The card is the one chosen on the deposit screen through the shared lastCheckIndex.
        LogicUtil.jsonPut(jsonObject, "cardId", Card.getSelectedCardBankQuickPayId(DepositWithdrawController.lastCheckIndex));
        LogicUtil.jsonPut(jsonObject, "chargeAmount", BaseData.orderAmount);
        HttpClient.startRequest("send_charge_authcode.htm", jsonObject,
                false, frag.getActivity(), smsListener);
    }

    /**
     * This listener is the only place chargeId and oriMerchSeq are set, so pay sends whatever the
     * most recent successful send returned.
     */
    private NetCallback<SmsCode> smsListener = new NetCallback<SmsCode>() {

        @Override
        public void success(FragmentActivity activity, SmsCode data) {

            // These two values tie the later pay request to this SMS challenge.
            chargeId = data.chargeId;
            oriMerchSeq = data.oriMerchSeq;
            // The hint names the mobile number of the same selected card that the request used.
            frag.initSendSmsView(true, "已发送至:" + Card.getSelectedCardMobile(DepositWithdrawController.lastCheckIndex));
        }

        @Override
        public boolean parseFailureBySelf(NewBaseResponse response) {
            // 016011: offer adding a bank card instead of retrying the SMS
            if ("016011".equals(response.retcode)) {
                // The response is captured so that each dialog callback reports the same retcode
                // and description.
                final NewBaseResponse finalResponse = response;
                // The suggestion is tracked once when shown; each button click then tracks its own
                // action.
                DATrackUtil.trackSuggestActionOccur("triggerSuggestAction", response.retcode, response.retdesc);

                TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {

                    @Override
                    public String getMsg() {
                        return finalResponse.retdesc;
                    }

                    @Override
                    public String getRight() {
                        return frag.getString(R.string.epaysdk_add_bankcard);
                    }

                    @Override
                    public void leftClick() {
                        DATrackUtil.trackSuggestActionOccur("close", finalResponse.retcode, finalResponse.retdesc);
                    }

                    @Override
                    public void rightClick() {
                        DATrackUtil.trackSuggestActionOccur("addCard", finalResponse.retcode, finalResponse.retdesc);
                        // The card flow runs with its own arguments, and its result is not
                        // inspected.
                        JSONObject cardJson = ControllerJsonBuilder.getCardJson(false, 3, null);
                        ControllerRouter.route("card", frag.getActivity(), cardJson, new ControllerCallback() {
                            @Override
                            public void dealResult(ControllerResult controllerResult) {
                                // Whatever the card flow returns, the original retcode and
                                // description go to the deposit/withdraw controller as an event.
                                // If that controller is no longer registered, the result is
                                // dropped.
                                DepositWithdrawController controller = (DepositWithdrawController) ControllerRouter.getController("dw");
                                if (controller == null) {
                                    return;
                                }
                                BaseEvent event = new BaseEvent(finalResponse.retcode, finalResponse.retdesc);
                                controller.deal(event);
                            }
                        });
                    }
                }).show(frag.getActivity().getSupportFragmentManager(), TwoButtonMessageFragment.class.getSimpleName());
                // Returning true marks this failure as handled here.
                return true;
            }
            // For any other retcode, the send view is reset with a prompt to request a code, and
            // false is returned.
            frag.initSendSmsView(false, "请先获取验证码");
            return false;
        }
    };
}
