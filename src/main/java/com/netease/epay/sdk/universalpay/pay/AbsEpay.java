/*
 * Base for the wallet's own pay methods, such as balance and bound account. A row is clickable
 * (opens a card list) when its chooser offers a link text. A clickable row is never selectable,
 * and a selectable row shows no description. Amounts are fetched once through EpayAmountBiz and
 * cached in payAmount, which setPayAmount can also fill, so later getAmount calls reuse the cache
 * without a request.
 */
package com.netease.epay.sdk.universalpay.pay;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base_pay.PayTableShowConfigHelper;
import com.netease.epay.sdk.base_pay.biz.EpayAmountBiz;
import com.netease.epay.sdk.base_pay.listener.PayChooserLinkListener;
import com.netease.epay.sdk.base_pay.model.GetPayAmount;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.PayTableShowConfig;

/**
 * epay支付方式
 */
public abstract class AbsEpay extends AbsPay {
    /**
     * Coupon text that BalancePay.isBalanceSufficient treats the same as having no coupon.
     */
    protected final String NOT_TO_USE = "暂不使用";
    /**
     * Cached amount data; null until fetched or set, and reused by getAmount and by subclasses
     * building pay params.
     */
    protected GetPayAmount payAmount;

    protected AbsEpay(HomeData payMethodModel, IPayChooser payChooser, String originalJson) {
        super(payMethodModel, payChooser, originalJson);
    }

    /**
     * 是否可点击进入卡片列表
     */
    @Override
    public boolean clickable() {
        // A zero link text resource id means there is no link to show, so the row is not clickable
        // even if the chooser implements PayChooserLinkListener.
        return iPayChooser instanceof PayChooserLinkListener && ((PayChooserLinkListener) iPayChooser).getLinkTextRes() != 0;
    }

    /**
     * 是否可选：可点击进入列表时不可选，否则取决于支付方式是否可用
     */
    @Override
    public boolean selectable() {
        return clickable() ? false : iPayChooser.isUsable();
    }

    @Override
    public String getDesc() {
        // The description is shown only for rows that cannot be selected, for example to explain
        // why they are unusable.
        return selectable() ? null : super.getDesc();
    }

    @Override
    public String getCouponInfo() {
        return null;
    }

    @Override
    public PayTableShowConfig calculate(FragmentActivity activity) {
        // Unlike AbsPay.calculate, this ignores payMethodModel and takes whatever config
        // PayTableShowConfigHelper fills in from the activity.
        PayTableShowConfigHelper.Params params = new PayTableShowConfigHelper.Params();
        params.activity = activity;
        PayTableShowConfigHelper.calculate(params);
        return params.config;
    }

    @Override
    public void getAmount(FragmentActivity activity, final GetAmountCallback callback) {
        // With no callback there is nobody to deliver to, so no request is made either.
        if (callback == null) return;
        if (payAmount != null) {
            // A cached model is re-initialised before every reuse, just like a freshly fetched
            // one.
            payAmount.initAmountData();
            callback.onResult(payAmount);
        } else {
            new EpayAmountBiz().execute(activity, iPayChooser, new NetCallback<GetPayAmount>() {
                @Override
                public void success(FragmentActivity activity, GetPayAmount model) {
                    // Only success is handled here, and a null model neither fills the cache nor
                    // calls the caller back.
                    if (model != null) {
                        model.initAmountData();
                        payAmount = model;
                        callback.onResult(model);
                    }
                }
            });
        }
    }

    /**
     * 设置GetPayAmount数据
     *
     * @param model 接口数据
     */
    public void setPayAmount(GetPayAmount model) {
        this.payAmount = model;
    }

}
