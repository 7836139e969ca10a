package com.netease.epay.sdk.wallet;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.model.BizType;
import com.netease.epay.sdk.wallet.ui.WalletPayManagerActivity;

import org.json.JSONObject;

/**
 * The wallet business: the pay-management screen of the account on the given channel (0 the pay
 * account, 1 the game-trading balance); its outcome ends the business.
 */
public class WalletController extends BaseController {
    public int channel;

    @Keep
    public WalletController(JSONObject jsonObject, ControllerCallback callback) {
        super(jsonObject, callback);
        if (jsonObject != null) {
            channel = jsonObject.optInt("channel", 0);
        }
    }

    @Override
    @Keep
    public void start(Context context) {
        super.start(context);
        CoreData.biz = BizType.BIZ_WALLET;
        Intent intent = new Intent(context, WalletPayManagerActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void deal(BaseEvent event) {
        super.deal(event);
        if (callback == null) {
            exitSDK(event);
        } else {
            exitByCallBack(new ControllerResult(event.code, event.msg, null, event.activity));
        }
    }
}
