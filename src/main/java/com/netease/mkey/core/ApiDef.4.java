package com.netease.mkey.core;

public class ApiDef {

    private static final boolean DEBUG_MODE;
    private static ApiMode API_MODE;

    private static String prefix;
    private static String host;

    private static String QueryAppState;
    private static String QueryRiskReleaseState;
    private static String Recover;
    private static String MyInfo;
    private static String MyInfoDs;
    private static String KickRoles;
    private static String LockUrs;
    private static String Products;
    private static String QrCodeLoginConfirm;
    private static String QrCodeLoginConfirmDat;
    private static String QrcodeFreqAddress;
    private static String RegisterChangeMobileNum;
    private static String OpenEcardProtection;
    private static String QueryEcardProtection;
    private static String ReleaseConfig;
    private static String PreviewConfig;

    // Host is built as head + separator + tail; head and tail depend on the API mode in debug builds
    public static String getHost() {
        if (host == null) {

            String head = Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
            String tail = Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
            if (DEBUG_MODE) {
                if (API_MODE != ApiMode.RELEASE) {
                    head = Krypto.decryptString(new byte[][]{},
                            new byte[]{},
                            new byte[]{});
                    tail = Krypto.decryptString(new byte[][]{},
                            new byte[]{},
                            new byte[]{});
                    if (API_MODE == ApiMode.PREVIEW) {
                        head = Krypto.decryptString(new byte[][]{},
                                new byte[]{},
                                new byte[]{});
                        tail = Krypto.decryptString(new byte[][]{},
                                new byte[]{},
                                new byte[]{});
                    }
                }
            }
            host = head
                    + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{})
                    + tail;
        }
        return host;
    }

    public static String getKickRoles() {
        if (KickRoles == null || DEBUG_MODE) {
            KickRoles = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return KickRoles;
    }

    public static String getLockUrs() {
        if (LockUrs == null || DEBUG_MODE) {
            LockUrs = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return LockUrs;
    }

    // mKey 问题反馈中心配置
    public static String getMkeyFaqConfig() {

        if (!DEBUG_MODE) {
            return getGLFaqReleaseConfig();
        }

        String result;
        switch (API_MODE) {
            case RELEASE:
                result = getGLFaqReleaseConfig();
                break;
            case DEBUG:
                result = getGLFaqDebugConfig();
                break;
            case PREVIEW:
            default:
                result = getGLFaqDebugConfig();
                break;
        }

        return result;

    }

    public static String getMyInfo() {
        if (MyInfo == null || DEBUG_MODE) {
            MyInfo = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return MyInfo;
    }

    public static String getMyInfoDs() {
        if (MyInfoDs == null || DEBUG_MODE) {
            MyInfoDs = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return MyInfoDs;
    }

    public static String getOpenEcardProtection() {
        if (OpenEcardProtection == null || DEBUG_MODE) {
            OpenEcardProtection = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return OpenEcardProtection;
    }

    public static String getPrefix() {
        if (prefix == null) {
            String releasePrefix = Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});

            String currentPrefix = releasePrefix;
            if (DEBUG_MODE) {
                if (API_MODE != ApiMode.RELEASE) {
                    currentPrefix = Krypto.decryptString(new byte[][]{},
                            new byte[]{},
                            new byte[]{});
                }
            }
            prefix = getHost() + currentPrefix;
        }
        return prefix;
    }

    public static String getPreviewConfig() {
        if (PreviewConfig == null || DEBUG_MODE) {
            PreviewConfig = Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return PreviewConfig;
    }

    public static String getProducts() {
        if (Products == null || DEBUG_MODE) {
            Products = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return Products;
    }

    public static String getQrCodeLoginConfirm() {
        if (QrCodeLoginConfirm == null || DEBUG_MODE) {
            QrCodeLoginConfirm = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return QrCodeLoginConfirm;
    }

    public static String getQrCodeLoginConfirmDat() {
        if (QrCodeLoginConfirmDat == null || DEBUG_MODE) {
            QrCodeLoginConfirmDat = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return QrCodeLoginConfirmDat;
    }

    public static String getQrcodeFreqAddress() {
        if (QrcodeFreqAddress == null || DEBUG_MODE) {
            QrcodeFreqAddress = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return QrcodeFreqAddress;
    }

    public static String getQueryAppState() {
        if (QueryAppState == null || DEBUG_MODE) {
            QueryAppState = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return QueryAppState;
    }

    public static String getQueryEcardProtection() {
        if (QueryEcardProtection == null || DEBUG_MODE) {
            QueryEcardProtection = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return QueryEcardProtection;
    }

    public static String getQueryRiskReleaseState() {
        if (QueryRiskReleaseState == null || DEBUG_MODE) {
            QueryRiskReleaseState = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return QueryRiskReleaseState;
    }

    public static String getRecover() {
        if (Recover == null || DEBUG_MODE) {
            Recover = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return Recover;
    }

    public static String getRegisterChangeMobileNum() {
        if (RegisterChangeMobileNum == null || DEBUG_MODE) {
            RegisterChangeMobileNum = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return RegisterChangeMobileNum;
    }

    public static String getReleaseConfig() {
        if (ReleaseConfig == null || DEBUG_MODE) {
            ReleaseConfig = Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return ReleaseConfig;
    }

    public enum ApiMode {
        /**
         * release
         */
        RELEASE,
        /**
         * debug
         */
        DEBUG,
        /**
         * preview
         */
        PREVIEW
    }
}
