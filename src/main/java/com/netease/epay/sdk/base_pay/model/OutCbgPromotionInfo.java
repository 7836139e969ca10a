package com.netease.epay.sdk.base_pay.model;

import com.google.gson.annotations.SerializedName;

/** The promotion texts of an order paid outside the trading platform. */
public class OutCbgPromotionInfo {
    /** Shown beside the order amount in the cashier. */
    @SerializedName("cashierPromotionMsg")
    public String cashierPromotionMsg;
    /** Shown when the user tries to leave the cashier. */
    @SerializedName("popUpRetentionPromotionMsg")
    public String popUpRetentionPromotionMsg;
}
