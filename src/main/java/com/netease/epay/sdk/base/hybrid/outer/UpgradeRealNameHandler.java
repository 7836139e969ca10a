package com.netease.epay.sdk.base.hybrid.outer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.AppUtils;

import org.json.JSONObject;

/**
 * "upgrade": the account's real-name level is raised in the epay app, as for a balance that needs an
 * upgrade (BalanceUpgradeListener): its improve-balance page when the app is there (or this is it), else the
 * app's download page. The command is answered as done once the page is opened.
 */
public class UpgradeRealNameHandler extends OuterHybridHandler {
    private static final String ACTION_EPAY_APP_ACTION = "android.intent.action.epay163";

    @Override
    public void handle(Context context, String command, JSONObject data, JsCallback callback) {
        boolean epayApp = AppUtils.isEpayApp(context);
        Uri uri = (epayApp || AppUtils.isPackageInstalled("com.netease.epay", context))
                ? Uri.parse("epay163://epay.163.com/improveBalance") : Uri.parse(BaseData.epayAppDownloadURL);
        Intent intent = epayApp ? new Intent(ACTION_EPAY_APP_ACTION) : new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        if (context instanceof Activity) {
            AppUtils.startUnSafeIntentActivity((Activity) context, intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception ignored) {
                // no app takes the link: nothing opens
            }
        }
        callback.confirm(FinanceRep.createRep(0, command));
    }
}
