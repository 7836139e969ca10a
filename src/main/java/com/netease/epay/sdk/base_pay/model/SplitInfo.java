package com.netease.epay.sdk.base_pay.model;


/**
 * Paying half now and the rest in instalments (半额分期).
 */
public class SplitInfo extends BaseSplitInfo {

}
