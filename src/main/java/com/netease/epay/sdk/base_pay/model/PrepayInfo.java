package com.netease.epay.sdk.base_pay.model;

/**
 * The cashier's prepay offer; selected is whether the user keeps it chosen, true for each new
 * cashier.
 */
public class PrepayInfo {
    public static boolean selected = true;
}
