package com.netease.epay.sdk.h5c.model;

/**
 * Answer of add_merchantWallet_sub_order.htm: the sub order id that replaces the order id for merchant wallet pay.
 */
public class CombinationEpayOrder {
    public String merchantWalletSubOrderId;
}
