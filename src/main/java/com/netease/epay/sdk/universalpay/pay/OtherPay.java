/*
 * Base class for payment methods that need a pay token from a separate request before the amount
 * can be fetched. getAmount checks payToken: when it is set, the call goes straight to AbsPay's
 * amount lookup. Otherwise the call runs the subclass's OtherPayInfoBiz, requests the amount from
 * its success callback, and stores the returned token.
 */
package com.netease.epay.sdk.universalpay.pay;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.universalpay.biz.OtherPayInfoBiz;
import com.netease.epay.sdk.universalpay.model.OtherPayInfo;

/**
 * 需要先获取支付信息（payToken）再获取金额的其他支付方式
 */
public abstract class OtherPay extends AbsPay implements Sortable {

    /**
     * Stays empty until an info request succeeds; TextUtils.isEmpty treats null and empty alike.
     */
    protected String payToken;

    protected OtherPay(HomeData data,
                    IPayChooser iPayChooser,
                    String description) {
        super(data, iPayChooser, description);
    }

    @Override
    public boolean clickable() {
        return false;
    }


    /**
     * 没有payToken时，先通过getPayInfoBiz获取支付信息，成功后再获取金额
     * @param activity
     * @param callback
     */
    @Override
    public void getAmount(FragmentActivity activity, IPay.GetAmountCallback callback) {
        if (!TextUtils.isEmpty(payToken)) {
            super.getAmount(activity, callback);
        } else {
            OtherPayInfoBiz payInfoBiz = getPayInfoBiz();
            // The amount request and the token assignment both happen only inside onSuccess.
            payInfoBiz.execute(activity, new OtherPayInfoBiz.Callback() {

                @Override
                public void onSuccess(OtherPayInfo otherPayInfo) {
                    OtherPay.super.getAmount(activity, callback);
                    // Assigned after the amount request has started, so a getAmount call made
                    // before any success runs the info request again.
                    payToken = otherPayInfo.token;
                }

            });

        }

    }

    /**
     * Each subclass supplies the request that fetches its pay token.
     */
    protected abstract OtherPayInfoBiz getPayInfoBiz();

    @Override
    public boolean selectable() {
        // There is no clickable check here, so usability comes from the chooser alone.
        return iPayChooser.isUsable();
    }
}
