package com.netease.epay.sdk.base_pay.model;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.model.BaseVerifyPolicy;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base_pay.R;

import java.util.ArrayList;

public class AliPayInfo implements IPayChooser {
    @SerializedName("useable")
    public String useable;
    @SerializedName("msg")
    public String msg;
    @SerializedName("fold")
    public boolean fold;
    @SerializedName("unionxOrderUrl")
    public String unionxOrderUrl;
    @SerializedName("unionxQueryOrderStateUrl")
    public String unionxQueryOrderStateUrl;

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public int getIconDefaultRes() {
        return R.drawable.ic_alipay;
    }

    @Override
    public String getTitle() {
        return "支付宝";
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
        return "USEABLE".equals(useable);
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
    public void setBaseVerifyPolicy(ArrayList<BaseVerifyPolicy> policys) {

    }

    @Override
    public ArrayList<BaseVerifyPolicy> getBaseVerifyPolicy() {
        return null;
    }

    @Override
    public String getCouponInfo() {
        return null;
    }
}
