package com.netease.epay.sdk.base_pay.biz;

import com.netease.epay.sdk.base.model.BaseVerifyPolicy;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base_pay.R;

import java.util.ArrayList;

/**
 * The empty chooser: no way to pay is chosen yet (the cashier then offers adding a card).
 */
public class PayChooserImpl implements IPayChooser {
    private ArrayList<BaseVerifyPolicy> baseVerifyPolicy;

    public static PayChooserImpl newInstance() {
        return new PayChooserImpl();
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public int getIconDefaultRes() {
        return R.drawable.epaysdk_icon_bankdefault;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getDesp() {
        return null;
    }

    @Override
    public boolean isUsable() {
        return false;
    }

    @Override
    public boolean passwordFreePaymentLimitCoupon() {
        return false;
    }

    @Override
    public boolean needPaySignature() {
        return false;
    }

    @Override
    public void setBaseVerifyPolicy(ArrayList<BaseVerifyPolicy> baseVerifyPolicy) {
        this.baseVerifyPolicy = baseVerifyPolicy;
    }

    @Override
    public ArrayList<BaseVerifyPolicy> getBaseVerifyPolicy() {
        return baseVerifyPolicy;
    }

    @Override
    public String getCouponInfo() {
        return null;
    }
}
