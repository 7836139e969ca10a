/*
 * Handles the tap on the hint shown when the balance needs an upgrade. Like the certificate
 * listener, it opens a two-button dialog with the balance message, and the left button returns to
 * the payment chooser. It records balanceResolveClick, cancelGo and confirmGo events. The right
 * button opens either the upgrade deep link or the download URL. Inside the app it then calls
 * ExitUtil.failCallback with code FC0000 rather than reshowing the chooser.
 */
package com.netease.epay.sdk.pay.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.datac.DATrackUtil;
import com.netease.epay.sdk.pay.R;
import com.netease.epay.sdk.pay.ui.PayChooserFragment;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

public class BalanceUpgradeListener implements View.OnClickListener {

    /**
     * Action used in place of ACTION_VIEW when AppUtils.isEpayApp reports true for the activity.
     */
    private static final String ACTION_EPAY_APP_ACTION = "android.intent.action.epay163";
    private BalanceInfo balanceInfo;

    BalanceUpgradeListener(BalanceInfo balance) {
        this.balanceInfo = balance;
    }

    private void showPayFragment(FragmentActivity payActivity) {
        Bundle args = null;
        String payChooserTag = PayChooserFragment.class.getSimpleName();
        Fragment tempFrag = payActivity.getSupportFragmentManager().findFragmentByTag(payChooserTag);
        if (tempFrag != null) {
            args = tempFrag.getArguments();
        }
        PayChooserFragment payChooserFrag = new PayChooserFragment();
        payChooserFrag.setArguments(args);
        LogicUtil.showFragmentInActivity(payChooserFrag, payActivity);
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        // Unlike the certificate listener, the activity is not null-checked before use, and the
        // dialog call casts it to FragmentActivity.
        Activity activity = LogicUtil.getActivityFromView(v);
        LogicUtil.showFragmentInActivity(TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
            @Override
            public String getMsg() {
                return balanceInfo.msg;
            }

            @Override
            public String getRight() {
                return activity.getString(R.string.epaysdk_forward_resolve);
            }

            @Override
            public void leftClick() {
                if (activity instanceof FragmentActivity) {
                    showPayFragment((FragmentActivity) activity);
                }
                Map<String, String> params = new HashMap<>();
                params.put("resultdesc", balanceInfo != null ? balanceInfo.msg : "");
                DATrackUtil.trackEvent("cancelGo", "pay", "payMethod", params);
            }

            @Override
            public void rightClick() {
                // Example: with isEpayApp true, the deep link is sent with the custom action. With
                // isEpayApp false and the package installed, the deep link is sent with
                // ACTION_VIEW. With neither, BaseData.epayAppDownloadURL is opened with
                // ACTION_VIEW.
                Uri uri = (AppUtils.isEpayApp(activity) || AppUtils.isPackageInstalled("com.netease.epay", activity)) ? Uri.parse("epay163://epay.163.com/improveBalance") : Uri.parse(BaseData.epayAppDownloadURL);
                boolean epayApp = AppUtils.isEpayApp(activity);
                Intent intent = epayApp ? new Intent(ACTION_EPAY_APP_ACTION) : new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                AppUtils.startUnSafeIntentActivity(activity, intent);
                // Inside the app the chooser is not reshown, because failCallback is called
                // instead; elsewhere the user comes back to the chooser after the external launch.
                if (epayApp) {
                    ExitUtil.failCallback("FC0000", "用户手动退出该业务");
                } else {
                    if (activity instanceof FragmentActivity) {
                        showPayFragment((FragmentActivity) activity);
                    }
                }
                Map<String, String> params = new HashMap<>();
                params.put("resultdesc", balanceInfo != null ? balanceInfo.msg : "");
                DATrackUtil.trackEvent("confirmGo", "pay", "payMethod", params);
            }

        }), (FragmentActivity) activity);

        Map<String, String> params = new HashMap<>();
        params.put("resultdesc", balanceInfo != null ? balanceInfo.msg : "");
        DATrackUtil.trackEvent("balanceResolveClick", "pay", "payMethod", params);
    }
}
