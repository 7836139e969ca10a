/*
 * Hosts the password-free quota upgrade guide. The activity starts transparent and queries
 * get_passwd_free_pay.htm. Only when the response says the quota can be increased does it dim the
 * background and show either the H5 page through the h5c route or
 * PasswdFreePayUpgradeGuideFragment. Network failure, no upgrade allowed, the H5 result and back
 * are each handed to the passwdFreePayUpgrade controller through deal. A missing controller ends
 * the SDK with FC2201. The fetched UpgradeBaseInfo is kept for the fragment to read.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.AbsNetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.FragmentDialogActivity;
import com.netease.epay.sdk.base.ui.IPageWithoutUI;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.H5cRouteUtil;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.passwdfreepay.PasswdFreePayUpgradeController;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.UpgradeBaseInfo;

import org.json.JSONObject;

public class PasswdFreePayUpgradeGuideActivity extends FragmentDialogActivity implements IPageWithoutUI {

    /**
     * Null until the request succeeds with canIncreasePasswdFreeQuota true.
     */
    private UpgradeBaseInfo upgradeBaseInfo;
    private View rootView;

    /**
     * A null context falls back to the activity currently tracked by FrameworkActivityManager.
     */
    public static void startActivity(Context context) {
        if (context == null) {
            context = FrameworkActivityManager.getInstance().currentActivity();
        }
        Intent intent = new Intent(context, PasswdFreePayUpgradeGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean shouldLockScreenOrientation() {
        return true;
    }

    @Override
    protected boolean shouldUnlockScreenOrientation() {
        return true;
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        super.onCreateSdkActivity(savedInstanceState);
        // The content stays transparent while the request runs; the mask colour is set only once
        // there is something to show.
        rootView = findViewById(R.id.fragment_content);
        if (rootView != null) {
            rootView.setBackgroundResource(android.R.color.transparent);
        }
        preFetchData();
    }

    public UpgradeBaseInfo getUpgradeBaseInfo() {
        return upgradeBaseInfo;
    }

    private void preFetchData() {
        PasswdFreePayUpgradeController upgradeController = (PasswdFreePayUpgradeController) ControllerRouter.getController("passwdFreePayUpgrade");
        if (upgradeController == null) {
            ExceptionUtil.uploadSentry("EP2118", "免密支付controller为空PasswdFreePayUpgradeGuideActivity");
            ExitUtil.failCallback("FC2201", "SDK内部出现错误退出");
            return;
        }

        // quotaType is "pay" when the upgrade follows a payment and "passwdFreePay" otherwise. The
        // same params object is later reused as callingParam for the H5 route.
        final JSONObject params = new JsonBuilder().build();
        if (upgradeController.isUpgradeAfterPay) {
            LogicUtil.jsonPut(params, "quotaType", "pay");
        } else {
            LogicUtil.jsonPut(params, "quotaType", "passwdFreePay");
        }

        HttpClient.startRequest("get_passwd_free_pay.htm", params, false, this,
                new AbsNetCallback<UpgradeBaseInfo>() {
                    @Override
                    public void onUnhandledFail(FragmentActivity activity, NewBaseResponse netRelatedErrorResp) {
                        // Network and server failures are passed on with the server's own code and
                        // message.
                        upgradeController.deal(new BaseEvent(netRelatedErrorResp.retcode, netRelatedErrorResp.retdesc,
                                PasswdFreePayUpgradeGuideActivity.this));
                    }

                    @Override
                    public void success(FragmentActivity activity, UpgradeBaseInfo upgradeBaseInfo) {
                        if (upgradeBaseInfo != null && upgradeBaseInfo.canIncreasePasswdFreeQuota) {
                            PasswdFreePayUpgradeGuideActivity.this.upgradeBaseInfo = upgradeBaseInfo;
                            if (rootView != null) {
                                rootView.setBackgroundResource(R.color.epaysdk_v2_alert_mask_bg);
                            }
                            if (upgradeController.passwordFreePayH5cScene) {
                                goH5c(upgradeController, params);
                            } else {
                                LogicUtil.showFragmentInActivity(PasswdFreePayUpgradeGuideFragment.getInstance(), PasswdFreePayUpgradeGuideActivity.this);
                            }
                        } else {
                            // A null response or one that does not allow a quota increase ends the
                            // flow with FC2207.
                            upgradeController.deal(new BaseEvent("FC2207", "不满足提额条件", PasswdFreePayUpgradeGuideActivity.this));
                        }
                    }
                });
    }

    /**
     * Builds the h5c page URL with the current orderId appended, and sends the scene both at top
     * level and inside callingParam. The H5 result's otherParams object is used when present,
     * tagged with the scene and callbackFromH5c, and forwarded with the result code and message to
     * the upgrade controller.
     */
    private void goH5c(PasswdFreePayUpgradeController upgradeController, JSONObject params) {
        // 获取Url
        String h5cUrl = LogicUtil.addUrlParam(H5cRouteUtil.getH5cUrl(this, "internal.passwdFree.upgrade"),
                "orderId", BaseData.getBus().orderId);
        JSONObject jsonObject = new JSONObject();
        LogicUtil.jsonPut(jsonObject, "h5cUrl", h5cUrl);

        if (params == null) {
            params = new JSONObject();
        }
        LogicUtil.jsonPut(params, "h5cScene", "internal.passwdFree.upgrade");
        LogicUtil.jsonPut(jsonObject, "h5cScene", "internal.passwdFree.upgrade");
        LogicUtil.jsonPut(jsonObject, "callingParam", params);

        ControllerRouter.route("h5c", this, jsonObject, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult controllerResult) {
                JSONObject jsonObject = new JSONObject();
                if (controllerResult.otherParams != null) {
                    jsonObject = controllerResult.otherParams;
                }
                LogicUtil.jsonPut(jsonObject, "h5cScene", "internal.passwdFree.upgrade");
                LogicUtil.jsonPut(jsonObject, "callbackFromH5c", Boolean.TRUE);
                BaseEvent baseEvent = new BaseEvent(controllerResult.code, controllerResult.msg, PasswdFreePayUpgradeGuideActivity.this);
                baseEvent.obj = jsonObject;
                upgradeController.deal(baseEvent);
            }
        });
    }

    @Override
    public String getControllerAction() {
        return "passwdFreePayUpgrade";
    }

    @Override
    public void back(View view) {
        // The activity is finished before the controller is told, with FC0000 for a manual exit.
        // Without a controller, the SDK is failed with FC2201.
        finish();
        PasswdFreePayUpgradeController upgradeController = (PasswdFreePayUpgradeController) ControllerRouter.getController("passwdFreePayUpgrade");
        if (upgradeController != null) {
            upgradeController.deal(new BaseEvent("FC0000", "用户手动退出该业务"));
        } else {
            ExceptionUtil.uploadSentry("EP2116", "免密支付controller为空back#PasswdFreePayUpgradeGuideActivity");
            ExitUtil.failCallback("FC2201", "SDK内部出现错误退出");
        }
    }

}
