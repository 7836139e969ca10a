/*
 * Runs the network loading for the add-card screen and pushes the results into its AddCardFragment
 * host. initView requests identity info first; once that response arrives, preInitView starts the
 * bank-list query, and on success identity data goes into BaseData and the host's input hint. The
 * bank-list reply fills supportGateSignBanks, which jumpToOneKeyAddCardBankList later reads, and
 * gives the host the merged bank list, recommendations and coupon. The identity and bank-list
 * callbacks check that the fragment is still alive before touching the host, and subclasses can
 * override the protected hooks to change the request body, the bank query or the list fragment.
 */
package com.netease.epay.sdk.base_card.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.IdentityData;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.FragmentLayoutActivity;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base_card.biz.AddCardOpenLogic;
import com.netease.epay.sdk.base_card.model.QueryBankInfo;
import com.netease.epay.sdk.base_card.model.QuerySupportGateSign;
import com.netease.epay.sdk.base_card.model.SupportAllBank;
import com.netease.epay.sdk.base_card.ui.AddCardFragment;
import com.netease.epay.sdk.base_card.ui.CardBankListFragment;
import com.netease.epay.sdk.model.JsonBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddCardPresenter {

    protected SdkActivity actv;
    protected AddCardFragment host;
    protected ArrayList<SupportAllBank> supportGateSignBanks;

    public AddCardPresenter(AddCardFragment host) {
        this.host = host;
        // The cast throws if the host's activity is not an SdkActivity; a detached fragment yields
        // null here, which isFragmentAlive treats as not alive.
        this.actv = (SdkActivity) host.getActivity();
    }

    public void initView() {
        HttpClient.startRequest("get_identity_info.htm", getJsonForCard(), false, actv, new NetCallback<IdentityData>() {
            @Override
            public void onResponseArrived() {
                // The bank-list query is started from this callback, so it follows the identity
                // response instead of running in parallel with it.
                if (isFragmentAlive()) {
                    preInitView();
                }
            }

            @Override
            public void success(FragmentActivity at, IdentityData result) {
                if (!isFragmentAlive()) {
                    return;
                }
                // Only a reply that carries identityInfo changes BaseData; otherwise the earlier
                // identity stays in place.
                if (result != null && result.identityInfo != null) {
                    updateIdentityInfo(result);
                }
            }
        });

    }

    protected void updateIdentityInfo(IdentityData result) {
        BaseData.setUserName(result.identityInfo.trueName);
        BaseData.identityInfo = result.identityInfo;
        host.updateInputCardHint();
    }

    protected void preInitView(){
        queryBanks();
    }

    protected void queryBanks() {
        JSONObject jsonParams = getJsonForCard();
        // payType is sent only for pre-authorisation; for every other pay type the key is left
        // out.
        if ("preAuth".equals(BaseData.payType)) {
            //预授权时
            LogicUtil.jsonPut(jsonParams, "payType", BaseData.payType);
        }
        // When the bank app is absent, a nested JSON string holding cmbAppInstallFlag=false is
        // sent; when it is installed, the key is omitted entirely.
        if (!AddCardOpenLogic.isCMBAppInstalled(actv)) {
            JSONObject bankAppJson = new JSONObject();
            LogicUtil.jsonPut(bankAppJson, "cmbAppInstallFlag", false);
            LogicUtil.jsonPut(jsonParams, "bankAppInstallFlag", bankAppJson.toString());
        }
        HttpClient.startRequest("query_all_sign_bank_list.htm", jsonParams, false, actv, new NetCallback<QueryBankInfo>() {
            @Override
            public void success(FragmentActivity at, QueryBankInfo result) {
                if (!isFragmentAlive()) {
                    return;
                }
                afterRequestBanks(result);
            }
        });

    }

    private void afterRequestBanks(QueryBankInfo result) {
        if (result != null) {
            supportGateSignBanks = result.getSupportGateSignBanks();
            ArrayList<SupportAllBank> banksAll = new ArrayList<>();
            // Gate-sign banks go first but are left out of the shown list when the host's
            // bankFilter returns true; supportBanks always follow, and the gate-sign banks stay in
            // the field for the one-key list.
            if (supportGateSignBanks != null && !host.bankFilter()) {
                banksAll.addAll(supportGateSignBanks);
            }
            if (result.supportBanks != null) {
                banksAll.addAll(result.supportBanks);
            }
            host.updateBankListView(banksAll);
            host.updateRecommendBanks(result.mergeRecommendCards());
            host.updateOrderInfo(result.proposalCoupon);
            BaseData.supportBanksJsonEnCodes = result.toString();
            host.autoJumpToFirstBankPage(result.supportBanks);
        }
    }

    /**
     * False when the host is null or not visible, or when the activity is null or finishing.
     */
    private boolean isFragmentAlive() {
        return !(host == null || !host.isVisible() || actv == null || actv.isFinishing());
    }

    protected JSONObject getJsonForCard() {
        return new JsonBuilder()
                .addBizType().build();
    }


    public void querySupportGateSign(String bankId) {
        JSONObject jsonParams = getJsonForCard();
        if ("preAuth".equals(BaseData.payType)) {
            //预授权时
            LogicUtil.jsonPut(jsonParams, "payType", BaseData.payType);
        }
        if (!AddCardOpenLogic.isCMBAppInstalled(actv)) {
            JSONObject bankAppJson = new JSONObject();
            LogicUtil.jsonPut(bankAppJson, "cmbAppInstallFlag", false);
            LogicUtil.jsonPut(jsonParams, "bankAppInstallFlag", bankAppJson.toString());
        }
        LogicUtil.jsonPut(jsonParams, "bankId", bankId);
        HttpClient.startRequest("query_support_gate_sign.htm", jsonParams, false, actv, new NetCallback<QuerySupportGateSign>() {
            @Override
            public void success(FragmentActivity at, QuerySupportGateSign result) {
                // Only the first returned bank is used; a null or empty list does nothing, and the
                // empty onUnhandledFail override keeps failures silent.
                if (result != null && result.banks != null && !result.banks.isEmpty()) {
                    SupportAllBank supportAllBank = result.banks.get(0);
                    host.jumpToBankPage(supportAllBank);
                }
            }

            @Override
            public void onUnhandledFail(FragmentActivity at, NewBaseResponse newBaseResponse) {
            }
        });
    }


    public void jumpToOneKeyAddCardBankList() {
        // Needs the bank list to have loaded and the activity to be a FragmentLayoutActivity; the
        // banks reach the list fragment as a Gson JSON string.
        if(supportGateSignBanks!= null && actv instanceof FragmentLayoutActivity){
            String banks =  SdkGson.getGson().toJson(supportGateSignBanks);
            if (!TextUtils.isEmpty(banks)){
                ((FragmentLayoutActivity)actv).setContentFragment(getCardBankListFragment(banks));
            }
        }
    }

    @NonNull
     protected CardBankListFragment getCardBankListFragment(String banks) {
        return CardBankListFragment.getInstance(banks);
    }

}
