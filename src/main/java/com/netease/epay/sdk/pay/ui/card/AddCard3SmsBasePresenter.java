/*
 * Base presenter for the SMS code step of PayAddCard3Fragment, listening to a SendSmsButton.
 * Subclasses supply view setup, submission of the typed code and teardown, while deal ignores
 * events unless overridden. Phone, ids, attach, order amount and resend JSON are written to a
 * Bundle by saveExData and read back by getExDatasBeforeView under the same keys, so they survive
 * recreation.
 */
package com.netease.epay.sdk.pay.ui.card;

import android.os.Bundle;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.view.SendSmsButton;
import com.netease.epay.sdk.base.view.SmsAuthCodeEditText;
import com.netease.epay.sdk.base_pay.model.AddCardInfoPay;

public abstract class AddCard3SmsBasePresenter implements SendSmsButton.ISendSmsListener {
    PayAddCard3Fragment host;
    SdkActivity activity;
    public String phone;
    public String quickPayId;
    public String chargeId;
    public AddCardInfoPay.Amount payOrderAmount;
    public String reSendSmsJsonString;
    public String attach;

    SmsAuthCodeEditText etInputSms;

    protected AddCard3SmsBasePresenter(PayAddCard3Fragment host) {
        this.host = host;
        // The activity is read once, here; if the fragment is not attached yet, getActivity
        // returns null and this field stays null.
        this.activity = (SdkActivity) host.getActivity();
    }

    public abstract void initViews();

    public void deal(BaseEvent event) {
    }

    public abstract void clickDone(String smsCode);

    public abstract void onDestroy();

    public void getExDatasBeforeView(Bundle savedInstanceState) {
        // On a first start the bundle is null, so fields keep whatever values were set before this
        // call.
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString("addcard_phone");
            quickPayId = savedInstanceState.getString("addcard_quickPayId");
            chargeId = savedInstanceState.getString("addcard_chargeId");
            attach = savedInstanceState.getString("addcard_sms_attach");
            payOrderAmount = savedInstanceState.getParcelable("pay_order_amount");
            reSendSmsJsonString = savedInstanceState.getString("reSendSmsJsonString");
        }
    }

    public void saveExData(Bundle outState) {
        // Each key must match its read above, or the value is lost when the screen is recreated.
        if (outState != null) {
            outState.putString("addcard_phone", phone);
            outState.putString("addcard_quickPayId", quickPayId);
            outState.putString("addcard_chargeId", chargeId);
            outState.putString("addcard_sms_attach", attach);
            outState.putParcelable("pay_order_amount", payOrderAmount);
            outState.putString("reSendSmsJsonString", reSendSmsJsonString);
        }
    }

    public String getPhone() {
        return phone;
    }
}
