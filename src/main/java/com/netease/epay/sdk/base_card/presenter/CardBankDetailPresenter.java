/*
 * Manages the detail screen for one bank: it reads the bank JSON from the fragment arguments,
 * tracks the card the user picks, and on confirmation either warns that the card lacks one-key
 * signing or requests the bank's signing form and opens it in a web view. For an unidentified
 * user, a risk reply that asks for a face check routes to the face controller; its verify id is
 * cached as livenessId and, on success, next runs again so the form request carries it. The chosen
 * card is also written to the static SupportAddBank.payCard, which getNextCard uses to skip it.
 * initArguments must run before anything reads bank, and a card must be selected before
 * queryBankForm.
 */
package com.netease.epay.sdk.base_card.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.model.QueryBankFormInfo;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.network.AbsNetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.INetCallback;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base_card.R;
import com.netease.epay.sdk.base_card.biz.AddCardOpenLogic;
import com.netease.epay.sdk.base_card.biz.IShortPwdConfig;
import com.netease.epay.sdk.base_card.model.SupportAddBank;
import com.netease.epay.sdk.base_card.model.SupportBankCard;
import com.netease.epay.sdk.base_card.ui.CardBankDetailFragment;
import com.netease.epay.sdk.base_card.ui.CardBankWebViewActivity;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CardBankDetailPresenter {
    /**
     * A faceType with this value does not trigger face verification.
     */
    public static final String RISK_FACE_AUDITING = "auditing";
    public SupportBankCard card;
    protected CardBankDetailFragment host;
    protected SdkActivity actv;
    protected SupportAddBank bank;
    protected String supportBanksJson;
    protected String livenessId;
    private String certNo;
    private String trueName;


    public CardBankDetailPresenter(CardBankDetailFragment host) {
        this.host = host;
        this.actv = (SdkActivity) host.getActivity();
        // openLogic is declared further down; it receives both the host and this presenter.
        openLogic = new AddCardOpenLogic(host, this);
    }

    public void doneClick() {
        next();
    }

    public String getHelpAddress(){
        return bank!=null?bank.helpAddress:null;
    }

    /**
     * Does nothing until a card is selected.
     */
    protected void next() {
        if(card!= null){
            if(!card.supportGateSign){//不支持一键签约
                // The dialog describes the selected card, which lacks gate signing.
                showAddCard1Fragment(card);
            }else {
                go2BankForm();
            }
        }
    }

    /**
     * Also sets the static payCard, which is shared across instances and stays set after this
     * presenter is gone.
     */
    public void setSelectedCard(SupportBankCard card) {
        this.card = card;
        SupportAddBank.payCard = card;
    }


    public void initArguments() {
        Bundle bundle = host.getArguments();
        if (bundle != null) {
            supportBanksJson = bundle.getString("addcard_support_banks");
            // A missing key gives a null string, and Gson returns null for it, so bank may stay
            // null; getHelpAddress and changeCard guard against that.
            bank = SdkGson.getGson().fromJson(supportBanksJson, SupportAddBank.class);
            host.updataCardChooseLayout(bank);
        }

    }

    public void initRealNameInfo(String certNo,String trueName){
        this.certNo = certNo;
        this.trueName = trueName;
    }

    public void changeCard(){
        if(bank!= null){
            SupportBankCard nextCard = bank.getNextCard();
            if(nextCard != null ){
                host.updateShowCard(nextCard);
            }else{
               // With no other gate-sign card, the warning is shown for the current card instead;
               // if no card is selected yet, nothing appears.
               showAddCard1Fragment(card);
            }
        }
    }



    private void showAddCard1Fragment(SupportBankCard bankNow) {
        // A null card shows nothing; the right button dismisses the dialog before calling
        // jumpToAddCard1, and both buttons send tracking events.
        if(bankNow!= null){
        TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
            @Override
            public String getMsg() {
                return host.getString(R.string.epaysdk_onekey_addcard_unsupport_tip, bankNow.bankName + bankNow.getBankTypeName(), bankNow.getChangeCardType());
            }

            @Override
            public String getRight() {
                return host.getString(R.string.epaysdk_onekey_addcard_num_tip);
            }

            @Override
            public void leftClick() {
                host.trackData("changePop", "quitButton", "click");
            }

            @Override
            public void rightClick() {
                host.trackData("changePop", "changeButton", "click");
                host.onDialogBackPressed();
                jumpToAddCard1();

            }
        }).show(host.getFragmentManager(), "addCardWarning");}
        }


    public void jumpToAddCard1() {

    }

   public JSONObject getJsonForCard(){
        return new JsonBuilder()
                .addBizType().build();
   }


    public void setShortPwd(String pwd) {
        // Hands the password to the first activity that findFirstTop returns implementing
        // IShortPwdConfig.
        IShortPwdConfig config = (IShortPwdConfig) FrameworkActivityManager.getInstance().findFirstTop(activity -> activity instanceof IShortPwdConfig);
        config.setShortPwd(pwd);
    }

    AddCardOpenLogic openLogic;

    public boolean isIdentified(){
        return BaseData.identityInfo != null && BaseData.identityInfo.identified;
    }

    public void hostResume(){
        openLogic.hostResume();
    }


    public boolean needFaceVerify(NewBaseResponse result) {
        // A true return means the failure was taken over by starting face verification; identified
        // users never start it here.
        if (!isIdentified() && containRiskFace(result)) {
            String scenteType = "unverified_identityInParam";
            goRealName(scenteType);
            return true;
        }
        return false;
    }

    public boolean containRiskFace(NewBaseResponse resp) {
        // The retcode is checked first, so riskType is read only for 050003, and for that code it
        // must be non-null.
        return TextUtils.equals("050003", resp.retcode) && resp.riskType.faceType != null && !TextUtils.equals(RISK_FACE_AUDITING, resp.riskType.faceType);
    }

    protected void cacheFaceVerifyId(ControllerResult result) {
        JSONObject jsonObject = result.otherParams;
        // The verify id is cached even when the face flow failed; optString gives an empty string
        // for a missing key, which queryBankForm then skips.
        if (jsonObject != null) {
            livenessId = jsonObject.optString("verifyId");
        }
    }

    protected void goRealName(String reason) {
        // certNo and trueName come from initRealNameInfo and are still null if it was never
        // called.
        JSONObject json = ControllerJsonBuilder.getFaceJson("risk", null);
        LogicUtil.jsonPut(json, "sceneType", reason);
        LogicUtil.jsonPut(json, "certNo", certNo);
        LogicUtil.jsonPut(json, "trueName", trueName);
        ControllerRouter.route("face", actv, json, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                cacheFaceVerifyId(result);
                if (result.isSuccess) {
                    next();
                }
            }
        });
    }



    public void go2BankForm(){
        queryBankForm("BANK_FORM", new AbsNetCallback<QueryBankFormInfo>() {
            @Override
            public boolean parseFailureBySelf(NewBaseResponse resp) {
                // Codes in the alert list show an error alert; any other code goes to
                // needFaceVerify, and a false return leaves the failure unhandled here.
                if (ErrorConstant.alertErrorList.contains(resp.retcode)) {
                    host.showErrorAlert(resp.retcode, resp.retdesc);
                    return true;
                } else {
                    return needFaceVerify(resp);
                }
            }

            @Override
            public void success(FragmentActivity at, QueryBankFormInfo result) {
                HashMap<String, String> addCard2Params = new HashMap<>();
                addCard2Params.put("result", "SUCCESS");
                addCard2Params.put("frid", clientRequestId);
                host.trackData(null, "bankPage", "callResult", addCard2Params);
                // A success without bankForm opens nothing and reports EP1501_P via uploadSentry
                // instead.
                if (result != null && result.bankForm != null) {
                    String bankUrl = result.bankForm;
                    // bank must be non-null here, because its name titles the web view.
                    CardBankWebViewActivity.launch(host.getActivity(), null, bankUrl, true, bank.bankName, true, getHelpAddress(),false);

                } else {
                    ExceptionUtil.uploadSentry("EP1501_P", "一键绑卡获取银行表单为空");
                }

            }

            @Override
            public void onUnhandledFail(FragmentActivity at, NewBaseResponse newBaseResponse) {
                // 050023 shows only the security dialog, skipping default handling and tracking;
                // any other code gets the default handling and a FAILED event with code and
                // message.
                if ("050023".equals(newBaseResponse.retcode)) {
                    host.showSecurityDialog(newBaseResponse.retdesc);
                } else {
                    super.onUnhandledFail(at, newBaseResponse);
                    HashMap<String, String> addCard2Params = new HashMap<>();
                    addCard2Params.put("result", "FAILED");
                    addCard2Params.put("errorSource", "after");
                    addCard2Params.put("errorCode", newBaseResponse.retcode);
                    addCard2Params.put("errorMsg", newBaseResponse.retdesc);
                    addCard2Params.put("frid", clientRequestId);
                    host.trackData(null, "bankPage", "callResult", addCard2Params);
                }
            }
        });
    }

    /**
     * Body: the base JSON plus livenessId when one is cached, then queryType and the selected
     * card's bankId, so card must be set first.
     */
    public <T> void queryBankForm(String queryType, INetCallback<T> callback) {
        JSONObject json = getJsonForCard();
        if (!TextUtils.isEmpty(livenessId)) {
            LogicUtil.jsonPut(json, "livenessId", livenessId);
        }
        LogicUtil.jsonPut(json, "queryType", queryType);
        LogicUtil.jsonPut(json, "bankId", card.bankId);
        HttpClient.startRequest("query_bank_form.htm", json, false, actv, callback);
    }

    /**
     * Builds a new list each call: the card's own agreement at index 0, then the bank's
     * agreements; it is empty when both are absent.
     */
    public ArrayList<SignAgreementInfo> getCurrentSignAgreementInfos(){
        ArrayList<SignAgreementInfo> showInfos;
        if (bank!= null && bank.showAgreementInfo!= null){
         showInfos = new ArrayList<>(bank.showAgreementInfo);
        }else {
            showInfos = new ArrayList<>();
        }
        if(card!= null && card.agreementInfo != null){
            showInfos.add(0,card.agreementInfo);
        }
        return showInfos;
    }

}
