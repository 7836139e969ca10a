package com.netease.epay.sdk.controller;

import android.content.Context;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.util.LogicUtil;

import org.json.JSONObject;

/**
 * The stand-ins' part of the pay SDK's cashier controllers (a billing service that is not rebuilt here): a
 * started business ends at once as failed (FC0008, as the router answers a key it can't serve), and an
 * outcome handed in by a screen closes that screen and goes on to the caller unchanged.
 */
public abstract class CashierStandInController extends BaseController {

    private final String key;

    protected CashierStandInController(JSONObject data, ControllerCallback callback, String key) {
        super(data, callback);
        this.key = key;
    }

    @Override
    public void start(Context context) {
        super.start(context);
        exit(new BaseEvent("FC0008", "操作失败，暂不支持：" + key));
    }

    @Override
    public void deal(BaseEvent event) {
        super.deal(event);
        if (event != null) {
            LogicUtil.finishActivity(event.activity);
        }
        exit(event);
    }
}
