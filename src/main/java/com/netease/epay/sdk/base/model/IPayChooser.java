package com.netease.epay.sdk.base.model;

import java.util.ArrayList;

/**
 * One way to pay shown in the pay-method chooser: a bank card, the balance, WeChat, UnionPay ...
 */
public interface IPayChooser {

    String getIconUrl();

    int getIconDefaultRes();

    String getTitle();

    String getLabel();

    String getDesp();

    boolean isUsable();

    boolean passwordFreePaymentLimitCoupon();

    boolean needPaySignature();

    void setBaseVerifyPolicy(ArrayList<BaseVerifyPolicy> baseVerifyPolicy);

    ArrayList<BaseVerifyPolicy> getBaseVerifyPolicy();

    String getCouponInfo();
}
