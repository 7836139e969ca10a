/*
 * UnionPay option shown in the pay chooser, with fields bound from JSON by the names given in
 * SerializedName. It is usable only when its status is "USEABLE". Its icon, label, coupon and
 * verification-policy methods return fixed null or false values, so the option relies on the local
 * drawable and the msg text.
 */
package com.netease.epay.sdk.base_pay.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.model.BaseVerifyPolicy;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.R;

import java.util.ArrayList;

public class UnionPayInfo implements IPayChooser {
    @SerializedName("useable")
    public String useable;
    @SerializedName("msg")
    public String msg;
    @SerializedName("fold")
    public boolean fold;
    @SerializedName("advertising")
    public String advertising;

    @Override
    public String getIconUrl() {
        // With no URL, the chooser has only the local drawable returned below.
        return null;
    }

    @Override
    public int getIconDefaultRes() {
        return R.drawable.epaysdk_icon_union;
    }

    @Override
    public String getTitle() {
        // Falls back to "银联" when the resource string is empty.
        String unionTitle = LogicUtil.getStringByRes(R.string.epaysdk_pay_union_title);
        return TextUtils.isEmpty(unionTitle) ? "银联" : unionTitle;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getDesp() {
        // Returns msg whether or not the option is usable.
        return msg;
    }

    @Override
    public boolean isUsable() {
        // Case-sensitive, so null or "useable" counts as unusable.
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
