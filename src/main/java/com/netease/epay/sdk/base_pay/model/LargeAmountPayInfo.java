package com.netease.epay.sdk.base_pay.model;


/**
 * Paying a large amount by instalments (分期大额).
 */
public class LargeAmountPayInfo extends BaseSplitInfo {

}
