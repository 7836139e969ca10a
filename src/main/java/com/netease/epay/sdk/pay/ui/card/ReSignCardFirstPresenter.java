/*
 * First page of re-signing a card during payment. The card to re-sign is chosen from PayData once,
 * when this presenter is built. The page shows that card's tail, bank and card type, and fills in
 * its phone number for identified users. If identity info is missing, it loads it first. The typed
 * card number must end with the card's tail. A complete card skips the card-bin lookup and adds
 * its quick-pay id to the card-info request.
 */
package com.netease.epay.sdk.pay.ui.card;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.IdentityData;
import com.netease.epay.sdk.base.model.SupportBanks;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.OnlyMessageFragment;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_card.ui.AddCard1Fragment;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.pay.R;

import org.json.JSONObject;

public class ReSignCardFirstPresenter extends AddCardFirstPresenter {

    /**
     * Set only in the constructor. It stays null when the payment choice is neither a card nor a
     * combined balance payment, and then the presenter behaves like its base class.
     */
    private Card reSignCard;
    private AddCard1Fragment host;

    public ReSignCardFirstPresenter(AddCard1Fragment fragment) {
        super(fragment);
        host = fragment;
        if (PayData.nowPayChooser instanceof Card) {
            reSignCard = (Card) PayData.nowPayChooser;
        } else if (PayData.selectBalanceCombinePay() || PayData.selectWalletBalanceCombinePay()) {
            reSignCard = PayData.getCombineCardInfo();
        }
    }

    @Override
    protected JSONObject makeQueryCardInfoRequest(String cardNo) {
        JSONObject json = super.makeQueryCardInfoRequest(cardNo);
        // The quick-pay id is sent only for a card whose info is complete.
        if (reSignCard != null && reSignCard.cardComplete()) {
            LogicUtil.jsonPut(json, "prefillQuickPayId", reSignCard.getBankQuickPayId());
        }
        return json;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        if (reSignCard != null) {
            host.setReSignCard(reSignCard.cardNoTail, reSignCard.cardComplete());
            // Known identity info lets the card show at once. Otherwise identity info is fetched,
            // and both the success and failure callbacks still show the card.
            if (BaseData.identityInfo != null) {
                showCardTypeIfReSign();
            } else {//没有身份信息时先查询，再显示重签卡信息
                JSONObject json = new JsonBuilder().addBizType().build();
                HttpClient.startRequest("get_identity_info.htm", json, false, actv, new NetCallback<IdentityData>() {
                    @Override
                    public void onUnhandledFail(FragmentActivity actv, NewBaseResponse response) {
                        showCardTypeIfReSign();
                    }

                    @Override
                    public void success(FragmentActivity actv, IdentityData response) {
                        if (response != null && response.identityInfo != null) {
                            // The fetched identity info is cached globally only when the response
                            // actually contains it.
                            BaseData.identityInfo = response.identityInfo;
                        }
                        showCardTypeIfReSign();
                    }
                });
            }
        }
    }

    private void showCardTypeIfReSign() {
        if (reSignCard == null || host == null) {
            return;
        }
        // The bank details come straight from the card, so showCardInfo can show them without a
        // card-bin query.
        selectedCardInfo = new SupportBanks();
        selectedCardInfo.bankId = reSignCard.bankId;
        selectedCardInfo.bankName = reSignCard.bankName;
        selectedCardInfo.cardType = reSignCard.cardType;
        showCardInfo();
        // Only identified users get the card's phone prefilled.
        if (isIdentified()) {
            //用户实名时，显示重签卡的手机号
            if (prefillMobilePhone != null && reSignCard != null) {
                prefillMobilePhone.mobilePhone = reSignCard.getMobilePhone();
                prefillMobilePhone.phoneType = "QuickPay";
                prefillMobilePhone.quickPayId = reSignCard.getBankQuickPayId();
                host.showPrefillMobilePhone(prefillMobilePhone.mobilePhone);
            } else {
                // Without a prefill object, the base class's getPrefillMobilePhone is used.
                getPrefillMobilePhone();
            }
        }
    }

    /**
     * 重签时校验输入卡号是否以重签卡尾号结尾
     */
    @Override
    public void nextClick(String cardNo) {
        String simpleCardNo = reSignCard != null ? reSignCard.cardNoTail : null;
        // If the tail is "1234", input "6222001234" passes and "6222005678" shows a warning. With
        // no card or no tail, the check is skipped.
        if (simpleCardNo != null && !cardNo.endsWith(simpleCardNo)) {
            // When there is no usable fragment manager, no dialog is shown and the button state is
            // left unchanged.
            if (host == null || host.getFragmentManager() == null || host.getFragmentManager().isDestroyed())
                return;
            OnlyMessageFragment dialog = OnlyMessageFragment.getInstance(host.getString(R.string.epaysdk_resign_card_error_warming, simpleCardNo));
            dialog.show(host.getFragmentManager(), "OnlyMessageFragment");
            // The button is enabled again so the user can fix the number and retry.
            host.setButtonEnable(true);
        } else {
            super.nextClick(cardNo);
        }
    }

    @Override
    public void queryCardBin(String cardNo) {
        // For a complete re-sign card, the card-bin query is skipped because its bank info is
        // already filled in from the card.
        if (reSignCard == null || !reSignCard.cardComplete()) {//非重签或重签卡信息不完整时才查询卡bin
            super.queryCardBin(cardNo);
        }
    }
}
