/*
 * Loads the account detail for the wallet screen and opens the matching detail activity. The
 * constructor fixes a channel from the hosting activity's intent, and execute uses it to pick one
 * of three endpoints and the callback for that endpoint. On success the callback stores the parsed
 * result in the matching static field of WalletData, starts the detail activity for that channel
 * and finishes the current one. A null body or an unhandled failure goes to onFail, which closes
 * the activity and reports the error to the wallet controller as a BaseEvent.
 */
package com.netease.epay.sdk.wallet;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.AccountDetail;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.wallet.model.CBGAccountDetail;
import com.netease.epay.sdk.wallet.model.MarketAccountDetail;
import com.netease.epay.sdk.wallet.ui.AccountDetailActivity;
import com.netease.epay.sdk.wallet.ui.CBGAccountDetailActivity;
import com.netease.epay.sdk.wallet.ui.MarketAccountDetailActivity;

import org.json.JSONObject;

public class AccountDetailRequest {
    private SdkActivity activity;
    /**
     * Read once in the constructor: 1 selects the CBG wallet request, 3 the market balance
     * request, and any other value, including the default 0 when the extra is missing, selects
     * main.htm.
     */
    private int channel;
    public AccountDetailRequest(SdkActivity activity) {
        this.activity = activity;
        channel = activity.getIntent().getIntExtra("channel", 0);
    }

    public void execute() {
        // The JsonBuilder output is the shared request body; only the CBG branch adds walletType
        // to it.
        JSONObject jsonObject = new JsonBuilder().build();
        if (channel == 1) {//CBG
            LogicUtil.jsonPut(jsonObject, "walletType", "CBG_WALLET");
            HttpClient.startRequest("get_merchant_wallet_balance.htm", jsonObject, true, activity, cbgListener);
        } else if (channel == 3) {
            HttpClient.startRequest("get_market_balance.htm", jsonObject, true, activity, marketListener);
        } else {//普通版
            HttpClient.startRequest("main.htm", jsonObject, true, activity, listener);
        }
    }

    /**
     * Each of the three callbacks is created with the instance, and execute passes exactly one of
     * them to HttpClient depending on channel.
     */
    private NetCallback<CBGAccountDetail> cbgListener = new NetCallback<CBGAccountDetail>() {
        @Override
        public void success(FragmentActivity activity, CBGAccountDetail response) {
            if (response == null) {
                // A successful call with no parsed body is turned into a failure with the fixed
                // code FC1903, so the flow still ends through onFail instead of opening a detail
                // screen with nothing to show.
                AccountDetailRequest.this.onFail(activity, new NewBaseResponse("FC1903", "SDK内部出现错误退出"));
            } else {
                // The detail is handed over through the static WalletData field, not the Intent,
                // which carries no extras; it is set before the new activity is started.
                WalletData.cbgAccountDetail = response;
                activity.startActivity(new Intent(activity, CBGAccountDetailActivity.class));
                // Finishing the loading activity keeps it from staying under the detail screen in
                // the back stack.
                activity.finish();
            }
        }

        @Override
        public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
            // The base handling runs first, then onFail closes the activity and passes the same
            // response on to the controller.
            super.onUnhandledFail(activity, response);
            AccountDetailRequest.this.onFail(activity, response);
        }
    };

    private NetCallback<MarketAccountDetail> marketListener = new NetCallback<MarketAccountDetail>() {
        @Override
        public void success(FragmentActivity activity, MarketAccountDetail response) {
            if (response == null) {
                AccountDetailRequest.this.onFail(activity, new NewBaseResponse("FC1903", "SDK内部出现错误退出"));
            } else {
                WalletData.marketAccountDetail = response;
                activity.startActivity(new Intent(activity, MarketAccountDetailActivity.class));
                activity.finish();
            }
        }

        @Override
        public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
            super.onUnhandledFail(activity, response);
            AccountDetailRequest.this.onFail(activity, response);
        }
    };

    private NetCallback<AccountDetail> listener = new NetCallback<AccountDetail>() {
        @Override
        public void success(FragmentActivity activity, AccountDetail response) {
            if (response == null) {
                AccountDetailRequest.this.onFail(activity, new NewBaseResponse("FC1903", "SDK内部出现错误退出"));
            } else {
                WalletData.accountDetail = response;
                activity.startActivity(new Intent(activity, AccountDetailActivity.class));
                activity.finish();
            }
        }

        @Override
        public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
            super.onUnhandledFail(activity, response);
            AccountDetailRequest.this.onFail(activity, response);
        }
    };

    /**
     * The isFinishing check avoids finishing an activity twice. If no controller is registered
     * under "wallet", the activity is still closed but the error goes nowhere.
     */
    private void onFail(FragmentActivity activity, NewBaseResponse response) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        WalletController controller = (WalletController) ControllerRouter.getController("wallet");
        if (controller != null) {
            // retcode and retdesc are copied into the event together with the activity, which by
            // now may be finishing.
            controller.deal(new BaseEvent(response.retcode, response.retdesc, activity));
        }
    }
}
