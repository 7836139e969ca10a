/*
 * For merchant-wallet payments, swaps the bus order id for a sub order id requested from the
 * server, then runs a callback. execute runs the callback at once unless the bus is a merchant
 * wallet and the first-query flag in BaseData is still set. In that case it sends the request and
 * runs the callback only after a success that carries a sub order id. Failures are passed to the
 * controller as a BaseEvent, and the callback does not run.
 */
package com.netease.epay.sdk.h5c.mapper;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.CustomerDataBus;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.h5c.H5CController;
import com.netease.epay.sdk.h5c.model.CombinationEpayOrder;
import com.netease.epay.sdk.model.JsonBuilder;

/**
 * 商户钱包支付时，先置换子订单号，再执行回调
 */

public class QueryCombinationEpayOrderAction {

    final Runnable callback;
    final H5CController controller;

    public QueryCombinationEpayOrderAction(H5CController controller, Runnable callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public void execute(FragmentActivity activity) {
        if (!BaseData.getBus().isMerChantEwallet()) {
            callback.run();
            return;
        }
        if (!BaseData.firstQueryCombinationEpayOrder) {
            callback.run();
            return;
        }
        // The controller's bus is used when a controller is given, otherwise the global bus; the
        // success branch writes the new id into this same object.
        final CustomerDataBus bus = controller != null ? controller.getBus() : BaseData.getBus();
        HttpClient.startRequest("add_merchantWallet_sub_order.htm", new JsonBuilder().bus(bus).build(), false, activity,
                new NetCallback<CombinationEpayOrder>() {
                    @Override
                    public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                        super.onUnhandledFail(activity, response);
                        // With no controller, a failure ends after the base handling and nothing
                        // else is notified.
                        if (controller != null) {
                            BaseEvent event = new BaseEvent(response.retcode, response.retdesc, activity);
                            controller.deal(event);
                        }
                    }

                    @Override
                    public void success(FragmentActivity activity, CombinationEpayOrder response) {
                        if (response == null || TextUtils.isEmpty(response.merchantWalletSubOrderId)) {
                            if (controller != null) {
                                BaseEvent event = new BaseEvent("FC1502", "订单置换失败", activity);
                                controller.deal(event);
                            }
                            return;
                        }

                        // The flag is cleared only here, so after a failure the next execute
                        // requests again. Both orderId and originOrderId take the sub order id
                        // before the callback runs.
                        BaseData.firstQueryCombinationEpayOrder = false;
                        bus.originOrderId = bus.orderId = response.merchantWalletSubOrderId;
                        callback.run();
                    }
                }
        );
    }
}
