/*
 * Stand-in for MobSDK, the core of ShareSDK (see cn.sharesdk): it keeps the privacy-policy grant the app
 * submits; -1 until one is submitted, then 1 (granted) or 0.
 */
package com.mob;

public class MobSDK {
    private static volatile int privacyGrantedStatus = -1;

    public static int getPrivacyGrantedStatus() {
        return privacyGrantedStatus;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        privacyGrantedStatus = granted ? 1 : 0;
    }
}
