package com.netease.epay.sdk.rsa;

/**
 * Values the certificate flows share while one of them runs.
 */
public class RSAConstants {
    /**
     * The index of the user's identity number from the core factor; keys the stored certificate
     * flag. Null until get_core_factor.htm answers, and again after each flow ends.
     */
    public static String IDENTITY_NO_INDEX;

    private RSAConstants() {
    }
}
