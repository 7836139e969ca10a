/*
 * Payment result returned after paying. Raw status codes for auto-renewal and password-free
 * payment share the constants "success", "fail" and "process". The getters turn those codes into
 * Chinese labels, while the boolean checks test the raw codes.
 */
package com.netease.epay.sdk.base_pay.model;

import java.util.List;

public class PayingResponse {
    /**
     * Raw status codes compared against the response strings.
     */
    private static final String OPEN_SUCCESS = "success";
    private static final String OPEN_FAIL = "fail";
    private static final String OPEN_PROCESS = "process";
    /**
     * Display labels returned in place of the matching raw codes.
     */
    private static final String OPEN_RESULT_FAIL = "开通失败";
    private static final String OPEN_RESULT_SUCCESS = "开通成功";
    private static final String OPEN_RESULT_PROCESS = "处理中";
    public String autoRenewalId;
    //自动续费开通结果：success-成功、fail-失败、process-处理中
    public String autoRenewalResult;
    public String orderAmount;            //支付金额
    public String promotionAmount;        //满减金额
    public String usedCouponAmount;       //已使用优惠券金额
    public String channelDiscountAmount;  //渠道立减金额
    public String hongbaoAmount;          //渠道红包金额
    public BankJifenDto bankJifenDto;

    public String couponDesc;//优惠券信息描述

    public String merchantWalletDispatcherUrl;
    public PayingBiometricsInfo biometricsInfo;
    public RefundPageInfo refundPageInfo;
    // 是否可以增大免密、快捷支付额度
    public boolean canIncreasePasswdFreeQuota;

    //二次判定信息
    public SecondPayInfo secondPayInfo;

    /**
     * Defaults to true, so the success info shows unless the response sets it to false.
     */
    public boolean isShowPaySuccessInfo = true;

    public List<String> showPayMethodList;
    public String passwdFreePayStatus;//success,fail,process
    public String precardDeductionAmount;//预付卡抵扣总金额

    public boolean shouldShowBiometricAuthPopGuide;


    /**
     * Maps success, fail and process to their labels. Any other value, including null, passes
     * through unchanged, so "unknown" returns "unknown".
     */
    public String getAutoRenewalResult() {
        if (OPEN_SUCCESS.equals(autoRenewalResult))
            return OPEN_RESULT_SUCCESS;
        else if (OPEN_FAIL.equals(autoRenewalResult))
            return OPEN_RESULT_FAIL;
        else if (OPEN_PROCESS.equals(autoRenewalResult))
            return OPEN_RESULT_PROCESS;
        else
            return autoRenewalResult;
    }

    /**
     * Tests the raw code, not the label.
     */
    public boolean isAutoRenewalOpenFail() {
        return OPEN_FAIL.equals(autoRenewalResult);
    }
    /**
     * Same mapping as getAutoRenewalResult, applied to passwdFreePayStatus.
     */
    public String getPasswdFreePayStatus(){
        if (OPEN_SUCCESS.equals(passwdFreePayStatus))
            return OPEN_RESULT_SUCCESS;
        else if (OPEN_FAIL.equals(passwdFreePayStatus))
            return OPEN_RESULT_FAIL;
        else if (OPEN_PROCESS.equals(passwdFreePayStatus))
            return OPEN_RESULT_PROCESS;
        else
            return passwdFreePayStatus;
    }

    public boolean isPasswdFreePayOpenFail(){return OPEN_FAIL.equals(passwdFreePayStatus);}


    /**
     * Only the exact raw "success" counts.
     */
    public boolean isAutoRenewalOpenSuccess() {
        return OPEN_SUCCESS.equals(autoRenewalResult);
    }


}
