package com.netease.mkey.core;

public class ApiDef {

    // Response field names, decrypted on first access and cached.
    public static class UrsRets {
        private static String Result;
        private static String Desc;
        private static String DeviceId;
        private static String Token;
        private static String SmsUpContent;
        private static String SmsUpNumber;
        private static String Key;
        private static String Code;
        private static String MibaoMobile;
        private static String MibaoNeedUpdate;
        private static String MibaoVersion2;
        private static String MibaoBoundMobile;
        private static String LockStatus;
        private static String LockTimeRemaining;
        private static String MasterUrs;

        public static String getCode() {
            if (Code == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Code = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Code;
        }

        public static String getDesc() {
            if (Desc == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Desc = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Desc;
        }

        public static String getDeviceId() {
            if (DeviceId == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                DeviceId = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return DeviceId;
        }

        public static String getKey() {
            if (Key == null) {
                byte[][] KeyParts = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Key = Krypto.decryptString(KeyParts, Encoded, ContentType);
            }
            return Key;
        }

        public static String getLockStatus() {
            if (LockStatus == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                LockStatus = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return LockStatus;
        }

        public static String getLockTimeRemaining() {
            if (LockTimeRemaining == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                LockTimeRemaining = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return LockTimeRemaining;
        }

        public static String getMasterUrs() {
            if (MasterUrs == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                MasterUrs = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return MasterUrs;
        }

        public static String getMibaoBoundMobile() {
            if (MibaoBoundMobile == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                MibaoBoundMobile = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return MibaoBoundMobile;
        }

        public static String getMibaoMobile() {
            if (MibaoMobile == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                MibaoMobile = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return MibaoMobile;
        }

        public static String getMibaoNeedUpdate() {
            if (MibaoNeedUpdate == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                MibaoNeedUpdate = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return MibaoNeedUpdate;
        }

        public static String getMibaoVersion2() {
            if (MibaoVersion2 == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                MibaoVersion2 = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return MibaoVersion2;
        }

        public static String getResult() {
            if (Result == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Result = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Result;
        }

        public static String getSmsUpContent() {
            if (SmsUpContent == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                SmsUpContent = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return SmsUpContent;
        }

        public static String getSmsUpNumber() {
            if (SmsUpNumber == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                SmsUpNumber = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return SmsUpNumber;
        }

        public static String getToken() {
            if (Token == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Token = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Token;
        }
    }

    // Request parameter names, decrypted on first access and cached.
    public static class UrsParams {
        private static String Token;
        private static String EncryptedParams;
        private static String Urs;
        private static String Password;
        private static String SmsCode;
        private static String SmsChannel;
        private static String GameId;
        private static String DeviceType;
        private static String DeviceId;
        private static String Resolution;
        private static String Mac;
        private static String OsName;
        private static String OsVersion;
        private static String LockType;
        private static String GameVersion;

        public static String getDeviceId() {
            if (DeviceId == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                DeviceId = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return DeviceId;
        }

        public static String getDeviceType() {
            if (DeviceType == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                DeviceType = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return DeviceType;
        }

        public static String getEncryptedParams() {
            if (EncryptedParams == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                EncryptedParams = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return EncryptedParams;
        }

        public static String getGameId() {
            if (GameId == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                GameId = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return GameId;
        }

        public static String getGameVersion() {
            if (GameVersion == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                GameVersion = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return GameVersion;
        }

        public static String getLockType() {
            if (LockType == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                LockType = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return LockType;
        }

        public static String getMac() {
            if (Mac == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Mac = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Mac;
        }

        public static String getOsName() {
            if (OsName == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                OsName = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return OsName;
        }

        public static String getOsVersion() {
            if (OsVersion == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                OsVersion = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return OsVersion;
        }

        public static String getPassword() {
            if (Password == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Password = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Password;
        }

        public static String getResolution() {
            if (Resolution == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Resolution = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Resolution;
        }

        public static String getSmsChannel() {
            if (SmsChannel == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                SmsChannel = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return SmsChannel;
        }

        public static String getSmsCode() {
            if (SmsCode == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                SmsCode = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return SmsCode;
        }

        public static String getToken() {
            if (Token == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Token = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Token;
        }

        public static String getUrs() {
            if (Urs == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Urs = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Urs;
        }
    }
}
