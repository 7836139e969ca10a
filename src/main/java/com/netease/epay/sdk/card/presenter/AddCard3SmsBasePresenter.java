/*
 * Base for the presenters of the SMS code step shown by OnlyAddCard3Fragment, which also serve as
 * send-SMS listeners. The constructor binds the hosting fragment and its activity.
 * getExDatasBeforeView copies the card, phone, identity and payment fields from the page's
 * argument Bundle into public fields for subclasses to read. Subclasses supply view setup, the
 * done action and cleanup.
 */
package com.netease.epay.sdk.card.presenter;

import android.os.Bundle;

import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.view.SendSmsButton;
import com.netease.epay.sdk.base.view.SmsAuthCodeEditText;
import com.netease.epay.sdk.card.ui.OnlyAddCard3Fragment;

public abstract class AddCard3SmsBasePresenter implements SendSmsButton.ISendSmsListener {

    public String prefillPhoneType;
    public String prefillQuickPayId;

    public String name;

    public String bankId;

    public String cardNum;

    public String phone;

    public String certNum;

    public String creditExpire;

    public String creditCvv2;

    public String quickPayId;

    public String chargeId;

    public String attach;

    SmsAuthCodeEditText etInputSms;

    OnlyAddCard3Fragment host;

    SdkActivity activity;


    protected AddCard3SmsBasePresenter(OnlyAddCard3Fragment fragment)
    {
        host = fragment;
        // Expects the fragment to be attached to an SdkActivity; if the fragment is not attached
        // yet, getActivity returns null and activity stays null.
        activity = (SdkActivity) fragment.getActivity();
    }

    public abstract void onDestroy();

    public abstract void initViews();

    public abstract void clickDone(String authCode);


    public void getExDatasBeforeView(Bundle data)
    {
        //发短信页面关键数据

        if(data!=null)
        {
            bankId = data.getString("addcard_bank_id");
            cardNum = data.getString("addcard_card_number");

            phone = data.getString("addcard_phone");
            certNum = data.getString("forget_pwdsms_certNum");
            name = data.getString("addcard_account_name");

            creditExpire = data.getString("addcard_creditExpire");
            creditCvv2 = data.getString("addcard_cvv2");
            quickPayId = data.getString("addcard_quickPayId");
            chargeId = data.getString("addcard_chargeId");

            attach = data.getString("addcard_sms_attach");

            prefillPhoneType = data.getString("prefill_mobile_phonetype");
            prefillQuickPayId = data.getString("prefill_mobile_quickpayid");
        }
    }
}
