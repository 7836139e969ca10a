package com.netease.epay.sdk.base_pay.model;


/**
 * Paying a large amount in several parts.
 */
public class SplitLargeAmountInfo extends BaseSplitInfo {

}
