/*
 * Hosts the universal pay flow and reports every way out through
 * UniversalPayController.dealResult. On creation, if the universalPay controller's appParam
 * carries a merchantWalletPayStrategy object, it first queries the combination order and clears
 * that strategy from both buses; it then loads pay methods. Each load ends in one of three
 * outcomes: a blocking message for an abnormal account state, a hand-off to the "pay" module when
 * an H5 direct URL is present, or a UniversalPayFragment that is created once and updated on later
 * loads. Returning to the page reloads pay methods after a password-free setting or a card
 * binding, unless isInPayProcess is set. The fragment reference is null before the first load and
 * after destruction, so every method that delegates to it checks for null first.
 */
package com.netease.epay.sdk.universalpay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.epay.sdk.Constants;
import com.netease.epay.sdk.base.api.ApiProxyManager;
import com.netease.epay.sdk.base.api.IOuterDaService;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.UserCredentialsInternal;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.FragmentLayoutActivity;
import com.netease.epay.sdk.base.ui.IUniversalPayPage;
import com.netease.epay.sdk.base.ui.OnlyMessageFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.PayCrossModuleData;
import com.netease.epay.sdk.base_pay.biz.QueryCombinationEpayOrder;
import com.netease.epay.sdk.base_pay.model.Deduction;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.OutCbgPromotionInfo;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.universalpay.R;
import com.netease.epay.sdk.universalpay.UniversalPayController;
import com.netease.epay.sdk.universalpay.biz.EpayMethodBiz;
import com.netease.epay.sdk.universalpay.pay.IPay;

import org.json.JSONObject;

public class UniversalPayActivity extends FragmentLayoutActivity implements IUniversalPayPage {

    /**
     * Read in onResume; while true, returning to this page never triggers a pay-method reload.
     */
    public boolean isInPayProcess = false;

    /**
     * Created on the first successful load and reused by later loads through updateFragment; it is
     * nulled in onDestroy.
     */
    private UniversalPayFragment universalPayFragment;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UniversalPayActivity.class));
    }

    @Override
    public void back(View v) {
        // Only in plugin mode is a back-press event tracked with the current order id, and this
        // happens before the default back handling runs.
        if (ControllerRouter.supportPluginMode()) {
            ApiProxyManager.get().visit(IOuterDaService.class).trackEvent("1060300206", BaseData.getBus().orderId, null);
        }

        super.back(v);
    }

    @Override
    protected void exitDialogLeftClick() {
        // Ends the business with code FC0000 and passes this activity along with the result.
        UniversalPayController.dealResult(new ControllerResult("FC0000", "\u7528\u6237\u624b\u52a8\u9000\u51fa\u8be5\u4e1a\u52a1", null, this));
    }

    /**
     * Empty, so choosing the right button reports no result.
     */
    @Override
    protected void exitDialogRightClick() {

    }

    @Override
    protected String getExitDialogMsg() {
        // Picks the first available text in this order: the promotion retention text (only when it
        // is non-empty and the fragment allows the order discount), then popUpRetentionMsg, then
        // the base default.
        if (universalPayFragment != null && universalPayFragment.payMethodModel != null) {
            OutCbgPromotionInfo outCbgPromotionInfo = universalPayFragment.payMethodModel.outCbgPromotionInfo;
            if (outCbgPromotionInfo != null && !TextUtils.isEmpty(outCbgPromotionInfo.popUpRetentionPromotionMsg) && universalPayFragment.shouldShowOrderDiscount()) {
                String msg = outCbgPromotionInfo.popUpRetentionPromotionMsg;
                // Every occurrence of the cashier promotion text is wrapped in a red font tag. For
                // example, "Stay for 5 off" with cashier text "5 off" becomes "Stay for <font
                // color='#FF2C0C'>5 off</font>".
                if (!TextUtils.isEmpty(outCbgPromotionInfo.cashierPromotionMsg) && msg.contains(outCbgPromotionInfo.cashierPromotionMsg)) {
                    String change = "<font color='#FF2C0C'>" + outCbgPromotionInfo.cashierPromotionMsg + "</font>";
                    msg = msg.replace(outCbgPromotionInfo.cashierPromotionMsg, change);
                }
                return msg;
            }

            if (!TextUtils.isEmpty(universalPayFragment.payMethodModel.popUpRetentionMsg)) {
                return universalPayFragment.payMethodModel.popUpRetentionMsg;
            }
        }

        return super.getExitDialogMsg();
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        super.onCreateSdkActivity(savedInstanceState);

        if (isMerChantPay()) {//商户钱包支付策略：先查组合支付订单，再查支付方式
            // Both query arguments are null; on failure the business ends with the server's
            // retcode and retdesc, and no activity is passed.
            new QueryCombinationEpayOrder(){

                @Override
                protected void queryFailed(NewBaseResponse response) {
                    UniversalPayController.dealResult(new ControllerResult(response.retcode, response.retdesc));
                }

                @Override
                protected void querySuccess() {
                    //组合支付查单完成后，清除appParam中的支付策略
                    BaseData.getBus().clearAppParamPayStrategy();
                    // The controller's bus is the one isMerChantPay reads, so it is cleared as
                    // well; the controller may be absent, hence the null check.
                    BaseController controller = (UniversalPayController) ControllerRouter.getController("universalPay");
                    if (controller != null) {
                        controller.getBus().clearAppParamPayStrategy();
                    }
                    getPayMethod();
                }
            }.query(null, null);
        } else {
            getPayMethod();
        }
    }

    /**
     * Called from onCreate and from onResume. A null HomeData on success does nothing at all.
     */
    private void getPayMethod() {
        new EpayMethodBiz().execute(this, new EpayMethodBiz.Callback() {

            @Override
            public void onSuccess(HomeData data, String homeDataStr) {
                if (data != null) {
                    // For a frozen or lost account, the blocking message replaces any further
                    // loading.
                    boolean isFrozen = checkAccountState(data);
                    if (!isFrozen) {
                        if (data.h5Info != null && !TextUtils.isEmpty(data.h5Info.directUrl)) {
                            //有H5直跳地址时交由基础支付处理
                            JSONObject jp = ControllerJsonBuilder.getPayMethodJson(null, homeDataStr, null, false);
                            // The hand-off passes the raw home data JSON. When the "pay" module
                            // finishes, this activity closes first and then forwards that module's
                            // result unchanged.
                            ControllerRouter.route("pay", UniversalPayActivity.this, jp, new ControllerCallback() {
                                @Override
                                public void dealResult(ControllerResult result) {
                                    finish();
                                    UniversalPayController.dealResult(result);
                                }
                            });
                        } else {
                            // On the first load the fragment is created and attached; on a refresh
                            // the existing fragment is updated in place.
                            if (universalPayFragment == null) {
                                universalPayFragment = UniversalPayFragment.newInstance(homeDataStr);
                                setContentFragment(universalPayFragment);
                            } else {
                                universalPayFragment.updateFragment(homeDataStr);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String retCode, String retDesc) {
                // Any load failure ends the business with the returned code and description.
                UniversalPayController.dealResult(new ControllerResult(retCode, retDesc, null, UniversalPayActivity.this));
            }
        });

    }

    /**
     * Maps accountState to a code: FROZEN gives 001, REPORT_LOSS gives 002 and REPORT_LOSS_TIMEOUT
     * gives 003. Any other value, including null, returns false. The comparisons call equals on
     * the literal, so a null state is handled.
     */
    private boolean checkAccountState(HomeData payMethodData) {
        String dialogErrorCode = null;
        String dialogErrorMsg = null;
        if ("FROZEN".equals(payMethodData.accountState)) {
            //TOKEN/COOKIE/NULL 登录方式展示原冻结文案
            dialogErrorMsg = BaseData.getBus().getUserLoginType() == UserCredentialsInternal.LoginType.TOKEN || BaseData.getBus().getUserLoginType() == UserCredentialsInternal.LoginType.COOKIE || BaseData.getBus().getUserLoginType() == UserCredentialsInternal.LoginType.NULL ? getResources().getString(R.string.epaysdk_frozen) : getResources().getString(R.string.epaysdk_outer_frozen);
            dialogErrorCode = "001";
        } else if ("REPORT_LOSS".equals(payMethodData.accountState)) {
            dialogErrorMsg = getResources().getString(R.string.epaysdk_report_loss);
            dialogErrorCode = "002";
        } else if ("REPORT_LOSS_TIMEOUT".equals(payMethodData.accountState)) {
            dialogErrorMsg = getResources().getString(R.string.epaysdk_report_loss_timeout);
            dialogErrorCode = "003";
        }
        if (dialogErrorCode != null) {
            // Shows the message with EXIT_CALLBACK; returning true tells getPayMethod to stop.
            LogicUtil.showFragmentInActivity(OnlyMessageFragment.getInstance(dialogErrorCode, dialogErrorMsg, Constants.EXIT_CALLBACK), this);
            return true;
        }
        return false;
    }


    // appParam 中带有商户钱包支付策略时视为商户支付
    private boolean isMerChantPay() {
        boolean isMerchantPay;
        // A missing controller, an empty appParam or unparsable JSON all give false, and a parse
        // error is also logged. Example: {"merchantWalletPayStrategy":{}} gives true, while
        // {"merchantWalletPayStrategy":"x"} gives false because optJSONObject returns null for a
        // non-object value.
        final BaseController controller = (UniversalPayController) ControllerRouter.getController("universalPay");
        if (controller != null && !TextUtils.isEmpty(controller.getBus().appParam)) {
            try {
                JSONObject jo = new JSONObject(controller.getBus().appParam);
                isMerchantPay = jo.optJSONObject("merchantWalletPayStrategy") != null;
            } catch (Exception e) {
                isMerchantPay = false;
                ExceptionUtil.handleException(e, "EP1212");
            }
        } else {
            isMerchantPay = false;
        }
        return isMerchantPay;
    }

    /**
     * Before the first load this is a no-op, and the coupon change is dropped.
     */
    public void onDiscountChanged(final Deduction couponDeduction) {
        if (universalPayFragment != null) {
            universalPayFragment.updateCoupon(couponDeduction);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference turns the delegating methods into no-ops after destruction.
        universalPayFragment = null;
    }

    @Override
    public Fragment getFirstFragment() {
        // Returns null because the content fragment is set only once pay methods arrive.
        return null;
    }

    @Override
    public void interceptExit() {
        // In plugin mode the base class handles the exit interception; otherwise the page exits at
        // once with the same FC0000 result as the dialog's left button.
        if (ControllerRouter.supportPluginMode()) {
            super.interceptExit();
        } else {
            exitDialogLeftClick();
        }
    }

    @Override
    protected String interceptExitDialogLeft() {
        // These two labels are the intercept dialog's cancel-payment and continue-payment buttons.
        return getString(R.string.epaysdk_pay_cancel);
    }

    @Override
    protected String interceptExitDialogRight() {
        return getString(R.string.epaysdk_pay_continue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is reset before its reload, so a reload happens once per flag. If both flags
        // are set, only needValidateFree is consumed on this resume, and the card flag waits for
        // the next resume.
        if (!isInPayProcess) {
            if (BaseData.needValidateFree) {
                BaseData.needValidateFree = false;
                //免密设置返回后刷新支付方式
                getPayMethod();
            } else if (PayCrossModuleData.isOnlyAddCardSucc) {
                //绑卡成功后刷新支付方式
                PayCrossModuleData.isOnlyAddCardSucc = false;
                getPayMethod();
            }
        }

    }

    /**
     * Both pay entry points are silently dropped until the fragment exists.
     */
    public void startIPay(IPay pay) {
        if (universalPayFragment != null) {
            universalPayFragment.startIPay(pay);
        }
    }

    public void switchAndPay(IPay pay) {
        if (universalPayFragment != null) {
            universalPayFragment.switchAndPay(pay);
        }
    }
}
