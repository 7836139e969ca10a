/*
 * Handles a request from a web page to pay through a bank's own app. The request JSON becomes a
 * PayByBankAppMsg. If the message names a bank id and BankAppLauncher reports the app available,
 * BankAppTokenQuery fetches an event token and the bank app is launched with it. Each branch
 * answers the page through jsCallback with one confirm call carrying code 0, 3 or 7 and the
 * request's command.
 */
package com.netease.epay.sdk.pay.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.pay.biz.BankAppTokenQuery;
import com.netease.epay.sdk.pay.train.BankAppReceiver;
import com.netease.epay.sdk.train.IReceiver;

import bankapp.BankAppLauncher;

import org.json.JSONObject;

public class PayByBankAppHandler extends FinanceHandler<PayByBankAppMsg> {

    @Override
    protected PayByBankAppMsg buildMsgFromJson(JSONObject json) {
        return new PayByBankAppMsg(json);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, PayByBankAppMsg msg, JsCallback jsCallback) {
        // The context is cast without a check, so this handler expects to run in a
        // FragmentActivity; any other Context type throws ClassCastException here.
        FragmentActivity activity = (FragmentActivity) context;
        // A null message or an empty bank id answers code 3 at once, without checking the bank app
        // or querying a token.
        if (msg != null && !TextUtils.isEmpty(msg.availableAppBankId)) {
            // When BankAppLauncher reports the app unavailable, code 7 is sent and no token is
            // requested.
            if (BankAppLauncher.isAvailable(activity)) {
                new BankAppTokenQuery().query(activity, msg.availableAppBankId, new BankAppReceiver() {
                    @Override
                    public void success(String eventToken) {
                        // 唤起银行App支付
                        BankAppLauncher.launch(activity, context.getPackageName(), "com.netease.epay.sdk.pay.ui.CCBPayResultActivity", "pay", eventToken);
                        // Code 0 is sent right after the launch call returns, so it reports that
                        // the bank app was started, not that the payment finished.
                        jsCallback.confirm(FinanceRep.createRep(0, command));
                    }

                    @Override
                    public boolean fall(NewBaseResponse response, IReceiver.OtherCase otherCase) {
                        // A failed token query is reported to Sentry and answered with code 7, the
                        // same code the page gets when the app is unavailable.
                        ExceptionUtil.uploadSentry("EP1912_P", "农行支付未成功");
                        jsCallback.confirm(FinanceRep.createRep(7, command));
                        return true;
                    }
                });
            } else {
                jsCallback.confirm(FinanceRep.createRep(7, command));
            }


        } else {
            jsCallback.confirm(FinanceRep.createRep(3, command));

        }
    }

}
