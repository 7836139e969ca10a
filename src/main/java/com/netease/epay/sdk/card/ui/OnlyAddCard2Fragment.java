/*
 * Runs the second step of adding a card: it picks a presenter from the host activity's card config
 * and the "card" controller, loads the bank's CVV2 and expiry needs, prefills the phone, and hands
 * the confirm action to the presenter. onCreate chooses the presenter first. onViewCreated then
 * either uses gate info the presenter already holds or fetches it by bank id from the server. Both
 * paths end in initCvv2Info, or directly in presenter.initView, which draws the fields. Each
 * presenter call is null-checked because onCreate leaves the presenter unset when no config is
 * available.
 */
package com.netease.epay.sdk.card.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.BankPayGateInfo;
import com.netease.epay.sdk.base.model.PayGateInfo;
import com.netease.epay.sdk.base.model.PrefillMobilePhone;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base_card.ui.AddCard2Fragment;
import com.netease.epay.sdk.card.AddOrVerifyCardController;
import com.netease.epay.sdk.card.presenter.OnlyAddCardSecondPresenter;
import com.netease.epay.sdk.card.presenter.ResignCardSecondPresenter;
import com.netease.epay.sdk.card.presenter.UpgradeIdentityAddCardSecondPresenter;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.tconfig.AddCardConfig;
import com.netease.epay.sdk.tconfig.ICardConfigMade;

import org.json.JSONObject;

public class OnlyAddCard2Fragment extends AddCard2Fragment {
    /**
     * Set only when the host activity implements ICardConfigMade; while it stays null onCreate
     * creates no presenter and reports an error instead.
     */
    private AddCardConfig config = null;
    private OnlyAddCardSecondPresenter presenter;

    /**
     * Packs the arguments into the fragment's Bundle under fixed keys; the "addcard_bank_id" value
     * is read back in onViewCreated when gate info has to be fetched.
     */
    public static AddCard2Fragment newInstance(boolean isCredit, String bankId, String cardNo,
                                               String userName, String regCertNo, PrefillMobilePhone prefillMobilePhone,
                                               BankPayGateInfo bankPayGateInfo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("addcard_is_credit", isCredit);
        bundle.putString("addcard_bank_id", bankId);
        bundle.putString("addcard_card_number", cardNo);
        bundle.putString("addcard_account_name", userName);
        bundle.putString("addcard_mobile_phone", regCertNo);
        bundle.putSerializable("addcard_prefill_mobile_phone", prefillMobilePhone);
        bundle.putSerializable("addcard_bank_pay_gate_info", bankPayGateInfo);

        OnlyAddCard2Fragment fragment = new OnlyAddCard2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof ICardConfigMade) {
            config = ((ICardConfigMade) activity).getConfig();
        }
        // The controller may be null, so each use below is guarded.
        AddOrVerifyCardController controller = (AddOrVerifyCardController) ControllerRouter.getController("card");
        if (config != null) {
            // A recommended re-sign card left on the controller by the bank list takes priority
            // over config.type, so the re-sign presenter is built with that card.
            if (controller != null && controller.recommendReSignCard != null) {
                presenter = new ResignCardSecondPresenter(this, controller.recommendReSignCard);
            } else {
                // Example: type 4 gives the identity-upgrade presenter, type 8 the re-sign
                // presenter, and any other value such as 12 gives the plain add-card presenter.
                switch (config.type) {
                    case 4:
                        presenter = new UpgradeIdentityAddCardSecondPresenter(this);
                        break;
                    case 8:
                        presenter = new ResignCardSecondPresenter(this);
                        break;
                    default:
                        presenter = new OnlyAddCardSecondPresenter(this);
                }
            }
        } else {
            // Without a config the presenter stays null and the flow is ended with an FC0503
            // event, but only if a controller exists.
            if (controller != null) {
                controller.deal(new BaseEvent("FC0503", "SDK内部出现错误退出", getActivity()));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        if (getArguments() != null) {
            // Gate info the presenter already holds skips the network request; otherwise it is
            // looked up by the bank id from the arguments.
            if (presenter != null && presenter.getBankPayGateInfo() != null) {
                initCvv2Info(presenter.getBankPayGateInfo());
            } else {
                getCvv2Info(getArguments().getString("addcard_bank_id"));
            }
        }
        if (presenter != null) {
            // An empty typed phone asks the presenter for a prefill; a non-empty one is shown
            // again, so the user's input is kept.
            if (TextUtils.isEmpty(presenter.getInputMobilePhone())) {
                presenter.getPrefillMobilePhone();
            } else {
                showPrefillMobile(presenter.getInputMobilePhone());
            }
        }
    }


    /**
     * Copies the sign agreements, the CVV2 flag and the expiry display flag into the base-class
     * fields before presenter.initView draws the form. Null gate info changes nothing and does not
     * init the view. isAdded is checked because this also runs from the network callback, which
     * can arrive after the fragment has been detached.
     */
    private void initCvv2Info(BankPayGateInfo bankPayGateInfo) {
        if (bankPayGateInfo != null) {
            defaultSignAgreementInfos = bankPayGateInfo.signAgreementInfos;
            PayGateInfo payGateInfo = bankPayGateInfo.payGateInfo;
            if (payGateInfo != null) {
                isNeedCvv2 = payGateInfo.isNeedCvv2;
                showPeriod = payGateInfo.showPeriod;
            }
            if (isAdded() && presenter != null) {
                presenter.initView();
            }
        }

    }

    @Override
    protected void updateCreditExpire(String creditExpire) {
        if (presenter != null) {
            presenter.updateCreditExpire(creditExpire);
        }
    }

    public void getCvv2Info(String bankId) {
        // With no bank id there is nothing to look up, so the view is built from the current
        // default flags.
        if (TextUtils.isEmpty(bankId)) {
            if (presenter != null) {
                presenter.initView();
            }
            return;
        }
        // The request body is the common card JSON plus a "payGateInfo" object holding only the
        // bankId.
        final JSONObject jsonForCard = AddOrVerifyCardController.getJsonForCard().build();
        JSONObject payGateInfo = new JSONObject();
        LogicUtil.jsonPut(payGateInfo, "bankId", bankId);
        LogicUtil.jsonPut(jsonForCard, "payGateInfo", payGateInfo);
        HttpClient.startRequest("get_payGate_info_by_bank.htm", jsonForCard, false, getActivity(), new NetCallback<BankPayGateInfo>() {

            @Override
            public void success(FragmentActivity activity, BankPayGateInfo bankPayGateInfo) {
                initCvv2Info(bankPayGateInfo);
            }

            @Override
            public boolean parseFailureBySelf(NewBaseResponse baseResponse) {
                // On a failed lookup CVV2 is treated as required, so the form asks for it rather
                // than leaving it out.
                isNeedCvv2 = true;
                if (isAdded() && presenter != null) {
                    presenter.initView();
                }
                return false;
            }
        });
    }

    @Override
    protected void doneClick() {
        // An invalid phone stops here, before the base class or the presenter acts on the click.
        if (checkPhoneInvalid()) {
            return;
        }
        // The base-class click handling runs first, and then the presenter submits.
        super.doneClick();
        if (presenter != null) {
            presenter.doneClick();
        } else {
            ToastUtil.show(getActivity(), "出错了");
            ExceptionUtil.uploadSentry("EP0404_P", "OnlyAddCard2Fragment presenter is null");
        }
    }

}
