/*
 * Drives the first add-card screen when re-signing a known card, taken from the controller or a
 * constructor argument. After view setup, the card's tail and completeness are shown and its bank
 * and type are preselected. When identity info is not cached, it is fetched first, and both
 * success and unhandled failure continue to the same display step. A complete card skips the
 * card-bin lookup and adds its quick-pay id to card queries, and the next click rejects any number
 * not ending with the stored tail.
 */
package com.netease.epay.sdk.card.presenter;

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
import com.netease.epay.sdk.card.AddOrVerifyCardController;
import com.netease.epay.sdk.card.R;
import com.netease.epay.sdk.controller.ControllerRouter;

import org.json.JSONObject;

public class ReSignCardFirstPresenter extends AddCardFirstPresenter {

    /**
     * Null when no controller exists at construction; then every re-sign step below is skipped and
     * the base behaviour applies.
     */
    private Card reSignCard;
    /**
     * Typed as AddCard1Fragment for setReSignCard and the fragment-manager calls below.
     */
    private AddCard1Fragment host;

    public ReSignCardFirstPresenter(AddCard1Fragment host) {
        super(host);
        this.host = host;

        AddOrVerifyCardController controller = (AddOrVerifyCardController) ControllerRouter.getController("card");
        if (controller != null) {
            reSignCard = controller.reSignCard;
        }
    }

    public ReSignCardFirstPresenter(AddCard1Fragment host, Card card) {
        super(host);
        this.host = host;

        reSignCard = card;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        if (reSignCard != null) {
            host.setReSignCard(reSignCard.cardNoTail, reSignCard.cardComplete());
            // With identity info already cached, no request is made.
            if (BaseData.identityInfo != null) {
                showCardTypeIfReSign();
            } else {
                HttpClient.startRequest("get_identity_info.htm", AddOrVerifyCardController.getJsonObjForCard(), false, actv, new NetCallback<IdentityData>() {
                    @Override
                    public void onUnhandledFail(FragmentActivity fragmentActivity, NewBaseResponse response) {
                        showCardTypeIfReSign();
                    }

                    @Override
                    public void success(FragmentActivity fragmentActivity, IdentityData bean) {
                        // Only a response carrying identityInfo updates the global cache; a null
                        // bean still continues to the display step.
                        if (bean != null && bean.identityInfo != null) {
                            BaseData.identityInfo = bean.identityInfo;
                        }

                        showCardTypeIfReSign();
                    }
                });
            }
        }
    }

    private void showCardTypeIfReSign() {
        if (reSignCard != null && host != null) {
            // A fresh SupportBanks built from the stored card replaces any earlier selection, so
            // the bank and card type are shown without a bin query.
            selectedCardInfo = new SupportBanks();
            selectedCardInfo.bankId = reSignCard.bankId;
            selectedCardInfo.bankName = reSignCard.bankName;
            selectedCardInfo.cardType = reSignCard.cardType;
            showCardInfo();

            // 重签时，验证身份后，展示预填手机号
            if (isIdentified()) {
                // When a prefill object exists, the card's own phone and quick-pay id are shown as
                // a QuickPay prefill; without one, the server is asked instead.
                if (prefillMobilePhone != null && reSignCard != null) {
                    prefillMobilePhone.mobilePhone = reSignCard.getMobilePhone();
                    prefillMobilePhone.phoneType = "QuickPay";
                    prefillMobilePhone.quickPayId = reSignCard.getBankQuickPayId();
                    host.showPrefillMobilePhone(prefillMobilePhone.mobilePhone);
                } else {
                    getPrefillMobilePhone();
                }
            }
        }
    }

    @Override
    protected JSONObject makeQueryCardInfoRequest(String cardNum) {
        JSONObject request = super.makeQueryCardInfoRequest(cardNum);
        // Only complete cards add prefillQuickPayId; incomplete ones send the base request
        // unchanged.
        if (reSignCard != null && reSignCard.cardComplete()) {
            LogicUtil.jsonPut(request, "prefillQuickPayId", reSignCard.getBankQuickPayId());
        }
        return request;
    }

    @Override
    public void queryCardBin(final String cardNum) {
        // A complete card gets no bin lookup; its bank and type come from showCardTypeIfReSign
        // instead.
        if (reSignCard == null || !reSignCard.cardComplete()) {
            super.queryCardBin(cardNum);
        }
    }

    @Override
    public void nextClick(String input) {
        String cardNoTail = reSignCard != null ? reSignCard.cardNoTail : null;
        // Tail check: with tail "1234", any input ending in 1234 passes, and anything else shows
        // the warning and returns. The input must be non-null whenever a tail exists.
        if (cardNoTail != null && !input.endsWith(cardNoTail)) {
            if (host != null && host.getFragmentManager() != null && !host.getFragmentManager().isDestroyed()) {
                String warning = host.getString(R.string.epaysdk_resign_card_error_warming, cardNoTail);
                OnlyMessageFragment onlyMessageFragment = OnlyMessageFragment.getInstance(warning);
                onlyMessageFragment.show(host.getFragmentManager(), "OnlyMessageFragment");
                // Re-enabled so the user can correct the number. If the fragment manager is gone,
                // no dialog appears and the button stays as it was.
                host.setButtonEnable(true);
            }
            return;
        }
        super.nextClick(input);
    }
}
