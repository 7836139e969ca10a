/*
 * Runs the first step of adding a bank card during payment, as the presenter behind an
 * IAddCardView. initView makes sure a bank list is cached in BaseData, fetching it with queryBanks
 * if needed, and then calls the afterInitView hook. When the user types a card number,
 * queryCardBin sets selectedCardInfo, and showCardInfo then starts several requests: the bind-pay
 * support check (which may lead to a discount query), the pay gate info, and sometimes the
 * prefilled phone. nextClick queries the full card info and then either sends the SMS or opens
 * PayAddCard2Fragment. A local broadcast receiver, registered in the constructor and removed in
 * destory, takes bank choices made in the bank chooser.
 */
package com.netease.epay.sdk.pay.ui.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.model.AddCardNumber;
import com.netease.epay.sdk.base.model.BankPayGateInfo;
import com.netease.epay.sdk.base.model.IdentityInfo;
import com.netease.epay.sdk.base.model.PrefillMobilePhone;
import com.netease.epay.sdk.base.model.QueryCardTypeInfo;
import com.netease.epay.sdk.base.model.SupportBanks;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.FragmentLayoutActivity;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_card.biz.AddCardOpenLogic;
import com.netease.epay.sdk.base_card.model.GetDeductionByBankMsg;
import com.netease.epay.sdk.base_card.model.QueryBankInfo;
import com.netease.epay.sdk.base_card.presenter.IAddCardPresenter;
import com.netease.epay.sdk.base_card.ui.ChooseCardBankFragment;
import com.netease.epay.sdk.base_card.ui.IAddCardView;
import com.netease.epay.sdk.base_pay.biz.TrackEventBiz;
import com.netease.epay.sdk.base_pay.model.IsSupportBindPay;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.DATrackUtil;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.datac.soldier.Watch;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.ui.PayingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddCardFirstPresenter extends BaseAddCardPresenter<IAddCardView> implements IAddCardPresenter {

    /**
     * The view that the network callbacks write results back to.
     */
    protected IAddCardView host;
    /**
     * Null means no bank is recognised. It is replaced by a prefix query that returns exactly one
     * bank, or by a bank-change broadcast.
     */
    protected SupportBanks selectedCardInfo;
    /**
     * Latest result of get_payGate_info_by_bank.htm. It stays null until that request succeeds and
     * is handed to the second page as is.
     */
    private BankPayGateInfo bankPayGateInfo;

    /**
     * The activity cast fails with ClassCastException unless the fragment's activity is an
     * SdkActivity. The receiver registered here stays registered until destory is called.
     */
    public AddCardFirstPresenter(IAddCardView fragment) {
        this.host = fragment;
        actv = (SdkActivity) fragment.getActivity();
        LocalBroadcastManager.getInstance(actv).registerReceiver(bankChangedReceiver,
                new IntentFilter("com.netease.epaysdk.addcard.change.bank"));
    }

    BroadcastReceiver bankChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored while the card-type row is hidden, so a choice arrives only
            // when the user can see the bank it changes.
            if (host.isInputCardTypeVisible() && "com.netease.epaysdk.addcard.change.bank".equals(intent.getAction())) {
                // A fresh object replaces any recognised bank, and a missing extra leaves its
                // field null.
                selectedCardInfo = new SupportBanks();
                selectedCardInfo.cardType = intent.getStringExtra("addcard_card_type");
                selectedCardInfo.bankId = intent.getStringExtra("addcard_bank_id");
                selectedCardInfo.bankName = intent.getStringExtra("addcard_bank_name");
                // Re-runs the support, discount and pay gate lookups for the newly chosen bank.
                showCardInfo();
                Map<String, String> attrs = new HashMap<>();
                appendBankInfo(attrs);
                host.trackData("normalBind", "cardTypeConfirm", "click", attrs);
            }
        }
    };

    public void initView() {
        // The cached list lives in static BaseData, so one successful fetch covers later pages in
        // the same process.
        if (!TextUtils.isEmpty(BaseData.supportBanksJsonEnCodes)) {
            afterInitView();
        } else {//本地没有银行列表，则联网查询一次
            queryBanks();
        }
    }

    protected void afterInitView() {

    }

    /**
     * With a null cardNo the body carries only the biz type. Otherwise "encrypted" is true only
     * when aesEncode returns a string different from the input; if it returns the number
     * unchanged, the plain number is sent with encrypted=false.
     */
    protected JSONObject makeQueryCardInfoRequest(String cardNo) {
        JSONObject body = new JsonBuilder().addBizType().build();
        if (cardNo != null) {
            String realNo = cardNo;
            String content = DigestUtil.aesEncode(realNo, ControllerRouter.getTopBus());
            LogicUtil.jsonPut(body, "encrypted", !realNo.equals(content));
            LogicUtil.jsonPut(body, "cardNo", content);
        }
        return body;
    }

    protected void queryBanks() {
        JSONObject body = new JsonBuilder().addBizType().build();
        // payType is sent only for preAuth; every other pay type omits it.
        if ("preAuth".equals(BaseData.payType))
            LogicUtil.jsonPut(body, "payType", BaseData.payType);
        // When isCMBAppInstalled is false, the flag is sent as a serialized JSON string,
        // {"cmbAppInstallFlag":false}, not as a nested object. When it is true, the key is left
        // out.
        if (!AddCardOpenLogic.isCMBAppInstalled(actv)) {
            JSONObject installFlag = new JSONObject();
            LogicUtil.jsonPut(installFlag, "cmbAppInstallFlag", Boolean.FALSE);
            LogicUtil.jsonPut(body, "bankAppInstallFlag", installFlag.toString());
        }
        // With no registered "pay" controller, or a blank bankStyleId, the field is simply
        // omitted.
        PayController controller = (PayController) ControllerRouter.getController("pay");
        if (controller != null && !TextUtils.isEmpty(controller.bankStyleId)) {
            LogicUtil.jsonPut(body, "bankStyleId", controller.bankStyleId);
        }
        HttpClient.startRequest("query_all_sign_bank_list.htm", body, false, actv, new NetCallback<QueryBankInfo>() {
            @Override
            public void success(FragmentActivity activity, QueryBankInfo info) {
                // A null result leaves the cache empty and skips afterInitView, so the next
                // initView queries again.
                if (info != null) {
                    // changeCard later passes this cached string to the bank chooser.
                    BaseData.supportBanksJsonEnCodes = info.toString();//缓存Json
                    afterInitView();
                }
            }
        });
    }

    @Override
    public void queryCardBin(String cardNum) {
        new TrackEventBiz().enterBindCard(actv, "normalBind");
        // Stored before the request so that goNextPage and the base class see the typed number.
        this.cardNum = cardNum;
        HttpClient.startRequest("query_card_info_by_prefix.htm", makeQueryCardInfoRequest(cardNum), false,
                actv, new NetCallback<QueryCardTypeInfo>() {

                    @Override
                    public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                        super.onUnhandledFail(activity, response);
                        // On failure selectedCardInfo keeps its previous value, so the lookups run
                        // again for whatever bank was already shown.
                        showCardInfo();
                        if (BaseData.identityInfo != null && BaseData.identityInfo.identified)
                            getPrefillMobilePhone();
                    }

                    @Override
                    public void success(FragmentActivity activity, QueryCardTypeInfo info) {
                        // Only a single match counts as recognised. Zero or several matches clear
                        // the selection, which leaves the label empty and the user picks the bank
                        // through changeCard.
                        if (hasCardType(info))
                            selectedCardInfo = info.supportBanks.get(0);
                        else
                            selectedCardInfo = null;
                        showCardInfo();
                        // The phone number is prefilled only for users whose identity is already
                        // verified.
                        if (BaseData.identityInfo != null && BaseData.identityInfo.identified)
                            getPrefillMobilePhone();
                    }
                }, false);
    }

    @Override
    public boolean isIdentified() {
        return BaseData.identityInfo != null && BaseData.identityInfo.identified;
    }

    @Override
    public void changeCard() {//选卡
        if (actv instanceof FragmentLayoutActivity) {
            ChooseCardBankFragment bankChooser = ChooseCardBankFragment.getInstance_SeclectMode(BaseData.supportBanksJsonEnCodes);
            ((FragmentLayoutActivity) actv).setContentFragment(bankChooser);
        }
        Map<String, String> attrs = new HashMap<>();
        appendBankInfo(attrs);
        host.trackData("normalBind", "cardType", "click", attrs);
    }

    /**
     * A blank bankId sends no request. A response without couponDeductionAmount clears
     * discountLogic and hides the discount.
     */
    private void getDeductionByBank(String bankId) {
        if (!TextUtils.isEmpty(bankId))
            requestDeductionByBank(bankId, new NetCallback<GetDeductionByBankMsg>() {
                @Override
                public void success(FragmentActivity activity, GetDeductionByBankMsg response) {
                    if (response != null && !TextUtils.isEmpty(response.couponDeductionAmount)) {
                        host.showDiscount(response);
                    } else {
                        discountLogic = null;
                        host.showDiscount(null);
                    }
                }
            }, false);
    }


    /**
     * With no bank there is nothing to check, so support is false and any discount shown is
     * cleared without a request.
     */
    private void getSupportBindPay(String bankId) {
        if (TextUtils.isEmpty(bankId)) {
            isSupportPay = false;
            discountLogic = null;
            host.showDiscount(null);
        } else {
            requestSupportBindPay(bankId, new NetCallback<IsSupportBindPay>() {
                @Override
                public void success(FragmentActivity activity, IsSupportBindPay response) {
                    isSupportPay = response.isSupport;
                    // The discount is queried only for banks that support bind-pay; for the others
                    // any earlier discount is cleared.
                    if (isSupportPay) {//支持则查一下优惠，不支持则不查也不展示优惠
                        getDeductionByBank(bankId);
                    } else {
                        discountLogic = null;
                        host.showDiscount(null);
                    }
                }
            }, false);
        }
    }

    /**
     * Skips the request once a non-empty number is held. An empty earlier result does not count,
     * so the next call asks again.
     */
    public void getPrefillMobilePhone() {
        if (prefillMobilePhone != null && !TextUtils.isEmpty(prefillMobilePhone.mobilePhone))
            return;
        HttpClient.startRequest("get_prefill_mobile_phone.htm", new JsonBuilder().build(), false,
                host.getActivity(), new NetCallback<PrefillMobilePhone>() {
                            @Override
                            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                                // On failure the view gets an empty string, which clears the phone
                                // field.
                                host.showPrefillMobilePhone("");
                            }

                            @Override
                            public void success(FragmentActivity activity, PrefillMobilePhone response) {
                                // A response that arrives after the view is hidden is dropped and
                                // not stored, so a later call requests it again.
                                if (host == null || !host.isVisible())
                                    return;
                                prefillMobilePhone = response;
                                if (!TextUtils.isEmpty(prefillMobilePhone.mobilePhone))
                                    host.showPrefillMobilePhone(prefillMobilePhone.mobilePhone);
                                else
                                    host.showPrefillMobilePhone("");
                            }
                        }
                , false);
    }

    // 仅当后台返回唯一一个银行信息时视为已识别卡类型
    private boolean hasCardType(QueryCardTypeInfo info) {
        return info != null && info.supportBanks != null && info.supportBanks.size() == 1;
    }

    protected void showCardInfo() {
        showCardInfo(false);
    }

    /**
     * The support check is started first, then the label is built. For cardType "credit" and
     * bankName B the label is "B 信用卡" and isCreditCard is true; "debit" gives "B 储蓄卡" and false.
     * With no selection the label is null and isCreditCard is false. showAfterGetInfo is passed to
     * getCvv2Info, which reveals all input fields once gate info arrives.
     */
    protected void showCardInfo(boolean showAfterGetInfo) {
        getSupportBindPay(selectedCardInfo == null ? null : selectedCardInfo.bankId);
        String text = null;
        if (selectedCardInfo == null) {
            isCreditCard = false;
        } else {
            if (TextUtils.equals(selectedCardInfo.cardType, "credit")) {
                text = selectedCardInfo.bankName + " 信用卡";
                isCreditCard = true;
            } else if (TextUtils.equals(selectedCardInfo.cardType, "debit")) {
                text = selectedCardInfo.bankName + " 储蓄卡";
                isCreditCard = false;
            } else {
                // An unknown card type shows only the bank name and leaves isCreditCard unchanged.
                text = selectedCardInfo.bankName;
            }
            getCvv2Info(selectedCardInfo.bankId, showAfterGetInfo);
        }
        host.showCardInfo(text);
    }

    @Override
    public void updateCreditExpire(String creditExpire) {
        this.creditExpire = creditExpire;
    }

    @Override
    protected String getCVV2() {
        return host.getInputLayout().getContent(5);
    }

    @Override
    protected String getMobilePhone() {
        return host.getMobilePhone();
    }

    @Override
    protected String getCardAccountName() {
        // BaseData.userName wins. Next comes the accountName stored from query_card_info.htm for
        // identified users; otherwise null.
        if (!TextUtils.isEmpty(BaseData.userName)) {
            return BaseData.userName;
        } else if (!TextUtils.isEmpty(accountName))
            return accountName;
        return null;
    }

    @Override
    public void nextClick(String editText) {
        this.cardNum = editText;

        Map<String, String> attrs = new HashMap<>();
        // Only the length and at most the first ten digits are tracked. A 16-digit number gives
        // cardNum "16" and its first ten digits as cardPrefix.
        attrs.put("cardNum", String.valueOf(editText.length()));
        attrs.put("cardPrefix", editText.length() > 10 ?  editText.substring(0,10) : editText);
        appendBankInfo(attrs);
        host.trackData("normalBind", "nextButton", "click", attrs);

        HttpClient.startRequest("query_card_info.htm", makeQueryCardInfoRequest(cardNum), false,
                actv, new NetCallback<AddCardNumber>() {
                    @Override
                    public void onResponseArrived() {
                        // Re-enables the next button whenever a response arrives, so it is not
                        // left disabled after a failure.
                        host.setButtonEnable(true);
                    }

                    @Override
                    public boolean parseFailureBySelf(NewBaseResponse response) {
                        // This retcode also reports a separate watch event, on top of the tracking
                        // below.
                        if ("090109".equals(response.retcode)) {
                            Watch.Builder builder = new SWBuilder();
                            builder.action("EP_090109");
                            PacManHelper.eat(builder.build());
                        }
                        // attrs is the map built for the click, so the failure fields are added to
                        // the click attributes. appendBankInfo then overwrites the bank keys with
                        // their current values.
                        attrs.put("result", "FAILED");
                        attrs.put("errorSource", "after");//现在逻辑只有fail才能进到这里，所以errorSource一定是after
                        attrs.put("errorCode", response.retcode);
                        attrs.put("errorMsg", response.retdesc);
                        attrs.put("frid", clientRequestId);
                        appendBankInfo(attrs);
                        host.trackData("normalBind", "nextButton", "callResult", attrs);
                        // Returning the super result keeps the default failure handling after
                        // tracking.
                        return super.parseFailureBySelf(response);
                    }

                    @Override
                    public void success(FragmentActivity activity, AddCardNumber response) {
                        attrs.put("result", "SUCCESS");
                        attrs.put("frid", clientRequestId);
                        appendBankInfo(attrs);
                        host.trackData("normalBind", "nextButton", "callResult", attrs);
                        dealCardNumResponse(response);
                    }

                    @Override
                    public void onUnhandledFail(final FragmentActivity activity, NewBaseResponse response) {
                        // Retcodes in changeBankList show a dialog offering another payment
                        // method; all other failures use the default handling.
                        if (ErrorConstant.changeBankList.contains(response.retcode)) {//这个列表中的错误显示引导弹框
                            DATrackUtil.trackSuggestActionOccur("triggerSuggestAction", response.retcode, response.retdesc);
                            TwoButtonMessageFragment fragment = TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
                                @Override
                                public void leftClick() {
                                }

                                @Override
                                public String getRight() {
                                    return "更换支付方式";
                                }

                                @Override
                                public void rightClick() {
                                    // Finishes the card page and sets foceToPayChooser on the pay
                                    // controller, if one exists, before starting PayingActivity
                                    // again.
                                    activity.finish();
                                    PayController controller = (PayController) ControllerRouter.getController("pay");
                                    if (controller != null)
                                        controller.foceToPayChooser = true;
                                    PayingActivity.startActivity(activity);
                                }

                                @Override
                                public String getMsg() {
                                    return response.retdesc;
                                }
                            });
                            LogicUtil.showFragmentInActivity(fragment, activity);
                        } else {
                            super.onUnhandledFail(activity, response);
                        }
                    }

                });
    }

    /**
     * bankId and isCreditCard are overwritten only when a selected bank has an id; otherwise their
     * inherited values stay. showCardInfo(true) reruns the lookups and reveals all fields once
     * gate info arrives. Identified users get the SMS sent right away; others go on to the second
     * page with the returned account name.
     */
    private void dealCardNumResponse(AddCardNumber response) {
        if (selectedCardInfo != null && !TextUtils.isEmpty(selectedCardInfo.bankId)) {
            bankId = selectedCardInfo.bankId;
            isCreditCard = TextUtils.equals(selectedCardInfo.cardType, "credit");
        }
        showCardInfo(true);
        if (isIdentified()) {
            accountName = response.accountName;
            sendAddCardSms();
        } else {
            goNextPage(isCreditCard, bankId, response.accountName);
        }
    }

    /**
     * bankPayGateInfo is passed as it is now. The gate info request started by showCardInfo(true)
     * may not have returned yet, in which case it is still null or from the earlier bank.
     */
    protected void goNextPage(boolean isCreditCard, String bankId, String accountName) {
        if (host != null) {
            PayAddCard2Fragment nextFragment = PayAddCard2Fragment.newInstance(isCreditCard, bankId, cardNum,
                    accountName, getMobilePhone(), prefillMobilePhone, bankPayGateInfo);
            host.addNextFragment2Activity(nextFragment);
        }
    }

    @Override
    protected String getCertNo() {
        return null;
    }

    /**
     * A blank bankId sends no request. The biz type here is set to "order" directly, unlike the
     * other requests, which use addBizType.
     */
    private void getCvv2Info(String bankId, boolean showAfterGetInfo) {
        if (!TextUtils.isEmpty(bankId)) {
            JSONObject body = new JsonBuilder().build();
            JSONObject payGateInfo = new JSONObject();
            LogicUtil.jsonPut(payGateInfo, "bankId", bankId);
            LogicUtil.jsonPut(body, "payGateInfo", payGateInfo);
            LogicUtil.jsonPut(body, "bizType", "order");

            HttpClient.startRequest("get_payGate_info_by_bank.htm", body, false, actv,
                    new NetCallback<BankPayGateInfo>() {
                        @Override
                        public void success(FragmentActivity activity, BankPayGateInfo response) {
                            bankPayGateInfo = response;
                            // The agreement is updated first, then the input items are rebuilt for
                            // the current isCreditCard value, and only then are all fields
                            // revealed if asked.
                            host.updateAgreementAndButton(bankPayGateInfo);
                            host.initBankInputItemView(isCreditCard);
                            if (showAfterGetInfo)
                                host.showInputAllInfo();
                        }
                    }, false);
        }
    }

    @Override
    public void destory() {
        if (actv != null)
            LocalBroadcastManager.getInstance(actv).unregisterReceiver(bankChangedReceiver);
    }

    /**
     * cardType comes only from isCreditCard, so an unknown card type is reported as "debit". With
     * no selection, bankId and bankName are empty strings. A null map is ignored.
     */
    private void appendBankInfo(Map<String, String> attrs) {
        if (attrs == null) {
            return;
        }
        attrs.put("bankId", selectedCardInfo != null ? selectedCardInfo.bankId : "");
        attrs.put("cardType", isCreditCard ? "credit" : "debit");
        attrs.put("bankName", selectedCardInfo != null ? selectedCardInfo.bankName : "");
    }

    @Override
    protected void trackData(Map<String, String> attrs) {
        appendBankInfo(attrs);
        host.trackData("normalBind", "nextButton", "callResult", attrs);
    }
}
