package com.netease.epay.sdk.depositwithdraw;

import android.content.Context;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;

import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's deposit/withdraw controller ("dw"), part of the cashier service that
 * is not rebuilt here. It moves no money: a started deposit or withdrawal ends at once as failed,
 * and an outcome handed to it by a screen goes on to the caller unchanged.
 */
public class DepositWithdrawController extends BaseController {

    /**
     * Index of the card last chosen on the withdraw screen.
     */
    public static int lastCheckIndex;

    public DepositWithdrawController(JSONObject data, ControllerCallback callback) {
        super(data, callback);
    }

    @Override
    public void start(Context context) {
        super.start(context);
        exit(new BaseEvent("FC0008", "操作失败，暂不支持：dw"));
    }

    @Override
    public void deal(BaseEvent event) {
        super.deal(event);
        if (event != null) {
            LogicUtil.finishActivity(event.activity);
        }
        exit(event);
    }

    /**
     * The stand-in carries no cbg balance.
     */
    public Object getCbgBalanceInfo() {
        return null;
    }
}
