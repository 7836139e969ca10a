/*
 * Makes sure a wallet sub-order exists before a combination payment goes on, and reports the
 * outcome through two subclass hooks. The first query posts the current order to
 * add_merchantWallet_sub_order.htm. A non-empty sub-order id in the reply clears the shared
 * first-query flag and replaces the bus order ids. After that, later calls skip the request and
 * succeed at once.
 */
package com.netease.epay.sdk.base_pay.biz;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.CustomerDataBus;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.h5c.model.CombinationEpayOrder;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.model.JsonBuilder;

import org.json.JSONObject;

public abstract class QueryCombinationEpayOrder {

    protected abstract void querySuccess();

    protected abstract void queryFailed(NewBaseResponse response);

    public void query(FragmentActivity activity, @NonNull BaseController baseController) {
        // Once the flag is cleared, querySuccess runs synchronously with no network call.
        if (!BaseData.firstQueryCombinationEpayOrder) {
            querySuccess();
        } else {
            final CustomerDataBus bus = baseController != null ? baseController.getBus() : BaseData.getBus();
            JSONObject params = new JsonBuilder().bus(bus).build();
            // This is recorded before the response rewrites bus.orderId, so the main order id is
            // kept.
            PayData.mainOrderId = bus.orderId;
            HttpClient.startRequest("add_merchantWallet_sub_order.htm", params, false, activity, new NetCallback<CombinationEpayOrder>() {
                @Override
                public void success(FragmentActivity activity, CombinationEpayOrder response) {
                    // With an empty sub-order id the flag stays set, so the next query asks again;
                    // querySuccess still runs either way.
                    if (!TextUtils.isEmpty(response.merchantWalletSubOrderId)) {
                        BaseData.firstQueryCombinationEpayOrder = false;
                        bus.originOrderId = bus.orderId = response.merchantWalletSubOrderId;
                    }
                    QueryCombinationEpayOrder.this.querySuccess();
                }

                @Override
                public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                    // Default failure handling runs first, then the subclass hook.
                    super.onUnhandledFail(activity, response);
                    queryFailed(response);
                }
            });


        }
    }
}
