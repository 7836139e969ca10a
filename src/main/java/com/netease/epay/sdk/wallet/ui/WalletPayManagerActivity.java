/*
 * Fills in the account-management screen's hooks for the wallet by reading and writing the shared
 * static WalletData state. refresh() looks up the wallet controller and, depending on its channel,
 * loads either the normal account details or the CBG wallet details into WalletData. It then calls
 * refreshViewState so the screen re-reads its state through these same getters.
 */
package com.netease.epay.sdk.wallet.ui;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.model.AccountDetail;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.wallet.WalletController;
import com.netease.epay.sdk.wallet.WalletData;
import com.netease.epay.sdk.wallet.model.CBGAccountDetail;

import org.json.JSONObject;

public class WalletPayManagerActivity extends AbsManagerActivity {
    @Override
    public String getMaskProtectPhone() {
        return WalletData.getMaskProtectPhone();
    }

    @Override
    public String getSelfHelperUrl() {
        // Returns an empty string, never null, when no CBG details have loaded or the URL is
        // empty.
        if (WalletData.cbgAccountDetail != null
                && !TextUtils.isEmpty(WalletData.cbgAccountDetail.selfHelpUrl))
            return WalletData.cbgAccountDetail.selfHelpUrl;
        else
            return "";
    }

    @Override
    public boolean hasProtect() {
        return WalletData.hasProtect();
    }

    @Override
    public boolean hasShortPwd() {
        return WalletData.hasShortPwd();
    }

    @Override
    public boolean isCanSetFingerprintPay() {
        return WalletData.isCanSetFingerprintPay();
    }

    @Override
    public boolean isFreePassProtect() {
        return WalletData.isFreePassProtect();
    }

    @Override
    public boolean isOpenFingerprintPay() {
        return WalletData.isOpenFingerprintPay();
    }

    @Override
    public void setMaskProtectPhone(String maskProtectPhone) {
        WalletData.setMaskProtectPhone(maskProtectPhone);
    }

    @Override
    public boolean showModifyPhoneEntrence() {
        return WalletData.showModifyPhoneEntrence();
    }

    @Override
    public boolean showSelfHelpEntrence() {
        return WalletData.showSelfHelpEntrence();
    }

    @Override
    public void updateHasShortPwd(boolean isSet) {
        WalletData.updateHasShortPwd(isSet);
    }

    @Override
    public void updateIsOpenFingerprintPay(boolean isOpen) {
        WalletData.updateIsOpenFingerprintPay(isOpen);
    }

    @Override
    protected void refresh() {
        // When no "wallet" controller is registered, refresh sends no request and the view state
        // is left as it is.
        WalletController walletController =
                (WalletController) ControllerRouter.getController("wallet");
        if (walletController != null) {
            JSONObject json = new JsonBuilder().build();
            // Channel 0 loads the normal account details and channel 1 loads the CBG wallet
            // balance. Any other value reports an error code and sends no request.
            switch (walletController.channel) {
                case 0:
                    HttpClient.startRequest("main.htm", json, false, this, new NetCallback<AccountDetail>() {
                        @Override
                        public void success(FragmentActivity activity, AccountDetail netObj) {
                            // Stored before refreshViewState runs, because the screen's getters
                            // read WalletData rather than this reply.
                            WalletData.accountDetail = netObj;
                            refreshViewState();
                        }
                    });
                    break;
                case 1:
                    // CBG wallet channel
                    LogicUtil.jsonPut(json, "walletType", "CBG_WALLET");
                    HttpClient.startRequest("get_merchant_wallet_balance.htm", json, false, this, new NetCallback<CBGAccountDetail>() {
                        @Override
                        public void success(FragmentActivity activity, CBGAccountDetail netObj) {
                            // Replaces the CBG details that getSelfHelperUrl reads, so the
                            // self-help link reflects this latest reply.
                            WalletData.cbgAccountDetail = netObj;
                            refreshViewState();
                        }
                    });
                    break;
                default:
                    // Reports the unexpected channel value under this error code, and the screen
                    // keeps its current state.
                    ExceptionUtil.uploadSentry("EP0025");
                    break;
            }
        }
    }
}
