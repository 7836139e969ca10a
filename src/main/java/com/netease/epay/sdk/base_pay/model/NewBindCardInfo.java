package com.netease.epay.sdk.base_pay.model;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.model.BaseVerifyPolicy;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base_pay.R;

import java.util.ArrayList;

/**
 * The entry for paying with a card not bound yet.
 */
public class NewBindCardInfo implements IPayChooser {
    @SerializedName("useable")
    public String useable;
    @SerializedName("msg")
    public String msg;
    @SerializedName("couponInfo")
    public String couponInfo;

    private ArrayList<BaseVerifyPolicy> baseVerifyPolicy;

    /** The server marks the entry "USEABLE" when it can be used. */
    public boolean isEnable() {
        return "USEABLE".equals(useable);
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
        return "添加银行卡支付";
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getDesp() {
        return msg;
    }

    @Override
    public boolean isUsable() {
        return isEnable();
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
        return couponInfo;
    }
}
