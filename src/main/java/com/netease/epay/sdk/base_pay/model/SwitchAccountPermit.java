package com.netease.epay.sdk.base_pay.model;

/**
 * Whether the cashier may offer switching the bound account, and why not when it may not.
 */
public class SwitchAccountPermit {
    public boolean switchable;
    public String disableReason;

    public static SwitchAccountPermit newInstance(boolean switchable, String disableReason) {
        SwitchAccountPermit permit = new SwitchAccountPermit();
        permit.switchable = switchable;
        permit.disableReason = disableReason;
        return permit;
    }
}
