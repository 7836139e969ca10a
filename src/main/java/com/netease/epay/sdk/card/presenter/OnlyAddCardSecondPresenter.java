/*
 * Presenter for the second add-card screen of the standalone flow. The constructor restores the
 * card number, bank id, account name, phone, prefill phone and pay-gate info from the fragment
 * arguments. The getters combine these values with fields typed into the host's input layout.
 * Pressing done sends the sign SMS request through the inherited sendAddCardSms, and tracking data
 * is reported under the cardInfoInput page key.
 */
package com.netease.epay.sdk.card.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.BankPayGateInfo;
import com.netease.epay.sdk.base.model.PrefillMobilePhone;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base_card.ui.AddCard2Fragment;
import com.netease.epay.sdk.base_card.ui.IAddCardView;
import com.netease.epay.sdk.card.AddOrVerifyCardController;

import java.util.Map;

public class OnlyAddCardSecondPresenter extends BaseAddCardPresenter<IAddCardView> implements AddCard2Fragment.IAddCardSecondPresenter {
    private String mobilePhone;

    private BankPayGateInfo bankPayGateInfo;

    /**
     * host.getActivity() is cast to SdkActivity, so the host must be attached to an SdkActivity
     * when this is constructed. Without an arguments bundle, every restored field keeps its
     * default.
     */
    public OnlyAddCardSecondPresenter(IAddCardView host) {
        this.host = host;
        actv = (SdkActivity) host.getActivity();
        Bundle arg = host.getArguments();
        if (arg != null) {
            isCreditCard = arg.getBoolean("addcard_is_credit", false);
            cardNum = arg.getString("addcard_card_number");
            bankId = arg.getString("addcard_bank_id");
            accountName = arg.getString("addcard_account_name");
            mobilePhone = arg.getString("addcard_mobile_phone");
            prefillMobilePhone = (PrefillMobilePhone) arg.getSerializable("addcard_prefill_mobile_phone");
            bankPayGateInfo = (BankPayGateInfo) arg.getSerializable("addcard_bank_pay_gate_info");
        }
    }

    @Override
    public void doneClick() {
        sendAddCardSms("send_sign_authcode.htm");
    }

    @Override
    public BankPayGateInfo getBankPayGateInfo() {
        return bankPayGateInfo;
    }

    /**
     * 获取信用卡cvv2
     */
    @Override
    protected String getCVV2() {
        // Input-layout slots are read by fixed index: 2 is the cert number, 4 the account name and
        // 5 the CVV2.
        return host.getInputLayout().getContent(5);
    }

    /**
     * 输入的银行卡户名
     */
    @Override
    protected String getCardAccountName() {
        // Precedence is the global user name, then the name passed in the arguments, then the
        // typed field. For example, an empty BaseData.userName and an argument name "X" yield "X"
        // without reading the layout.
        if (!TextUtils.isEmpty(BaseData.userName)) {
            return BaseData.userName;
        } else if (!TextUtils.isEmpty(accountName)) {
            return accountName;
        } else {
            return host.getInputLayout().getContent(4);
        }
    }

    /**
     * 身份证号
     */
    @Override
    protected String getCertNo() {
        return host.getInputLayout().getContent(2);
    }

    /**
     * 银行卡预留手机号
     */
    @Override
    public String getInputMobilePhone() {
        // Unlike getMobilePhone, this returns only the argument value, possibly null, and never
        // falls back to the typed phone.
        return mobilePhone;
    }

    /**
     * 银行卡预留手机号
     */
    @Override
    protected String getMobilePhone() {
        // The argument phone wins; the host's typed phone is used only when that value is null or
        // empty.
        if (!TextUtils.isEmpty(mobilePhone)) {
            return mobilePhone;
        } else {
            return host.getMobilePhone();
        }
    }

    public void getPrefillMobilePhone() {
        HttpClient.startRequest("get_prefill_mobile_phone.htm", AddOrVerifyCardController.getJsonForCard().build(), false, host.getActivity(), new NetCallback<PrefillMobilePhone>() {
            @Override
            public void success(FragmentActivity fragmentActivity, PrefillMobilePhone bean) {
                if (host == null || !host.isVisible()) { // 异步请求，可能退出时已经拉取不到context而崩溃
                    return;
                }
                // The response replaces any prefill restored from the arguments even when its
                // mobilePhone is empty; only the display is skipped in that case.
                prefillMobilePhone = bean;
                if (!TextUtils.isEmpty(prefillMobilePhone.mobilePhone)) {
                    host.showPrefillMobilePhone(prefillMobilePhone.mobilePhone);
                }
            }
        });

    }

    @Override
    public void initView() {
        host.initBankInputItemView(isCreditCard);
    }

    @Override
    public boolean isCreditCard() {
        return isCreditCard;
    }

    @Override
    public void updateCreditExpire(String expire) {
        // Only stores the value in the inherited creditExpire field.
        creditExpire = expire;
    }

    @Override
    protected void trackData(Map<String, String> map) {
        host.trackData("cardInfoInput", "nextButton", "callResult", map);
    }
}
