package com.netease.mkey.core;

/**
 * Lazily built API endpoint strings and config strings, each cached in a
 * static field and rebuilt when debug mode is on.
 */
public class ApiDef {
    private static final boolean DEBUG_MODE;
    private static ApiMode API_MODE;
    private static String GetUrsMobile;
    private static String GenDsToken;
    private static String GetQrCodeLoginInfo;
    private static String GetQrCodeLoginInfoDat;
    private static String GetAppSnSign;
    private static String GetEcardProList;
    private static String GetEcardTradeList;
    private static String GetGiftCdk;
    private static String GetUserGiftCdk;
    private static String GetOtpBindTime;
    private static String GetPigeonToken;
    private static String GetBalanceNotify;
    private static String GetMigrateData;
    private static String GetCoexistData;
    private static String GetCoexistStatus;
    private static String GetNosToken;
    private static String GodMkeyQrcodeDebugConfig;
    private static String GodMkeyQrcodeReleaseConfig;

    public static String getGetUrsMobile() {
        String GetUrsMobile_decrypted = ApiDef.GetUrsMobile;
        if (GetUrsMobile_decrypted == null || DEBUG_MODE) {
            GetUrsMobile_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetUrsMobile = GetUrsMobile_decrypted;
        }
        return GetUrsMobile_decrypted;
    }

    public static String getGetQrCodeLoginInfo() {
        String GetQrCodeLoginInfo_decrypted = ApiDef.GetQrCodeLoginInfo;
        if (GetQrCodeLoginInfo_decrypted == null || DEBUG_MODE) {
            GetQrCodeLoginInfo_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetQrCodeLoginInfo = GetQrCodeLoginInfo_decrypted;
        }
        return GetQrCodeLoginInfo_decrypted;
    }

    public static String getGetQrCodeLoginInfoDat() {
        String GetQrCodeLoginInfoDat_decrypted = ApiDef.GetQrCodeLoginInfoDat;
        if (GetQrCodeLoginInfoDat_decrypted == null || DEBUG_MODE) {
            GetQrCodeLoginInfoDat_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetQrCodeLoginInfoDat = GetQrCodeLoginInfoDat_decrypted;
        }
        return GetQrCodeLoginInfoDat_decrypted;
    }

    public static String getGetAppSnSign() {
        String GetAppSnSign_decrypted = ApiDef.GetAppSnSign;
        if (GetAppSnSign_decrypted == null || DEBUG_MODE) {
            GetAppSnSign_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetAppSnSign = GetAppSnSign_decrypted;
        }
        return GetAppSnSign_decrypted;
    }

    public static String getGetEcardProList() {
        String GetEcardProList_decrypted = ApiDef.GetEcardProList;
        if (GetEcardProList_decrypted == null || DEBUG_MODE) {
            GetEcardProList_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetEcardProList = GetEcardProList_decrypted;
        }
        return GetEcardProList_decrypted;
    }

    public static String getGetEcardTradeList() {
        String GetEcardTradeList_decrypted = ApiDef.GetEcardTradeList;
        if (GetEcardTradeList_decrypted == null || DEBUG_MODE) {
            GetEcardTradeList_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetEcardTradeList = GetEcardTradeList_decrypted;
        }
        return GetEcardTradeList_decrypted;
    }

    public static String getGetGiftCdk() {
        String GetGiftCdk_decrypted = ApiDef.GetGiftCdk;
        if (GetGiftCdk_decrypted == null || DEBUG_MODE) {
            GetGiftCdk_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetGiftCdk = GetGiftCdk_decrypted;
        }
        return GetGiftCdk_decrypted;
    }

    public static String getGetUserGiftCdk() {
        String GetUserGiftCdk_decrypted = ApiDef.GetUserGiftCdk;
        if (GetUserGiftCdk_decrypted == null || DEBUG_MODE) {
            GetUserGiftCdk_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetUserGiftCdk = GetUserGiftCdk_decrypted;
        }
        return GetUserGiftCdk_decrypted;
    }

    public static String getGetPigeonToken() {
        String GetPigeonToken_decrypted = ApiDef.GetPigeonToken;
        if (GetPigeonToken_decrypted == null || DEBUG_MODE) {
            GetPigeonToken_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetPigeonToken = GetPigeonToken_decrypted;
        }
        return GetPigeonToken_decrypted;
    }

    public static String getGetBalanceNotify() {
        String GetBalanceNotify_decrypted = ApiDef.GetBalanceNotify;
        if (GetBalanceNotify_decrypted == null || DEBUG_MODE) {
            GetBalanceNotify_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetBalanceNotify = GetBalanceNotify_decrypted;
        }
        return GetBalanceNotify_decrypted;
    }

    public static String getGetCoexistData() {
        String GetCoexistData_decrypted = ApiDef.GetCoexistData;
        if (GetCoexistData_decrypted == null || DEBUG_MODE) {
            GetCoexistData_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetCoexistData = GetCoexistData_decrypted;
        }
        return GetCoexistData_decrypted;
    }

    public static String getGetCoexistStatus() {
        String GetCoexistStatus_decrypted = ApiDef.GetCoexistStatus;
        if (GetCoexistStatus_decrypted == null || DEBUG_MODE) {
            GetCoexistStatus_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetCoexistStatus = GetCoexistStatus_decrypted;
        }
        return GetCoexistStatus_decrypted;
    }

    public static String getGodMkeyQrcodeReleaseConfig() {
        String GodMkeyQrcodeReleaseConfig_decrypted = ApiDef.GodMkeyQrcodeReleaseConfig;
        if (GodMkeyQrcodeReleaseConfig_decrypted == null || DEBUG_MODE) {
            GodMkeyQrcodeReleaseConfig_decrypted = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GodMkeyQrcodeReleaseConfig = GodMkeyQrcodeReleaseConfig_decrypted;
        }
        return GodMkeyQrcodeReleaseConfig_decrypted;
    }

    public static String getGodMkeyQrcodeConfig() {
        if (!DEBUG_MODE) {
            return ApiDef.getGodMkeyQrcodeReleaseConfig();
        }
        switch (API_MODE) {
            case RELEASE: {
                return ApiDef.getGodMkeyQrcodeReleaseConfig();
            }
        }
        return ApiDef.getGodMkeyQrcodeDebugConfig();
    }

    public static String getGodMkeyQrcodeDebugConfig() {
        String GodMkeyQrcodeDebugConfig_decrypted = ApiDef.GodMkeyQrcodeDebugConfig;
        if (GodMkeyQrcodeDebugConfig_decrypted == null || DEBUG_MODE) {
            GodMkeyQrcodeDebugConfig_decrypted = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GodMkeyQrcodeDebugConfig = GodMkeyQrcodeDebugConfig_decrypted;
        }
        return GodMkeyQrcodeDebugConfig_decrypted;
    }

    public static String getGenDsToken() {
        String GenDsToken_decrypted = ApiDef.GenDsToken;
        if (GenDsToken_decrypted == null || DEBUG_MODE) {
            GenDsToken_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GenDsToken = GenDsToken_decrypted;
        }
        return GenDsToken_decrypted;
    }

    public static String getGetOtpBindTime() {
        String GetOtpBindTime_decrypted = ApiDef.GetOtpBindTime;
        if (GetOtpBindTime_decrypted == null || DEBUG_MODE) {
            GetOtpBindTime_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetOtpBindTime = GetOtpBindTime_decrypted;
        }
        return GetOtpBindTime_decrypted;
    }

    public static String getGetNosToken() {
        String GetNosToken_decrypted = ApiDef.GetNosToken;
        if (GetNosToken_decrypted == null || DEBUG_MODE) {
            GetNosToken_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetNosToken = GetNosToken_decrypted;
        }
        return GetNosToken_decrypted;
    }

    public static String getGetMigrateData() {
        String GetMigrateData_decrypted = ApiDef.GetMigrateData;
        if (GetMigrateData_decrypted == null || DEBUG_MODE) {
            GetMigrateData_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetMigrateData = GetMigrateData_decrypted;
        }
        return GetMigrateData_decrypted;
    }

}
