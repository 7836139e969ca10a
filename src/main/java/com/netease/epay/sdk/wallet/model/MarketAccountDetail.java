package com.netease.epay.sdk.wallet.model;

import com.netease.epay.sdk.base.model.AccountDetail;

/**
 * The account details of a market wallet.
 */
public class MarketAccountDetail extends AccountDetail {
}
