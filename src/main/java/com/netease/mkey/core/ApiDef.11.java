package com.netease.mkey.core;

/*
 * Holds the nested Rets holder, whose string fields are decrypted on first access
 * by their getter methods.
 */
public class ApiDef {
    private static String GMFeatures;
    private static String GMWebUrl;

    public static class Rets {
        private static String ExPointsName;
        private static String ExPointsValue;
        private static String ExclusivePointsList;
        private static String MobileProducts;
        private static String MobileRelated;
        private static String GMFeatureId;
        private static String GMFeatureType;
        private static String GMFeatureToolBar;
        private static String GMFeatureName;
        private static String GMFeatureTitle;
        private static String GMFeatures;
        private static String DownloadUrl;
        private static String EcardOrderUrl;
        private static String EkeySeed;
        private static String EkeySn;
        private static String ErrMsgs;
        private static String Functions;
        private static String GMFeaturesTimeout;
        private static String GMWebTimeout;
        private static String GMWebUrl;
        private static String GameLockStatus;
        private static String GameLockStatusInfo;
        private static String Icon;
        private static String Info;
        private static String MibaoType;
        private static String MibaoVersion;
        private static String MsgContent;
        private static String MsgContentType;
        public static String getExPointsName() {
            String val = ExPointsName;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                ExPointsName = val;
            }
            return val;
        }
        public static String getExPointsValue() {
            String val = ExPointsValue;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                ExPointsValue = val;
            }
            return val;
        }
        public static String getExclusivePointsList() {
            String val = ExclusivePointsList;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                ExclusivePointsList = val;
            }
            return val;
        }
        public static String getMobileProducts() {
            String val = MobileProducts;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                MobileProducts = val;
            }
            return val;
        }
        public static String getMobileRelated() {
            String val = MobileRelated;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                MobileRelated = val;
            }
            return val;
        }
        public static String getGMFeatureId() {
            String val = GMFeatureId;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeatureId = val;
            }
            return val;
        }
        public static String getGMFeatureType() {
            String val = GMFeatureType;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeatureType = val;
            }
            return val;
        }
        public static String getGMFeatureToolBar() {
            String val = GMFeatureToolBar;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeatureToolBar = val;
            }
            return val;
        }
        public static String getGMFeatureName() {
            String val = GMFeatureName;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeatureName = val;
            }
            return val;
        }
        public static String getGMFeatureTitle() {
            String val = GMFeatureTitle;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeatureTitle = val;
            }
            return val;
        }
        public static String getGMFeatures() {
            String val = GMFeatures;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeatures = val;
            }
            return val;
        }
        public static String getDownloadUrl() {
            String val = DownloadUrl;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                DownloadUrl = val;
            }
            return val;
        }
        public static String getEcardOrderUrl() {
            String val = EcardOrderUrl;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                EcardOrderUrl = val;
            }
            return val;
        }
        public static String getEkeySeed() {
            String val = EkeySeed;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                EkeySeed = val;
            }
            return val;
        }
        public static String getEkeySn() {
            String val = EkeySn;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                EkeySn = val;
            }
            return val;
        }
        public static String getErrMsgs() {
            String val = ErrMsgs;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                ErrMsgs = val;
            }
            return val;
        }
        public static String getFunctions() {
            String val = Functions;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                Functions = val;
            }
            return val;
        }
        public static String getGMFeaturesTimeout() {
            String val = GMFeaturesTimeout;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeaturesTimeout = val;
            }
            return val;
        }
        public static String getGMWebTimeout() {
            String val = GMWebTimeout;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMWebTimeout = val;
            }
            return val;
        }
        public static String getGMWebUrl() {
            String val = GMWebUrl;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMWebUrl = val;
            }
            return val;
        }
        public static String getGameLockStatus() {
            String val = GameLockStatus;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GameLockStatus = val;
            }
            return val;
        }
        public static String getGameLockStatusInfo() {
            String val = GameLockStatusInfo;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GameLockStatusInfo = val;
            }
            return val;
        }
        public static String getIcon() {
            String val = Icon;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                Icon = val;
            }
            return val;
        }
        public static String getInfo() {
            String val = Info;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                Info = val;
            }
            return val;
        }
        public static String getMibaoType() {
            String val = MibaoType;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                MibaoType = val;
            }
            return val;
        }
        public static String getMibaoVersion() {
            String val = MibaoVersion;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                MibaoVersion = val;
            }
            return val;
        }
        public static String getMsgContent() {
            String val = MsgContent;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                MsgContent = val;
            }
            return val;
        }
        public static String getMsgContentType() {
            String val = MsgContentType;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                MsgContentType = val;
            }
            return val;
        }
    }
}
