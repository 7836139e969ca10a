/*
 * Presenter that handles a PayFragment's choose-method tap, close tap and view setup. initView
 * computes the display config, starts the local-phone check for the current pay method, adjusts
 * the switch-account setting and passes the config to the fragment. Closing goes through
 * PayRetainHelper with exitPay as its callback. exitPay either shows the bind-account page,
 * finishes the activity, or sends a user-abort event to the pay controller. It reads the static
 * PayData.nowPayChooser, PayData.checkBindMobileInfo and BaseData.orderCouponDesc.
 */
package com.netease.epay.sdk.pay.presenter;

import android.text.TextUtils;
import android.view.View;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.UIDispatcher;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.PayTableShowConfigHelper;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.PayCard;
import com.netease.epay.sdk.base_pay.model.PayTableShowConfig;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.PayRetainHelper;
import com.netease.epay.sdk.pay.biz.LocalPhoneChecker;
import com.netease.epay.sdk.pay.ui.PayBindAccountFragment;
import com.netease.epay.sdk.pay.ui.PayChooserFragment;
import com.netease.epay.sdk.pay.ui.PayFragment;
import com.netease.epay.sdk.pay.ui.PayPwdFragment;
import com.netease.epay.sdk.pay.ui.PaySmsFragment;
import com.netease.epay.sdk.pay.ui.PayUiHelper;

import java.math.BigDecimal;

public class EpayPayFragPresenter implements PayFragment.IPayPresenter {
    private final SdkActivity activity;
    PayFragment frag;

    public EpayPayFragPresenter(PayFragment frag) {
        this.frag = frag;
        // The activity is captured once here, so the fragment should already be attached when the
        // presenter is built.
        activity = (SdkActivity) frag.getActivity();
    }


    @Override
    public void selectorClick() {
        // The password and SMS screens first hide the soft keyboard and then show the chooser 100
        // ms later on the UI thread; every other fragment shows it at once.
        if (frag instanceof PayPwdFragment || frag instanceof PaySmsFragment) {
            LogicUtil.hideSoftInput(activity);
            UIDispatcher.runOnUiThread(null, new Runnable() {
                @Override
                public void run() {
                    PayChooserFragment.showPayChooserFragment(activity);
                }
            }, 100);

        } else {
            PayChooserFragment.showPayChooserFragment(activity);
        }
    }

    @Override
    public void closeClick() {
        // The flag passed in is true when there is no order coupon description.
        PayRetainHelper.check(activity, TextUtils.isEmpty(BaseData.orderCouponDesc), this::exitPay);
    }

    @Override
    public void initView(View v) {
        PayTableShowConfigHelper.Params params = new PayTableShowConfigHelper.Params();
        params.activity = activity;
        // calculate fills params.config, which the next three steps read, so it has to run first.
        PayTableShowConfigHelper.calculate(params);

        // 判断是用哪种方式的本机号校验
        checkLocalPhone(params.config);
        // 切换账户按钮的逻辑包装
        PayUiHelper.wrapSwitchAccountConfig(activity, params.config);

        // The fragment gets the config only after checkLocalPhone and wrapSwitchAccountConfig have
        // run with it.
        frag.initView(v, params.config);
    }

    /**
     * Maps the current pay method to a check type; a bank card also passes its quick-pay id. A
     * zero-cost balance payment or an unmatched method leaves the type null, but the checker is
     * still called.
     */
    private void checkLocalPhone(PayTableShowConfig config) {
        String fromType = null, payType = null;
        if (PayData.nowPayChooser instanceof PayCard) {
            fromType = "quickpay";
            payType = ((PayCard) PayData.nowPayChooser).getBankQuickPayId();
        } else if (PayData.nowPayChooser instanceof BalanceInfo) {
            // compareTo ignores scale, so 0.00 counts as zero here, while equals would not.
            if (config != null && config.realPayAmount != null && config.realPayAmount.compareTo(BigDecimal.ZERO) == 0) {
                //如果优惠券抵扣后用户不需支付，那么不进行本机号校验
            } else {
                fromType = "balance";
            }
        } else if (PayData.nowPayChooser instanceof HomeData.PasswdFreePayInfo) {
            fromType = "passwdFreePay";
        } else if (PayData.nowPayChooser instanceof HomeData.WalletBalanceInfo) {
            fromType = "walletBalance";
        }

        LocalPhoneChecker checker = new LocalPhoneChecker(activity);
        checker.check(fromType, payType);
    }

    private void exitPay() {
        // If no pay controller is registered, closing does nothing.
        PayController payController = (PayController) ControllerRouter.getController("pay");
        if (payController != null) {
            // The bind-account page comes first; finishing the activity silently is checked only
            // after that.
            if (payController.bindAccount && PayData.checkBindMobileInfo != null) {
                PayBindAccountFragment.showPayBindAccountFragment(activity);
            } else if (payController.shouldAutoPopCheckoutPage() || payController.isScanPay()) {
                activity.finish();
            } else {
                payController.deal(new BaseEvent(ErrorConstant.CUSTOM_CODE.USER_ABORT, activity));
            }
        }
    }
}
