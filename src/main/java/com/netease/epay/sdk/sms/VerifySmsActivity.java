/*
 * Hosts the SMS verification step, either as a full-screen fragment or as a LogicUtil-shown page,
 * chosen by the isFullPage extra. On first creation it reads its inputs from the intent. With a
 * quickPayId it shows VerifySmsFragment at once; otherwise it first requests get_account_info.htm
 * for the preferred mobile. If no mobile comes back outside wallet-balance pay, it either hands
 * off to NoSmsCbgActivity or reports a no-safe-phone failure. Results and aborts go to the
 * "verifySms" controller from ControllerRouter, with SDK exit helpers used when that controller is
 * missing.
 */
package com.netease.epay.sdk.sms;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.SdkExitKeeper;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.AccountInfoDto;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.psw.R;

public class VerifySmsActivity extends SdkActivity {

    private boolean isFullPage = false;//是否为全屏页面（全屏页面、底部弹出）

    /**
     * Starts as true, but on first creation with an intent it is overwritten by the extra, which
     * defaults to false. It is read only in the account-info success callback.
     */
    private boolean isCbgCombinePay = true;
    private static final int FRAGMENT_LAYOUT_ID = android.R.id.content;

    public final static String TITLE = "title";
    public final static String TIPS = "tips";


    /**
     * The isDestroyed guard matters because this method is also called from the asynchronous
     * account-info callback, which may arrive after the activity is gone. In full-page mode the
     * fragment is added over android.R.id.content with commitAllowingStateLoss, so a commit made
     * after state saving does not throw.
     */
    private void showSmsPage(String mobile, String uuid, String title, String tips, boolean isVoice, String quickPayId, String businessType) {
        if (isDestroyed()) {
            return;
        }
        if (isFullPage) {
            getSupportFragmentManager().beginTransaction().add(FRAGMENT_LAYOUT_ID,
                    VerifySmsFragment.newInstance(isFullPage, mobile, uuid, title, tips, isVoice, quickPayId, businessType)).commitAllowingStateLoss();
        } else {
            LogicUtil.showFragmentInActivity(
                    VerifySmsFragment.newInstance(isFullPage, mobile, uuid, title, tips, isVoice, quickPayId, businessType), this);
        }

    }

    @Override
    protected boolean isTransparentStatusBar() {
        //if full page, the background is not transpart
        return !isFullPage;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFullPage) {
            // In full-page mode the fragment sits in android.R.id.content, so back is routed to
            // its close handler. If some other fragment is there, the abort is reported directly.
            // In non-full-page mode nothing runs beyond the base handling.
            Fragment verifySms = getSupportFragmentManager().findFragmentById(FRAGMENT_LAYOUT_ID);
            if (verifySms instanceof VerifySmsFragment) {
                ((VerifySmsFragment) verifySms).closeClick.onClick(null);
            } else {
                VerifySmsController baseController = (VerifySmsController) ControllerRouter.getController("verifySms");
                if (baseController != null) {
                    baseController.deal(new BaseEvent(ErrorConstant.CUSTOM_CODE.USER_ABORT, this));
                } else {
                    ExitUtil.failCallback("FC0000", "用户手动退出该业务");
                }
            }
        }
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Read before savedInstanceState is checked, so the flag is taken from the intent
            // again on recreation and the status bar and back handling stay consistent.
            isFullPage = intent.getBooleanExtra("isFullPage", false);
        }

        setContentView(R.layout.epaysdk_actv_transparent);
        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // that was already added, so neither the page nor the request is repeated.
        if (savedInstanceState == null) {
            String uuid = null;
            String title = null;
            String tips = null;
            boolean isVoice = false;
            String mobile = null;
            String quickPayId = null;
            String businessType = null;
            if (intent != null) {
                uuid = intent.getStringExtra("uuid");
                title = intent.getStringExtra(TITLE);
                tips = intent.getStringExtra(TIPS);
                isVoice = intent.getBooleanExtra("isVoice", false);
                mobile = intent.getStringExtra("mobile");
                quickPayId = intent.getStringExtra("quickPayId");
                businessType = intent.getStringExtra("businessType");
                isCbgCombinePay = intent.getBooleanExtra("isCbgCombinePay", false);
            }
            if (!TextUtils.isEmpty(quickPayId)) {
                showSmsPage(mobile, uuid, title, tips, isVoice, quickPayId, businessType);
            } else {//请求接口拿首选手机号
                final String finalUuid = uuid;
                final String finalTitle = title;
                final String finalTips = tips;
                final boolean finalIsVoice = isVoice;
                final String finalBusinessType = businessType;
                HttpClient.startRequest("get_account_info.htm", new JsonBuilder().build(), false, this, new NetCallback<AccountInfoDto>() {
                    @Override
                    public boolean parseFailureBySelf(NewBaseResponse response) {
                        VerifySmsController baseController = (VerifySmsController) ControllerRouter.getController("verifySms");
                        if (baseController != null) {
                            baseController.deal(new BaseEvent(response.retcode, response.retdesc, VerifySmsActivity.this));
                        }
                        // Returns true after forwarding the server's retcode and retdesc to the
                        // controller. With no controller registered, nothing further happens here.
                        return true;
                    }

                    @Override
                    public void success(FragmentActivity activity, AccountInfoDto resp) {
                        String mobileDto = null;
                        if (resp != null) {
                            mobileDto = resp.getMobile();
                        }
                        //首选手机号不存在且不是余额支付时【余额支付不校验手机号】
                        VerifySmsController baseController = (VerifySmsController) ControllerRouter.getController("verifySms");
                        // Example: an empty mobile with a null controller makes this true, so the
                        // no-phone path runs. An empty mobile with isCbgWalletBalancePay true
                        // skips that path and opens the page with an empty mobile. When a mobile
                        // is present, the page opens with quickPayId null.
                        if (TextUtils.isEmpty(mobileDto) && (baseController == null || !baseController.isCbgWalletBalancePay)) {
                            if (isCbgCombinePay) { // 首选手机不存在，跳转到详情页--->添加
                                // The uuid is forwarded so the add-card flow started from
                                // NoSmsCbgActivity can use it. This activity then finishes,
                                // because its own page is never shown.
                                NoSmsCbgActivity.start(VerifySmsActivity.this, finalUuid);
                                VerifySmsActivity.this.finish();
                            } else {
                                VerifySmsController controller = (VerifySmsController) ControllerRouter.getController("verifySms");
                                if (controller != null) {
                                    controller.deal(new BaseEvent("FC1203", getString(R.string.epaysdk_failed_no_safe_phone)));
                                } else {
                                    // Uses FC1204 here, unlike the FC1203 given to the controller,
                                    // since no controller is registered to receive the
                                    // no-safe-phone result.
                                    SdkExitKeeper.callExitFailed("FC1204", "SDK内部出现错误退出");
                                }
                            }
                        } else {// 正常逻辑，验证短信验证码
                            showSmsPage(mobileDto, finalUuid, finalTitle, finalTips, finalIsVoice, null, finalBusinessType);
                        }

                    }
                });
            }

        }
    }

}
