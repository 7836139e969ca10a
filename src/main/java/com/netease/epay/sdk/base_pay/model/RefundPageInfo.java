package com.netease.epay.sdk.base_pay.model;

/** The refund page of a payment; the pay result reads none of it. */
public class RefundPageInfo {
}
