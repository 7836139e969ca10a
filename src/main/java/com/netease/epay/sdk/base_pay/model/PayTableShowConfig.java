package com.netease.epay.sdk.base_pay.model;

import java.math.BigDecimal;

/**
 * What the cashier's pay table shows for the chosen way to pay, as PayTableShowConfigHelper
 * works it out: amounts, discount, the chosen card and any instalments.
 */
public class PayTableShowConfig {
    public boolean showPaySelectorVisible;
    public boolean showDiscount;
    public boolean showOrderAmount;
    public boolean showInstallmentInfo;
    public String bankCardDesc;
    public String ebankCardLabel;
    public String discountDesc;
    public String payReturnCouponDesc;
    public String showPayTips;
    public String installmentInfo;
    public String installmentDetail;
    public String agreementUrl;
    public BigDecimal realPayAmount;
    public BigDecimal orderAmount;
}
