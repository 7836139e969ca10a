package com.netease.mkey.core;

/**
 * API endpoint and configuration definitions, decrypted lazily and cached.
 */
public class ApiDef {

    private static final boolean DEBUG_MODE;

    private static ApiMode API_MODE;

    private static String Feedback;
    private static String FetchMessages;
    private static String GMFeatures;
    private static String GMFeaturesDs;
    private static String GMWebUnreadCount;
    private static String GMWebUrl;
    private static String GMWebUrlDs;
    private static String DsUserScale;
    private static String ConfirmQrCodeLoginMulti;
    private static String EcardOrder;
    private static String EcardOrderByQrCode;
    private static String GameLockQuery;
    private static String GameLockAction;
    private static String GameLockSmsCode;
    private static String EpayOrderSign;
    private static String CloseEcardProtection;
    private static String DebugConfig;
    private static String GLUpdatePrivacyDebugConfig;
    private static String GLUpdatePrivacyReleaseConfig;
    private static String GLFaqDebugConfig;
    private static String GLFaqReleaseConfig;

    public static String getCloseEcardProtection() {
        if (CloseEcardProtection == null || DEBUG_MODE) {

            CloseEcardProtection = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return CloseEcardProtection;
    }

    public static String getConfig() {
        if (!DEBUG_MODE) {
            return getReleaseConfig();
        }
        switch (API_MODE) {
            case RELEASE:
                return getReleaseConfig();
            case DEBUG:
                return getDebugConfig();
            case PREVIEW:
                return getPreviewConfig();
            default:
                return getDebugConfig();
        }
    }

    public static String getConfirmQrCodeLoginMulti() {
        if (ConfirmQrCodeLoginMulti == null || DEBUG_MODE) {

            ConfirmQrCodeLoginMulti = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return ConfirmQrCodeLoginMulti;
    }

    public static String getDebugConfig() {
        if (DebugConfig == null || DEBUG_MODE) {

            DebugConfig = Krypto.decryptString(
                    new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return DebugConfig;
    }

    public static String getDsUserScale() {
        if (DsUserScale == null || DEBUG_MODE) {

            DsUserScale = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return DsUserScale;
    }

    public static String getEcardOrder() {
        if (EcardOrder == null || DEBUG_MODE) {

            EcardOrder = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return EcardOrder;
    }

    public static String getEcardOrderByQrCode() {
        if (EcardOrderByQrCode == null || DEBUG_MODE) {

            EcardOrderByQrCode = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return EcardOrderByQrCode;
    }

    public static String getEpayOrderSign() {
        if (EpayOrderSign == null || DEBUG_MODE) {

            EpayOrderSign = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return EpayOrderSign;
    }

    public static String getFeedback() {
        if (Feedback == null || DEBUG_MODE) {

            Feedback = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return Feedback;
    }

    public static String getFetchMessages() {
        if (FetchMessages == null || DEBUG_MODE) {

            FetchMessages = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return FetchMessages;
    }

    public static String getFlurryKey() {
        return Krypto.decryptString(
                new byte[][]{},
                new byte[]{},
                new byte[]{});
    }

    public static String getGLFaqDebugConfig() {
        if (GLFaqDebugConfig == null || DEBUG_MODE) {

            GLFaqDebugConfig = Krypto.decryptString(
                    new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return GLFaqDebugConfig;
    }

    public static String getGLFaqReleaseConfig() {
        if (GLFaqReleaseConfig == null || DEBUG_MODE) {

            GLFaqReleaseConfig = Krypto.decryptString(
                    new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return GLFaqReleaseConfig;
    }

    public static String getGLUpdatePrivacyDebugConfig() {
        if (GLUpdatePrivacyDebugConfig == null || DEBUG_MODE) {

            GLUpdatePrivacyDebugConfig = Krypto.decryptString(
                    new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return GLUpdatePrivacyDebugConfig;
    }

    public static String getGLUpdatePrivacyReleaseConfig() {
        if (GLUpdatePrivacyReleaseConfig == null || DEBUG_MODE) {

            GLUpdatePrivacyReleaseConfig = Krypto.decryptString(
                    new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return GLUpdatePrivacyReleaseConfig;
    }

    public static String getGMFeatures() {
        if (GMFeatures == null || DEBUG_MODE) {

            GMFeatures = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GMFeatures;
    }

    public static String getGMFeaturesDs() {
        if (GMFeaturesDs == null || DEBUG_MODE) {

            GMFeaturesDs = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GMFeaturesDs;
    }

    public static String getGMWebUnreadCount() {
        if (GMWebUnreadCount == null || DEBUG_MODE) {

            GMWebUnreadCount = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GMWebUnreadCount;
    }

    public static String getGMWebUrl() {
        if (GMWebUrl == null || DEBUG_MODE) {

            GMWebUrl = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GMWebUrl;
    }

    public static String getGMWebUrlDs() {
        if (GMWebUrlDs == null || DEBUG_MODE) {

            GMWebUrlDs = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GMWebUrlDs;
    }

    public static String getGameLockAction() {
        if (GameLockAction == null || DEBUG_MODE) {

            GameLockAction = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GameLockAction;
    }

    public static String getGameLockQuery() {
        if (GameLockQuery == null || DEBUG_MODE) {

            GameLockQuery = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GameLockQuery;
    }

    public static String getGameLockSmsCode() {
        if (GameLockSmsCode == null || DEBUG_MODE) {

            GameLockSmsCode = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GameLockSmsCode;
    }
}
