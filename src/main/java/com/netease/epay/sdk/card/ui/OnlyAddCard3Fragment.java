/*
 * Runs the SMS-code step of the card flow; the biz mode in the arguments chooses the presenter.
 * Mode 2 gets the only-add-card SMS presenter and mode 3 the forgot-password-with-cards presenter.
 * Any other mode shows a toast, uploads an error and finishes the activity. The presenter reads
 * its data from the arguments in onCreate, builds its views in onViewCreated and receives the
 * entered code in clickDone. trackData adds the bank, quick-pay, real-name and biz-type fields to
 * every "cardBind"/"codeInput" event.
 */
package com.netease.epay.sdk.card.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base_card.ui.AddCard3Fragment;
import com.netease.epay.sdk.card.AddOrVerifyCardController;
import com.netease.epay.sdk.card.presenter.AddCard3SmsBasePresenter;
import com.netease.epay.sdk.card.presenter.ForgetPwdHasCards3SmsPresenter;
import com.netease.epay.sdk.card.presenter.OnlyAddCard3SmsPresenter;
import com.netease.epay.sdk.tconfig.AddCardConfig;
import com.netease.epay.sdk.tconfig.ICardConfigMade;

import java.util.HashMap;
import java.util.Map;

public class OnlyAddCard3Fragment extends AddCard3Fragment {

    private AddCardConfig config;


    /**
     * Every value goes into the Bundle under its own key; the mode key is the one onCreate
     * switches on, and the presenter reads the rest in getExDatasBeforeView.
     */
    public static OnlyAddCard3Fragment newInstance(int mode,
                                                   String bankId,
                                                   String cardNumber,
                                                   String mobilePhone,
                                                   String certNum,
                                                   String realName,
                                                   String creditExpire,
                                                   String cvv2,
                                                   String quickPayId,
                                                   String smsAttach,
                                                   String chargeId,
                                                   boolean mustSetPwd,
                                                   String PhoneType,
                                                   String PhoneQuickPayId) {
        Bundle args = new Bundle();
        args.putInt("AddCard3SmsActivity_biz_mode", mode);
        args.putString("addcard_bank_id", bankId);
        args.putString("addcard_card_number", cardNumber);
        args.putString("addcard_phone", mobilePhone);
        args.putString("forget_pwdsms_certNum", certNum);
        args.putString("addcard_account_name", realName);
        args.putString("addcard_creditExpire", creditExpire);
        args.putString("addcard_cvv2", cvv2);
        args.putString("addcard_quickPayId", quickPayId);
        args.putString("addcard_sms_attach", smsAttach);
        args.putString("addcard_chargeId", chargeId);
        args.putBoolean("addcardsms_must_set_pwd", mustSetPwd);
        args.putString("prefill_mobile_phonetype", PhoneType);
        args.putString("prefill_mobile_quickpayid", PhoneQuickPayId);

        OnlyAddCard3Fragment fragment = new OnlyAddCard3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null when the mode is not 2 or 3, which is why onViewCreated, clickDone and trackData
     * each check it.
     */
    private AddCard3SmsBasePresenter presenter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments were set by newInstance; a missing mode defaults to 0 and takes
        // the error branch.
        int mode = getArguments().getInt("AddCard3SmsActivity_biz_mode", 0);
        switch (mode) {
            case 2:
                presenter = new OnlyAddCard3SmsPresenter(this);
                break;
            case 3:
                presenter = new ForgetPwdHasCards3SmsPresenter(this);
                break;
            default:
                ToastUtil.show(getActivity(), "出错了");
                ExceptionUtil.uploadSentry("EP0405_P", "OnlyAddCard3Fragment mode is error");
                getActivity().finish();
                // Returning here skips the config lookup, the presenter's argument loading and the
                // "enter" event.
                return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof ICardConfigMade) {
            config = ((ICardConfigMade) activity).getConfig();
        }
        // The presenter must load bankId, quickPayId and the other fields from the arguments
        // before onViewCreated calls initViews.
        presenter.getExDatasBeforeView(getArguments());
        // Sent after the presenter exists, so the "enter" event already carries bankId and
        // quickPayId.
        trackData(null, null, "enter");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.initViews();
        } else {
            ExceptionUtil.uploadSentry("EP0407", "OnlyAddCard3Fragment presenter is null");
        }
    }

    @Override
    protected void clickDone(String sms) {
        if (presenter != null) {
            presenter.clickDone(sms);
        } else {
            ToastUtil.show(getActivity(), "出错了");
            ExceptionUtil.uploadSentry("EP0406_P", "OnlyAddCard3Fragment presenter is null");
        }
    }

    @Override
    public void trackData(String eventParam1, String eventParam2, String eventAction, Map<String, String> map) {
        // Callers may pass null, so a fresh map is created before the common fields are added.
        if (map == null) {
            map = new HashMap<>();
        }
        // The presenter's bank and quick-pay ids are added only when it exists; the real-name and
        // biz-type fields are added in every case.
        if (presenter != null) {
            map.put("bankId", presenter.bankId);
            map.put("quickPayId", presenter.quickPayId);
        }
        map.put("isRealName", String.valueOf(BaseData.isRealName()));
        AddOrVerifyCardController.appendAppBizType(map);
        map.put("epayBizType", CoreData.biz.getBindCardEpayBizType());
        EpayDaTrackUtil.trackEvent("cardBind", "codeInput", eventParam1, eventParam2, eventAction, map);
    }
}
