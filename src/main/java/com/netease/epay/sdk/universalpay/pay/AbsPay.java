/*
 * Base for the pay options in the universal pay list. It holds the home data, this option's
 * chooser and the original request JSON, and it tracks selection, which changes only while
 * selectable() is true. By default the amount is the home data itself, and the real pay amount is
 * the order amount. toPay may log a free-verify event, marks UniversalPayActivity as in a pay
 * process, routes to "pay" with getEpayParams(), and on result clears the mark and forwards the
 * result to UniversalPayController.handlePayResult.
 */
package com.netease.epay.sdk.universalpay.pay;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base_pay.biz.TrackEventBiz;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.GetPayAmount;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.PayTableShowConfig;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.universalpay.UniversalPayController;
import com.netease.epay.sdk.universalpay.ui.UniversalPayActivity;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * Pay的基类，定义了一个pay应该具有的字段（HomeData&IPayChooser）
 */

public abstract class AbsPay implements IPay {
    protected HomeData payMethodModel;
    /**
     * Selection state, changed only through setSelect.
     */
    private boolean isSelect;
    protected IPayChooser iPayChooser;
    protected String originalJson;

    protected AbsPay(HomeData payMethodModel, IPayChooser iPayChooser, String originalJson) {
        this.payMethodModel = payMethodModel;
        this.iPayChooser = iPayChooser;
        this.originalJson = originalJson;
    }

    @Override
    public IPayChooser getPayMethod() {
        return iPayChooser;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        // Calls on a non-selectable option are ignored, including setSelect(false), so a flag set
        // earlier stays set if selectable() later becomes false.
        if (selectable()) {
            isSelect = select;
        }
    }


    @Override
    public String getDesc() {
        return iPayChooser != null ? iPayChooser.getDesp() : null;
    }

    @Override
    public void getAmount(FragmentActivity activity, GetAmountCallback callback) {
        if (payMethodModel != null && callback != null) {
            // The whole HomeData is delivered as the amount result, and nothing happens when
            // either the model or the callback is null.
            callback.onResult(payMethodModel);
        }
    }

    @Override
    public PayTableShowConfig calculate(FragmentActivity activity) {
        PayTableShowConfig config = new PayTableShowConfig();
        // Without home data or amount data, the config is returned with realPayAmount left as
        // constructed.
        if (payMethodModel != null && payMethodModel.amount != null) {
            config.realPayAmount = new BigDecimal(payMethodModel.amount.orderAmount);
        }
        return config;
    }

    @Override
    public String getCouponInfo() {
        return null;
    }

    @Override
    public String getAdInfo() {
        return null;
    }

    @Override
    public String getPayMethodTips() {
        return null;
    }

    @Override
    public boolean isValidateFreePay() {
        return false;
    }

    @Override
    public void toPay(Activity activity) {
        // The event type follows the chooser's class: "balance", "bindQuick" (with bank id and
        // quick pay id) or "walletBalance", and any other chooser sends a null type. The cast
        // requires the activity to be a FragmentActivity.
        if (isValidateFreePay()) {
            String eventType = null, bankId = null, quickPayId = null;
            if (iPayChooser instanceof BalanceInfo) {
                eventType = "balance";
            } else if (iPayChooser instanceof Card) {
                eventType = "bindQuick";
                bankId = ((Card) iPayChooser).bankId;
                quickPayId = ((Card) iPayChooser).getBankQuickPayId();
            } else if (iPayChooser instanceof HomeData.WalletBalanceInfo) {
                eventType = "walletBalance";
            }
            new TrackEventBiz().execute(((FragmentActivity) activity), eventType, bankId, quickPayId, "freeVerify");
        }
        // The flag is raised before routing and lowered in the callback before the result is
        // handled, so the activity can tell that a pay flow is running.
        if (activity instanceof UniversalPayActivity) {
            ((UniversalPayActivity) activity).isInPayProcess = true;
        }
        ControllerRouter.route("pay", activity, getEpayParams(), new ControllerCallback() {
            public void dealResult(ControllerResult result) {
                if (activity instanceof UniversalPayActivity) {
                    ((UniversalPayActivity) activity).isInPayProcess = false;
                }
                UniversalPayController.handlePayResult(activity, result);
            }
        });
    }

    /**
     * 整理支付入参到payMethodJson中
     *
     * @return 入参
     */
    protected JSONObject getEpayParams() {
        // Clickable options pass originalJson with no amount, and all others pass null params to
        // the "pay" route.
        return clickable() ? ControllerJsonBuilder.getPayMethodJson(null, originalJson, null, false) : null;
    }
}
