package com.netease.gl.glidentify.constant;

/**
 * The result codes with which the identity check's screens finish: verified as an adult (2) or a
 * minor (6), verified before (7), and the refusals the server gives (11 inconsistent, 12
 * suspicious, 13 risky behaviour, 14 any other).
 */
public final class IdentifyResult {
    public static final int ADULT = 2;
    public static final int MINOR = 6;
    public static final int VERIFIED = 7;
    public static final int INCONSISTENT = 11;
    public static final int SUSPICION = 12;
    public static final int RISK_BEHAVIOR = 13;
    public static final int OTHER_ERROR = 14;

    private IdentifyResult() {
    }

    /**
     * Whether a screen that gets this code back ends the check and hands the code on.
     */
    public static boolean isVerifyEndType(int resultCode) {
        switch (resultCode) {
            case ADULT:
            case MINOR:
            case VERIFIED:
            case INCONSISTENT:
            case SUSPICION:
            case RISK_BEHAVIOR:
            case OTHER_ERROR:
                return true;
            default:
                return false;
        }
    }
}
