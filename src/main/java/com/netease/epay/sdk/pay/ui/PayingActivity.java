/*
 * Hosts the payment flow and sends fragment requests to an IPayingPresenter. On creation and on
 * each new intent, init runs and may first query a combined wallet order. It then shows the
 * balance-combined page, starts mobile/account binding, tries an automatic account switch, or
 * loads the home page. Shared state lives in static PayData and BaseData fields and in the
 * PayController found through ControllerRouter. Its flags (isMerChantEwalletObj, isSecondPayGuide,
 * hasSwitchAccount, isValidateFreePay) are cleared as each step uses them, so those steps run
 * once. Back presses go to fragments implementing BackPressedListener first.
 */
package com.netease.epay.sdk.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.SdkExitKeeper;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.qconfig.DependencyGovernConfig;
import com.netease.epay.sdk.base.qconfig.SwitchAccountConfig;
import com.netease.epay.sdk.base.ui.FragmentDialogActivity;
import com.netease.epay.sdk.base.ui.IPayPage;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.biz.QueryCombinationEpayOrder;
import com.netease.epay.sdk.base_pay.model.CheckBindMobileInfo;
import com.netease.epay.sdk.base_pay.model.SwitchAccountPermit;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.pay.HomePageRequest;
import com.netease.epay.sdk.pay.PayCombineHelper;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.biz.QuerySwitchAccountPermit;
import com.netease.epay.sdk.pay.listener.BackPressedListener;
import com.netease.epay.sdk.pay.presenter.EpayPayActvPresenter;
import com.netease.epay.sdk.register.RegisterActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayingActivity extends FragmentDialogActivity implements IPayPage {
    private IPayingPresenter presenter;
    /**
     * Set by setPayingCardFromChosen and never reset in this class.
     */
    private boolean isPayingCardFromChosen = false;

    /**
     * A null context falls back to the current activity. FLAG_ACTIVITY_CLEAR_TOP removes
     * activities above an existing instance of this activity in the task.
     */
    public static void startActivity(Context context) {
        if (context == null) {
            context = FrameworkActivityManager.getInstance().currentActivity();
        }
        Intent i = new Intent(context, PayingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * Fragments are asked in list order, and the first one that returns true consumes the press. A
     * null or empty list lets the activity handle it.
     */
    private boolean interceptBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // 遍历上级fragment的所有栈，优先处理
        for (int i = 0; fragments != null && fragments.size() > i; i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BackPressedListener && ((BackPressedListener) fragment).handleBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!interceptBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean shouldLockScreenOrientation() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 relaunches this activity whatever the result code.
        if (requestCode == 1001) {
            PayingActivity.startActivity(this);
        }
    }


    /**
     * The dialog background is applied when the registration screen is the current activity. The
     * presenter is created before init, and init(true) marks the first creation, the only case
     * where an automatic account switch may run.
     */
    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        super.onCreateSdkActivity(savedInstanceState);
        if (FrameworkActivityManager.getInstance().currentActivity() instanceof RegisterActivity) {
            setPayDialogBg();
        }
        presenter = new EpayPayActvPresenter(this);
        init(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // false here keeps the automatic account switch from running again on a relaunch.
        init(false);
    }

    /**
     * With no pay controller the SDK exits with a failure. The switch config is read once, before
     * any async query, and is passed to the later step.
     */
    private void init(boolean isFirstCreated) {
        final PayController actualController = (PayController) ControllerRouter.getController("pay");
        if (actualController == null) {
            SdkExitKeeper.callExitFailed("FC1002", "SDK内部出现错误退出");
            return;
        }

        final SwitchAccountConfig switchAccountConfig = SwitchAccountConfig.query();

        // A combined wallet order is queried first. On success the flag is cleared, so a later
        // init skips the query. A failure is handed to the controller as an event and the flow
        // stops here.
        if (actualController.isMerChantEwalletObj) {
            new QueryCombinationEpayOrder() {
                @Override
                protected void queryFailed(NewBaseResponse response) {
                    BaseEvent event = new BaseEvent(response, PayingActivity.this);
                    actualController.deal(event);
                }

                @Override
                protected void querySuccess() {
                    actualController.isMerChantEwalletObj = false;
                    dealNeedAutoSwitchAccount(isFirstCreated, switchAccountConfig);
                }
            }.query(this, actualController);
        } else {
            dealNeedAutoSwitchAccount(isFirstCreated, switchAccountConfig);
        }
    }

    /**
     * With no balance-combined pay selected, the normal path runs. With one selected, the normal
     * path still runs if isSecondPayGuide or foceToPayChooser is set; otherwise only the
     * balance-combined fragment is updated. isSecondPayGuide is cleared so it applies once.
     */
    private void dealNeedAutoSwitchAccount(boolean isFirstCreated, SwitchAccountConfig switchAccountConfig) {
        PayController actualController = (PayController) ControllerRouter.getController("pay");
        if (!(PayData.selectBalanceCombinePay() || PayData.selectWalletBalanceCombinePay()) || (actualController.isSecondPayGuide || actualController.foceToPayChooser)) {
            actualController.isSecondPayGuide = false;
            if (checkIfBindAccount(actualController.bindAccount)) {
                return;
            }
            // All five conditions must hold. hasSwitchAccount is set first, so the auto switch is
            // tried at most once per controller.
            if (!actualController.hasSwitchAccount && actualController.supportSwitchAccount && isFirstCreated && switchAccountConfig.isEnableQuickSwitch() && !DependencyGovernConfig.query().ursLoginProtectedOpen()) {
                actualController.hasSwitchAccount = true;
                queryLastSuccessAccount();
            } else {
                queryHomePage();
            }
        } else {
            PayCombineHelper.updatePayBalanceCombineFragment(this, null);
        }
    }

    /**
     * Starts the bind check only when binding is required, no payment method is chosen yet and no
     * bind info is stored. True tells the caller to stop, since the network result picks the next
     * page.
     */
    private boolean checkIfBindAccount(boolean needBindAccount){
        if (needBindAccount && PayData.nowPayChooser == null && PayData.checkBindMobileInfo == null) {
            checkBindMobileInfo();
            return true;
        }
        return false;
    }

    private void queryHomePage() {
        new HomePageRequest(this).execute();
    }

    /**
     * businessType 0 asks the switchAccount controller for account history. A non-array result
     * becomes null and leads to the home page.
     */
    private void queryLastSuccessAccount() {
        JSONObject param = new JSONObject();
        LogicUtil.jsonPut(param, "mainAccountId", PayData.mainAccountId);
        LogicUtil.jsonPut(param, "businessType", 0);
        ControllerRouter.route("switchAccount", this, param, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult controllerResult) {
                JSONArray historyAccount = null;
                Object obj = controllerResult.obj;
                if (obj instanceof JSONArray) {
                    historyAccount = (JSONArray) obj;
                }
                tryAutoSwitch(historyAccount);
            }
        });
    }

    /**
     * Empty or missing history goes straight to the home page. Otherwise a permit is queried, and
     * only a switchable permit whose merge yields a target account triggers the switch, with
     * businessType 4. After the switch, success clears quickPayId, and the home page is loaded
     * either way.
     */
    private void tryAutoSwitch(final JSONArray historyAccount) {
        if (historyAccount == null || historyAccount.length() <= 0) {
            queryHomePage();
        } else {
            new QuerySwitchAccountPermit() {
                @Override
                protected void result(SwitchAccountPermit response) {
                    JSONObject targetAccount = null;
                    if (response != null && response.switchable) {
                        targetAccount = merge(historyAccount, response);
                    }
                    if (targetAccount == null) {
                        queryHomePage();
                    } else {
                        JSONObject param = new JSONObject();
                        LogicUtil.jsonPut(param, "mainAccountId", PayData.mainAccountId);
                        LogicUtil.jsonPut(param, "businessType", 4);
                        LogicUtil.jsonPut(param, "targetAccount", targetAccount);
                        LogicUtil.jsonPut(param, "isSupportSmsLogin", response.smsUseable);
                        LogicUtil.jsonPut(param, "reRegisterSalt", response.nonce);
                        ControllerRouter.route("switchAccount", PayingActivity.this, param, new ControllerCallback() {
                            @Override
                            public void dealResult(ControllerResult result) {
                                if (result != null && result.isSuccess) {
                                    PayController payController = (PayController) ControllerRouter.getController("pay");
                                    if (payController != null) {
                                        payController.quickPayId = null;
                                    }
                                }
                                queryHomePage();
                            }
                        });
                    }
                }
            }.query(this);
        }
    }

    /**
     * This forwarder and most of those below skip the call when no presenter exists.
     * finishCurrentVerify, gotoCurrentPayByQueryVerifyItem, gotoCurrentPayFragment, gotoFacePay
     * and the else branch of showCurrentPayFragment call it directly.
     */
    public void baseVerifyResult(JSONObject result, String verifyItemName) {
        if (presenter != null) {
            presenter.baseVerifyResult(result, verifyItemName);
        }
    }

    public void finishCurrentVerify(String verifyItemName, JSONObject result) {
        presenter.finishCurrentVerify(verifyItemName, result);
    }

    public void gotoCurrentPayByQueryVerifyItem() {
        presenter.gotoCurrentPayByQueryVerifyItem();
    }

    public void gotoCurrentPayFragment() {
        presenter.gotoCurrentPayFragment();
    }

    public void gotoFacePay() {
        // Always opens face pay without the face entry.
        presenter.gotoFacePay(false);
    }

    public boolean isPayingCardFromChosen() {
        return isPayingCardFromChosen;
    }

    /**
     * payType is added only for "preAuth" payments. On failure, default handling runs only when
     * invoked from H5, then the controller gets the response as an event. On success the info is
     * stored in PayData, which keeps checkIfBindAccount from asking again. needAuth picks the bind
     * page with authentication. A null body does nothing.
     */
    private void checkBindMobileInfo() {
        final FragmentActivity activity = this;

        JSONObject param = new JsonBuilder().build();
        if ("preAuth".equals(BaseData.payType)) {
            LogicUtil.jsonPut(param, "payType", BaseData.payType);
        }
        HttpClient.startRequest("check_to_bind_mobile_info.htm", param, false, activity, new NetCallback<CheckBindMobileInfo>() {
            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
                if (BaseData.invokeByH5) {
                    super.onUnhandledFail(activity, response);
                }
                PayController payController = (PayController) ControllerRouter.getController("pay");
                if (payController != null) {
                    BaseEvent event = new BaseEvent(response, PayingActivity.this);
                    payController.deal(event);
                }

            }

            @Override
            public void success(FragmentActivity activity, CheckBindMobileInfo checkBindMobileInfo) {
                if (checkBindMobileInfo != null) {
                    PayData.checkBindMobileInfo = checkBindMobileInfo;
                    if (!checkBindMobileInfo.needAuth) {
                        PayBindAccountFragment.showPayBindAccountFragment(PayingActivity.this);
                    } else {
                        PayBindAccountAuthFragment.showPayBindAccountAuthFragment(PayingActivity.this);
                    }
                }
            }
        }, true);

    }

    public void setVerifyChangeVisible(FragmentTitleBar titleBar, EpayPayActvPresenter.VerifyChangeListener verifyChangeListener) {
        if (presenter != null) {
            presenter.setVerifyChangeVisible(titleBar, verifyChangeListener);
        }
    }

    public void sendPayRequest(JSONObject param) {
        if (presenter != null) {
            presenter.sendPayRequest(param);
        }
    }

    /**
     * The validate-free flag is used once: instead of showing a page, the pay request goes out
     * directly with the same parameters PayValidateFreeFragment sends.
     */
    public void showCurrentPayFragment() {
        PayController payController = (PayController) ControllerRouter.getController("pay");
        if (payController != null && payController.isValidateFreePay) {
            payController.isValidateFreePay = false;
            JSONObject param = new JSONObject();
            LogicUtil.jsonPut(param, "challengeType", "none");
            LogicUtil.jsonPut(param, "bizType", "order");
            sendPayRequest(param);
        } else {
            presenter.showCurrentPayFragment();
        }
    }

    public void showBalanceCombineVerifyFragment(){
        if (presenter != null) {
            presenter.showBalanceCombineVerifyFragment();
        }
    }

    public void setPayingCardFromChosen() {
        isPayingCardFromChosen = true;
    }

    public void switchVerifyItem(String verifyItemName, boolean baseOrRisk) {
        if (presenter != null) {
            presenter.switchVerifyItem(verifyItemName, baseOrRisk);
        }
    }

    /**
     * Shows the short-password page in this activity without going through the presenter.
     */
    public void showShortPwdFragment() {
        PayShortyFragment payShortyFragment = PayShortyFragment.getInstance();
        LogicUtil.showFragmentInActivity(payShortyFragment, this);
    }

    /**
     * Implemented by EpayPayActvPresenter, which this activity creates in onCreateSdkActivity.
     * baseOrRisk in switchVerifyItem is passed through unchanged.
     */
    public interface IPayingPresenter {
        void baseVerifyResult(JSONObject result, String verifyItemName);

        void finishCurrentVerify(String verifyItemName, JSONObject result);

        void gotoCurrentPayByQueryVerifyItem();

        void gotoCurrentPayFragment();

        void gotoFacePay(boolean showFaceEntry);

        void sendPayRequest(JSONObject param);

        void setVerifyChangeVisible(FragmentTitleBar titleBar, EpayPayActvPresenter.VerifyChangeListener verifyChangeListener);

        void showCurrentPayFragment();

        void showBalanceCombineVerifyFragment();

        void switchVerifyItem(String verifyItemName, boolean baseOrRisk);
    }


}
