/*
 * Presenter for the second page of adding a card during payment. It reads the card details sent by
 * the first page from the fragment arguments. It resolves the certificate number, account name,
 * CVV2 and phone from those values or the input rows, then starts the bind-pay check through
 * requestSupportBindPay. It also fills a prefilled phone number. When re-signing with an existing
 * prefill object, it takes the number from the card being re-signed. In every other case it
 * fetches the number from the server.
 */
package com.netease.epay.sdk.pay.ui.card;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.BankPayGateInfo;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.PrefillMobilePhone;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.model.JsonBuilder;

import java.util.Map;

public class PayAddCardSecondPresenter extends BaseAddCardPresenter<PayAddCard2Fragment> {

    /**
     * Taken from the arguments. The fragment reads it through getBankPayGateInfo.
     */
    private BankPayGateInfo bankPayGateInfo;
    /**
     * When present, this passed number takes priority over what the user types.
     */
    private String mobilePhone;

    public PayAddCardSecondPresenter(PayAddCard2Fragment fragment) {
        host = fragment;
        actv = (SdkActivity) fragment.getActivity();
        // If there are no arguments, every field keeps its default: false for isCreditCard and
        // null for the rest.
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            isCreditCard = bundle.getBoolean("addcard_is_credit", false);
            cardNum = bundle.getString("addcard_card_number");
            bankId = bundle.getString("addcard_bank_id");
            accountName = bundle.getString("addcard_account_name");
            mobilePhone = bundle.getString("addcard_mobile_phone");
            prefillMobilePhone = (PrefillMobilePhone) bundle.getSerializable("addcard_prefill_mobile_phone");
            bankPayGateInfo = (BankPayGateInfo) bundle.getSerializable("addcard_bank_pay_gate_info");
        }
    }

    @Override
    protected void trackData(Map<String, String> dataMap) {
        host.trackData("cardInfoInput", "nextButton", "callResult", dataMap);
    }

    public BankPayGateInfo getBankPayGateInfo() {
        return bankPayGateInfo;
    }

    /*
        开始进入下一步，请求 支付校验接口
     */
    public void doneClick() {
        // When bankId is empty, the problem is only reported to Sentry. No request is sent, so the
        // click has no visible effect.
        if (TextUtils.isEmpty(bankId)) {
            ExceptionUtil.uploadSentry("EP1934_P", "PayAddCardSecondPresenter bankId为空");
        } else {
            requestSupportBindPay(bankId);
        }
    }

    public void updateCreditExpire(String expireDate) {
        creditExpire = expireDate;
    }

    @Override
    protected String getCertNo() {
        // Reads the input row at index 2. Indices 2, 4 and 5 must match the rows built by
        // initBankInputItemView.
        return host.getInputLayout().getContent(2);
    }

    @Override
    protected String getCardAccountName() {
        // Priority order: global BaseData.userName, then the passed accountName, then input row 4.
        // For example, an empty userName with accountName "Li" returns "Li" without reading the
        // input.
        if (!TextUtils.isEmpty(BaseData.userName)) {
            return BaseData.userName;
        } else if (!TextUtils.isEmpty(accountName)) {
            return accountName;
        } else {
            return host.getInputLayout().getContent(4);
        }
    }


    @Override
    protected String getCVV2() {
        return host.getInputLayout().getContent(5);
    }

    public void initView() {
        host.initBankInputItemView(isCreditCard);
    }

    @Override
    protected String getMobilePhone() {
        // The passed number wins, and the fragment's phone field is used only when none was
        // passed.
        if (!TextUtils.isEmpty(mobilePhone)) {
            return mobilePhone;
        } else {
            return host.getMobilePhone();
        }
    }

    /**
     * Unlike getMobilePhone, this returns only the passed value, so it may be null or empty.
     */
    public String getInputMobilePhone() {
        return mobilePhone;
    }

    public void getPrefillMobilePhone() {
        // Both conditions must hold: a re-sign card payment and an existing prefill object.
        if (actv instanceof CardPayActivity
                && ((CardPayActivity) actv).isResignCardPay()
                && prefillMobilePhone != null) {
            Card card = null;
            // The card is the current choice if that is a Card, or otherwise the combined card in
            // a balance-combination payment. If neither applies, nothing is shown.
            if (PayData.nowPayChooser instanceof Card) {
                card = (Card) PayData.nowPayChooser;
            } else if (PayData.selectBalanceCombinePay() || PayData.selectWalletBalanceCombinePay()) {
                card = PayData.getCombineCardInfo();
            }
            if (card != null) {
                prefillMobilePhone.mobilePhone = card.getMobilePhone();
                // The number is marked as type "QuickPay" and stored together with the card's
                // quick-pay id.
                prefillMobilePhone.phoneType = "QuickPay";
                prefillMobilePhone.quickPayId = card.getBankQuickPayId();

                host.showPrefillMobilePhone(card.getMobilePhone());
            }
        } else {
            HttpClient.startRequest("get_prefill_mobile_phone.htm", new JsonBuilder().build(), false, actv, new NetCallback<PrefillMobilePhone>() {
                @Override
                public void success(FragmentActivity actv, PrefillMobilePhone response) {
                    // The response is ignored once the fragment is gone or hidden, so no detached
                    // view gets updated.
                    if (host != null && host.isVisible()) {
                        prefillMobilePhone = response;
                        // Only a non-empty number is shown, but the response is stored either way.
                        if (!TextUtils.isEmpty(prefillMobilePhone.mobilePhone)) {
                            host.showPrefillMobile(prefillMobilePhone.mobilePhone);
                        }
                    }
                }
            }, false);
        }
    }

}
