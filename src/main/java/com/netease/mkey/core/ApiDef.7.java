package com.netease.mkey.core;

/**
 * Holds the lazily decrypted string constants used for API parameter names,
 * each read through a getter that decrypts the value on first use and caches it.
 */
public class ApiDef {

    private static String GameLockAction;

    public static class Params {

        private static String ClientTime;

        public static String getClientTime() {
            if (null == ClientTime) {
                ClientTime = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return ClientTime;
        }

        private static String CliVersion;

        public static String getCliVersion() {
            if (null == CliVersion) {
                CliVersion = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return CliVersion;
        }

        private static String Density;

        public static String getDensity() {
            if (null == Density) {
                Density = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return Density;
        }

        private static String Fingerprint;

        public static String getFingerprint() {
            if (null == Fingerprint) {
                Fingerprint = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return Fingerprint;
        }

        private static String FileSize;

        public static String getFileSize() {
            if (null == FileSize) {
                FileSize = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return FileSize;
        }

        private static String CoexistToken;

        public static String getCoexistToken() {
            if (null == CoexistToken) {
                CoexistToken = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return CoexistToken;
        }

        private static String GetMyInfoMsgPos;

        public static String getGetMyInfoMsgPos() {
            if (null == GetMyInfoMsgPos) {
                GetMyInfoMsgPos = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GetMyInfoMsgPos;
        }

        private static String EkeySeed;

        public static String getEkeySeed() {
            if (null == EkeySeed) {
                EkeySeed = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return EkeySeed;
        }

        private static String DeviceToken;

        public static String getDeviceToken() {
            if (null == DeviceToken) {
                DeviceToken = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return DeviceToken;
        }

        private static String CoexistData;

        public static String getCoexistData() {
            if (null == CoexistData) {
                CoexistData = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return CoexistData;
        }

        private static String EcardProtectSmsAuthCode;

        public static String getEcardProtectSmsAuthCode() {
            if (null == EcardProtectSmsAuthCode) {
                EcardProtectSmsAuthCode = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return EcardProtectSmsAuthCode;
        }

        private static String DensityScale;

        public static String getDensityScale() {
            if (null == DensityScale) {
                DensityScale = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return DensityScale;
        }

        private static String EcardProtectAction;

        public static String getEcardProtectAction() {
            if (null == EcardProtectAction) {
                EcardProtectAction = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return EcardProtectAction;
        }

        private static String GMGetFeatureType;

        public static String getGMGetFeatureType() {
            if (null == GMGetFeatureType) {
                GMGetFeatureType = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GMGetFeatureType;
        }

        private static String GameLockAction;

        public static String getGameLockAction() {
            if (null == GameLockAction) {
                GameLockAction = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GameLockAction;
        }

        private static String GiftId;

        public static String getGiftId() {
            if (null == GiftId) {
                GiftId = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GiftId;
        }

        private static String DataList;

        public static String getDataList() {
            if (null == DataList) {
                DataList = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return DataList;
        }

        private static String GameLockAuthCodeFlag;

        public static String getGameLockAuthCodeFlag() {
            if (null == GameLockAuthCodeFlag) {
                GameLockAuthCodeFlag = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GameLockAuthCodeFlag;
        }

        private static String GameLockAuthCode;

        public static String getGameLockAuthCode() {
            if (null == GameLockAuthCode) {
                GameLockAuthCode = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GameLockAuthCode;
        }

        private static String FeedbackContent;

        public static String getFeedbackContent() {
            if (null == FeedbackContent) {
                FeedbackContent = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return FeedbackContent;
        }

        private static String GMWebClientApis;

        public static String getGMWebClientApis() {
            if (null == GMWebClientApis) {
                GMWebClientApis = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GMWebClientApis;
        }

        private static String CountryCode;

        public static String getCountryCode() {
            if (null == CountryCode) {
                CountryCode = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return CountryCode;
        }

        private static String GMFeatureId;

        public static String getGMFeatureId() {
            if (null == GMFeatureId) {
                GMFeatureId = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GMFeatureId;
        }

        private static String EkeyOtp;

        public static String getEkeyOtp() {
            if (null == EkeyOtp) {
                EkeyOtp = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return EkeyOtp;
        }

        private static String EkeySn;

        public static String getEkeySn() {
            if (null == EkeySn) {
                EkeySn = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return EkeySn;
        }

        private static String Game;

        public static String getGame() {
            if (null == Game) {
                Game = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return Game;
        }

        private static String DsDeviceId;

        public static String getDsDeviceId() {
            if (null == DsDeviceId) {
                DsDeviceId = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return DsDeviceId;
        }

        private static String Dump;

        public static String getDump() {
            if (null == Dump) {
                Dump = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return Dump;
        }

        private static String Enable;

        public static String getEnable() {
            if (null == Enable) {
                Enable = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return Enable;
        }
    }
}
