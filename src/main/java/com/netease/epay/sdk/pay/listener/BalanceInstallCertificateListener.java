/*
 * Handles the tap on the hint shown when the balance needs a certificate installed before it can
 * pay. It opens a two-button dialog with the balance message, and the left button returns to the
 * payment chooser. When BaseData.certificateProvider is set, the right button routes to the "rsa"
 * controller. Otherwise it opens the order in the app with package com.netease.epay if that app is
 * installed, or the configured download page if not. The chooser is shown again on every path
 * except a successful rsa route, which starts PayingActivity instead. Each step records a tracking
 * event carrying the balance message.
 */
package com.netease.epay.sdk.pay.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.DATrackUtil;
import com.netease.epay.sdk.pay.R;
import com.netease.epay.sdk.pay.ui.PayChooserFragment;
import com.netease.epay.sdk.pay.ui.PayingActivity;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

public class BalanceInstallCertificateListener implements View.OnClickListener {

    private BalanceInfo balanceInfo;

    BalanceInstallCertificateListener(BalanceInfo balance) {
        this.balanceInfo = balance;
    }

    /**
     * Looks up an existing PayChooserFragment by its simple class name as tag and gives its
     * arguments to a fresh instance, so the new chooser starts with the same arguments; with none
     * found the new fragment gets null arguments.
     */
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
        Activity activity = LogicUtil.getActivityFromView(v);
        // When no activity is found for the view, no dialog is shown and no event is recorded. The
        // dialog call below casts the activity to FragmentActivity, so the activity must be one.
        if (activity != null) {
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
                    // Outside a FragmentActivity the chooser is not restored, but the cancelGo
                    // event is still recorded.
                    if (activity instanceof FragmentActivity) {
                        showPayFragment((FragmentActivity) activity);
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("resultdesc", balanceInfo != null ? balanceInfo.msg : "");
                    DATrackUtil.trackEvent("cancelGo", "pay", "payMethod", params);
                }

                @Override
                public void rightClick() {
                    // A configured certificate provider takes priority over the external app. The
                    // rsa controller is routed with null params, and its result decides the next
                    // screen.
                    if (!TextUtils.isEmpty(BaseData.certificateProvider)) {
                        ControllerRouter.route("rsa", activity, null, new ControllerCallback() {
                            @Override
                            public void dealResult(ControllerResult result) {
                                if (result != null && result.isSuccess) {
                                    PayingActivity.startActivity(activity);
                                } else {
                                    // A null or failed result falls back to leftClick, so the
                                    // chooser returns and a cancelGo event is recorded in addition
                                    // to the confirmGo event below.
                                    leftClick();
                                }
                            }
                        });
                    } else {
                        if (AppUtils.isPackageInstalled("com.netease.epay", activity)) {
                            // The order id is read from the business object registered under the
                            // pay controller key, so a pay flow must already be registered when
                            // this branch runs.
                            String epayUrl = "epay163://epay.163.com/commonOrderDetail?orderId=" + ControllerRouter.getBusByCtrlKey("pay").orderId;
                            AppUtils.openOuterApp(activity, epayUrl, false);
                            if (activity instanceof FragmentActivity) {
                                showPayFragment((FragmentActivity) activity);
                            }
                        } else {
                            // Without the app installed, the download page opens only when a URL
                            // is configured and some activity can handle it; otherwise nothing
                            // external opens and only the chooser is shown.
                            if (!TextUtils.isEmpty(BaseData.epayAppDownloadURL)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(BaseData.epayAppDownloadURL));
                                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                    activity.startActivity(intent);
                                }
                            }
                            if (activity instanceof FragmentActivity) {
                                showPayFragment((FragmentActivity) activity);
                            }
                        }
                    }

                    // confirmGo is recorded on every right-button tap, whichever branch ran above.
                    Map<String, String> params = new HashMap<>();
                    params.put("resultdesc", balanceInfo != null ? balanceInfo.msg : "");
                    DATrackUtil.trackEvent("confirmGo", "pay", "payMethod", params);
                }
            }), (FragmentActivity) activity);

            // balanceResolveClick is recorded as soon as the dialog is requested, before the user
            // picks a button.
            Map<String, String> params = new HashMap<>();
            params.put("resultdesc", balanceInfo != null ? balanceInfo.msg : "");
            DATrackUtil.trackEvent("balanceResolveClick", "pay", "payMethod", params);

        }
    }
}
