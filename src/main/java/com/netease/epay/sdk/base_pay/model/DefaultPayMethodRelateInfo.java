package com.netease.epay.sdk.base_pay.model;

/** What the server tells about the default pay method; the cashier reads none of it. */
public class DefaultPayMethodRelateInfo {
}
