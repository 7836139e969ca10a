/*
 * WeChat Pay option shown in the pay chooser, with fields bound from JSON by their SerializedName
 * keys. Its description shows a channel-fee tip only when the option is usable and realFee is
 * positive, and otherwise shows msg. Like the UnionPay option it uses a local icon and returns
 * fixed null or false for label, coupon and policies.
 */
package com.netease.epay.sdk.base_pay.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.model.BaseVerifyPolicy;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class WechatPayInfo implements IPayChooser {
    /**
     * Values expected in the channel field.
     */
    public static final String CHANNEL_HUIFU="HuiFu";
    public static final String CHANNEL_EPAY="Epay";

    @SerializedName("useable")
    public String useable;
    @SerializedName("msg")
    public String msg;
    @SerializedName("realFee")
    public String realFee;
    @SerializedName("fold")
    public boolean fold;


    @SerializedName("channel")
    public String channel;//HuiFu Epay

    @SerializedName("promotionFee")
    public String promotionFee;

    @SerializedName("unionxOrderUrl")
    public String unionxOrderUrl;

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public int getIconDefaultRes() {
        return R.drawable.epaysdk_icon_wechat;
    }

    @Override
    public String getTitle() {
        String wechatTitle = LogicUtil.getStringByRes(R.string.epaysdk_pay_wechat);
        // Falls back to "微信支付" when the resource string is empty.
        return TextUtils.isEmpty(wechatTitle) ? "微信支付" : wechatTitle;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getDesp() {
        // An unusable option shows msg. A usable one shows msg when realFee is empty or zero or
        // below. For realFee "1.50" it returns the resource tip with 1.50 filled in, or
        // "收取通道费1.50元" if that resource is empty.
        if (!isUsable()) {
            return msg;
        } else {
            if (TextUtils.isEmpty(realFee) ||
                    LogicUtil.getBigDecimalFromString(realFee).compareTo(BigDecimal.ZERO)<=0) {
                return msg;
            } else {
                String tip = LogicUtil.getStringByRes(R.string.epaysdk_pay_wechat_tip, realFee);
                return TextUtils.isEmpty(tip) ? String.format("收取通道费%s元", realFee) : tip;
            }
        }
    }

    @Override
    public boolean isUsable() {
        // Requires the exact, case-sensitive status "USEABLE".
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
