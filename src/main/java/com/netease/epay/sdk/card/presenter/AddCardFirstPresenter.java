/*
 * Drives the first add-card step, from a typed card number to either a signing SMS or the second
 * step. initView loads the supported bank list into BaseData when it is not cached; afterInitView
 * may then preselect the one limited bank. queryCardBin looks up a card prefix and nextClick
 * queries the full number; both use selectedCardInfo and isCreditCard, which showCardInfo updates
 * before it fetches the bank's pay gate info. A local receiver registered in the constructor
 * replaces the selection when a change-bank action arrives, and destory unregisters it.
 */
package com.netease.epay.sdk.card.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.AddCardNumber;
import com.netease.epay.sdk.base.model.BankPayGateInfo;
import com.netease.epay.sdk.base.model.PrefillMobilePhone;
import com.netease.epay.sdk.base.model.QueryCardTypeInfo;
import com.netease.epay.sdk.base.model.SupportBanks;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.FragmentLayoutActivity;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base_card.biz.AddCardOpenLogic;
import com.netease.epay.sdk.base_card.model.GetDeductionByBankMsg;
import com.netease.epay.sdk.base_card.model.QueryBankInfo;
import com.netease.epay.sdk.base_card.presenter.IAddCardPresenter;
import com.netease.epay.sdk.base_card.ui.AddCard2Fragment;
import com.netease.epay.sdk.base_card.ui.ChooseCardBankFragment;
import com.netease.epay.sdk.base_card.ui.IAddCardView;
import com.netease.epay.sdk.card.AddOrVerifyCardController;
import com.netease.epay.sdk.card.ui.OnlyAddCard2Fragment;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.tconfig.ICardConfigMade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddCardFirstPresenter extends BaseAddCardPresenter<IAddCardView> implements IAddCardPresenter {

    /**
     * Bank and card type chosen so far, set by a card-bin lookup, the change-bank broadcast or the
     * limited-bank preselection; null when unknown.
     */
    protected SupportBanks selectedCardInfo;

    /**
     * Scene code taken from the activity's card config, left at 0 when the activity gives none; it
     * is compared with 7, 12 and 13 below.
     */
    private int type ;

    /**
     * Result of the last successful pay gate lookup; goNextPage passes it to the second step, and
     * it is null until a lookup succeeds.
     */
    private BankPayGateInfo bankPayGateInfo;

    public AddCardFirstPresenter(IAddCardView v) {
        host = v;
        actv = (SdkActivity) v.getActivity();
        if(actv instanceof ICardConfigMade && ((ICardConfigMade) actv).getConfig()!=null){
            type = ((ICardConfigMade) actv).getConfig().type;
        }
        // The receiver stays registered until destory unregisters it.
        LocalBroadcastManager.getInstance(actv).registerReceiver(bankChangedReceiver,new IntentFilter("com.netease.epaysdk.addcard.change.bank"));

    }

    private void appendBankInfo(Map<String,String> attrs){
        if (attrs!= null){
            // With no selection, bankId and bankName are tracked as empty strings, and cardType
            // reports debit whenever isCreditCard is false.
            attrs.put("bankId",selectedCardInfo != null ? selectedCardInfo.bankId : "");
            attrs.put("cardType",isCreditCard ? "credit":"debit");
            attrs.put("bankName",selectedCardInfo != null ? selectedCardInfo.bankName:"");
        }
    }

    private void dealCardNumResponse(AddCardNumber result) {
        // Takes bankId and isCreditCard from the selection only when it has a bankId; otherwise
        // the values already held are kept.
        if ((selectedCardInfo != null) && !TextUtils.isEmpty(selectedCardInfo.bankId)) {
            bankId = selectedCardInfo.bankId;
            isCreditCard = TextUtils.equals(selectedCardInfo.cardType, "credit")? true : false;
        }

        // Passing true asks the host to show every input field once the pay gate lookup for the
        // selected bank returns.
        showCardInfo(true);

        // An identified user goes straight to sending the signing SMS, using the account name from
        // the response; any other user moves to the second page to enter more details.
        if (isIdentified()) {
            accountName = result.accountName;
            sendAddCardSms("send_sign_authcode.htm");
        } else {
            goNextPage(isCreditCard, bankId, result.accountName);
        }
    }

    /**
     * Sends the bankId wrapped in a payGateInfo object. On success it stores the result and
     * updates the agreement, button and input items, and it shows all fields only when
     * isInputAllInfo is true. An empty bankId sends no request.
     */
    private void getCvv2Info(String bankId,boolean isInputAllInfo){
        if (!TextUtils.isEmpty(bankId)){
            JSONObject request = AddOrVerifyCardController.getJsonForCard().build();
            JSONObject payGateInfoJson = new JSONObject();
            LogicUtil.jsonPut(payGateInfoJson, "bankId", bankId);
            LogicUtil.jsonPut(request, "payGateInfo", payGateInfoJson);

            HttpClient.startRequest("get_payGate_info_by_bank.htm", request, false, actv, new NetCallback<BankPayGateInfo>() {
                @Override
                public void success(FragmentActivity activity, BankPayGateInfo result) {
                    bankPayGateInfo = result;
                    host.updateAgreementAndButton(result);
                    host.initBankInputItemView(isCreditCard);
                    if (isInputAllInfo){
                        host.showInputAllInfo();
                    }
                }
            },false);
        }
    }

    private boolean hasCardType(QueryCardTypeInfo queryCardTypeInfo) {
        // True only when exactly one bank matches; zero or several matches make queryCardBin clear
        // the selection.
        if (queryCardTypeInfo != null && queryCardTypeInfo.supportBanks!= null && queryCardTypeInfo.supportBanks.size() == 1) {
            return true;
        }
        return false;
    }

    private boolean isPwdForget(){
        return type == 7;
    }

    private void showCardTypeIfLimit() {
        ArrayList<SupportBanks> supportBanksList = LogicUtil.json2Array(BaseData.supportBanksJsonEnCodes, SupportBanks.class);
        // Acts only in scene 12 with a non-empty list, and only when the first supported bank
        // equals the controller's limit bank id; that bank is then preselected with its name and
        // card type.
        if(type == 12 && !supportBanksList.isEmpty() ){
            String limitBankId = AddOrVerifyCardController.getLimitBankId();
            SupportBanks supportBanks = supportBanksList.get(0);
            if(!TextUtils.isEmpty(limitBankId) && TextUtils.equals(supportBanks.bankId,limitBankId)){
                selectedCardInfo = new SupportBanks();
                selectedCardInfo.bankId = limitBankId;
                selectedCardInfo.bankName = supportBanks.bankName;
                selectedCardInfo.cardType = supportBanks.cardType;
                showCardInfo();
                if(isIdentified()){
                    getPrefillMobilePhone();
                }
            }
        }
    }

    protected void afterInitView() {
        showCardTypeIfLimit();
    }

    @Override
    public void changeCard() {
        if (!TextUtils.isEmpty(BaseData.supportBanksJsonEnCodes)){
            if (actv instanceof FragmentLayoutActivity){
                ChooseCardBankFragment fragment = ChooseCardBankFragment.getInstance_SeclectMode(BaseData.supportBanksJsonEnCodes);
                ((FragmentLayoutActivity)actv).setContentFragment(fragment);
            }
            Map<String,String> attrs = new HashMap<>();
            appendBankInfo(attrs);
            host.trackData("normalBind" ,"cardType"  ,"click" ,attrs);
        }else{
            ToastUtil.show(actv,"服务异常，请关闭重试");
            ExceptionUtil.uploadSentry("EP0402","绑卡支持银行列表为空");
        }
    }

    BroadcastReceiver bankChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A change is ignored while the card type row is hidden. The selection is rebuilt from
            // the intent extras, so any missing extra becomes null.
            if(host.isInputCardTypeVisible() && "com.netease.epaysdk.addcard.change.bank".equals(intent.getAction())) {
                SupportBanks supportBanks = new SupportBanks();
                supportBanks.cardType = intent.getStringExtra("addcard_card_type");
                supportBanks.bankId = intent.getStringExtra("addcard_bank_id");
                supportBanks.bankName = intent.getStringExtra("addcard_bank_name");
                selectedCardInfo = supportBanks;
                showCardInfo();
                Map<String, String> attrs = new HashMap<>();
                appendBankInfo(attrs);
                host.trackData("normalBind" ,"cardTypeConfirm" ,"click" ,attrs);
            }
        }
    };

    @Override
    public void destory(){
        if (actv!=null){
            LocalBroadcastManager.getInstance(actv).unregisterReceiver(bankChangedReceiver);
        }
    }

    @Override
    protected String getCVV2(){
        return host.getInputLayout().getContent(5);
    }


    @Override
    protected String getCardAccountName() {
        // Uses the user name in BaseData first, then the name from the card query, and returns
        // null when both are empty.
        return !TextUtils.isEmpty(BaseData.userName) ? BaseData.userName : !TextUtils.isEmpty(accountName) ? accountName : null;
    }

    @Override
    protected String getCertNo() {
        return null;
    }

    @Override
    protected String getMobilePhone() {
        return host.getMobilePhone();
    }

    public void getPrefillMobilePhone() {
        // Skipped entirely in scene 7. A phone number already fetched is reused without a request,
        // and a failed request or an empty result shows an empty phone.
        if (isPwdForget())
            return;
        if(prefillMobilePhone ==null || TextUtils.isEmpty(prefillMobilePhone.mobilePhone)){
            HttpClient.startRequest("get_prefill_mobile_phone.htm", AddOrVerifyCardController.getJsonForCard().build(), false, host.getActivity(), new NetCallback<PrefillMobilePhone>() {
                @Override
                public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                    host.showPrefillMobilePhone("");
                }

                @Override
                public void success(FragmentActivity activity, PrefillMobilePhone result) {
                    if (host!=null){
                        prefillMobilePhone = result;
                        if (!TextUtils.isEmpty(prefillMobilePhone.mobilePhone)) {
                            host.showPrefillMobilePhone(prefillMobilePhone.mobilePhone);
                        } else {
                            host.showPrefillMobilePhone("");
                        }
                    }
                }

            }, false);
        }
    }

    protected void goNextPage(boolean isCredit, String bankId, String accountName) {
        if (host != null) {
            AddCard2Fragment fragment = OnlyAddCard2Fragment.newInstance(isCredit, bankId, cardNum, accountName, getMobilePhone(),
                    prefillMobilePhone, bankPayGateInfo);
            host.addNextFragment2Activity(fragment);
        }
    }

    public void initView(boolean flag) {
        if (!TextUtils.isEmpty(BaseData.supportBanksJsonEnCodes)) {
            afterInitView();
        } else {
            queryBanks();
        }
    }

    @Override
    public boolean isIdentified() {
        // Counts as identified in scene 13, in a scene the controller marks as needing no
        // identity, or when BaseData holds identity info marked identified.
        return  ( 13==type || AddOrVerifyCardController.isNotIdentityScene() || (BaseData.identityInfo !=null && BaseData.identityInfo.identified));
    }

    protected JSONObject makeQueryCardInfoRequest(String cardNum) {
        JSONObject body = AddOrVerifyCardController.getJsonObjForCard();
        if (cardNum != null) {
            // The encrypted flag is derived by comparison: if aesEncode returns the number
            // unchanged the flag is false, and any different output sets it true. A null cardNum
            // sends neither field.
            String aesCardNo = DigestUtil.aesEncode(cardNum, ControllerRouter.getTopBus());
            LogicUtil.jsonPut(body, "encrypted", !cardNum.equals(aesCardNo));
            LogicUtil.jsonPut(body, "cardNo", aesCardNo);
        }
        return body;
    }

    @Override
    public void nextClick(final String cardNum){
        this.cardNum = cardNum;
        final Map<String,String> attrs = new HashMap<>();
        // Tracking records only the length and at most the first 10 digits; a 19-digit number
        // gives cardNum "19" plus its first 10 digits, while an 8-digit number is sent whole as
        // the prefix.
        attrs.put("cardNum",String.valueOf(cardNum.length()));
        attrs.put("cardPrefix",cardNum.length()>10?cardNum.substring(0,10):cardNum);
        appendBankInfo(attrs);
        host.trackData("normalBind" ,"nextButton"  ,"click" ,attrs);

        HttpClient.startRequest("query_card_info.htm", makeQueryCardInfoRequest(this.cardNum), false, actv, new NetCallback<AddCardNumber>() {
            @Override
            public void onResponseArrived() {
                // Runs on every response, success or failure, so the next button is enabled again
                // either way.
                host.setButtonEnable(true);
            }

            @Override
            public boolean parseFailureBySelf(NewBaseResponse base) {
                // Adds the failure fields to the same attrs map built above, so the event also
                // carries the earlier fields; returning super's value keeps the default failure
                // handling.
                attrs.put("result","FAILED");
                attrs.put("errorSource","after");
                attrs.put("errorCode",base.retcode);
                attrs.put("errorMsg",base.retdesc);
                attrs.put("frid",clientRequestId);
                appendBankInfo(attrs);
                host.trackData("normalBind" ,"nextButton"  ,"callResult" ,attrs);
                return super.parseFailureBySelf(base);
            }

            @Override
            public void success(FragmentActivity activity, AddCardNumber result) {
                dealCardNumResponse(result);
            }
        });
    }

    protected void queryBanks(){
        JSONObject jsonObject = AddOrVerifyCardController.getJsonForCard().build();
        // When AddCardOpenLogic.isCMBAppInstalled reports false, the request carries
        // bankAppInstallFlag as a JSON string with cmbAppInstallFlag false; otherwise the field is
        // left out.
        if(!AddCardOpenLogic.isCMBAppInstalled(actv)){
            JSONObject bankAppInstallJson = new JSONObject();
            LogicUtil.jsonPut(bankAppInstallJson,"cmbAppInstallFlag",false);
            LogicUtil.jsonPut(jsonObject,"bankAppInstallFlag",bankAppInstallJson.toString());
        }
        HttpClient.startRequest("query_all_sign_bank_list.htm", jsonObject, false, actv, new NetCallback<QueryBankInfo>() {
            @Override
            public void success(FragmentActivity activity, QueryBankInfo queryBankInfo) {
                if (queryBankInfo != null) {
                    // Caches the list in string form, so later initView and changeCard calls find
                    // it without a new request.
                    BaseData.supportBanksJsonEnCodes = queryBankInfo.toString();
                    afterInitView();
                }
            }
        },true);
    }

    @Override
    public void queryCardBin(final String cardNum){
        this.cardNum = cardNum;
        HttpClient.startRequest("query_card_info_by_prefix.htm", makeQueryCardInfoRequest(cardNum), false, actv, new NetCallback<QueryCardTypeInfo>() {
            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                // After a failed lookup, the previous selectedCardInfo is shown unchanged, and
                // identified users still get the phone prefill.
                super.onUnhandledFail(activity, response);
                showCardInfo();
                if(isIdentified()){
                    getPrefillMobilePhone();
                }
            }

            @Override
            public void success(FragmentActivity activity, QueryCardTypeInfo queryCardTypeInfo) {
                if (hasCardType(queryCardTypeInfo)) {
                    selectedCardInfo = queryCardTypeInfo.supportBanks.get(0);
                } else {
                    selectedCardInfo = null;
                }
                showCardInfo();
                if(isIdentified()){
                    getPrefillMobilePhone();
                }
            }
        }, false);
    }

    protected void showCardInfo(){
        showCardInfo(false);
    }

    /**
     * A null selection clears the label and sets debit. Credit and debit set isCreditCard and add
     * a suffix to the label, while any other type shows only the bank name and leaves isCreditCard
     * as it was. Every non-null selection also starts a pay gate lookup for its bankId.
     */
    protected void showCardInfo(boolean isInputAllInfo) {
        if (selectedCardInfo == null) {
            isCreditCard = false;
            host.showCardInfo(null);
        } else {
            String cardDes;
            if (TextUtils.equals(selectedCardInfo.cardType, "credit")) {
                cardDes = selectedCardInfo.bankName + " 信用卡";
                isCreditCard = true;
            } else if(TextUtils.equals(selectedCardInfo.cardType, "debit")){
                cardDes = selectedCardInfo.bankName + " 储蓄卡";
                isCreditCard = false;
            }else {
                cardDes = selectedCardInfo.bankName;
            }
            host.showCardInfo(cardDes);
            getCvv2Info(selectedCardInfo.bankId,isInputAllInfo);
        }
    }


    @Override
    protected void trackData(final Map<String,String> attrs){
        appendBankInfo(attrs);
        host.trackData("normalBind" ,"nextButton"  ,"callResult" ,attrs);
    }

    @Override
    public void showDiscount(TextView tvDiscount, GetDeductionByBankMsg bankDiscount) {
    }

    @Override
    public void updateCreditExpire(String creditExpire) {
        this.creditExpire = creditExpire;
    }

}
