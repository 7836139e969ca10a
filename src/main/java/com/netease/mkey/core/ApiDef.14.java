package com.netease.mkey.core;

/**
 * Lazily decrypted string constants, grouped into nested classes.
 */
public class ApiDef {

    public static class Rets {
        private static String UrsLoginProduct;
        private static String UrsLoginQrCodeTime;
        private static String UrsType;
        private static String VipInfo;
        private static String WalletWebUrl;

        public static String getUrsLoginProduct() {
            if (UrsLoginProduct == null) UrsLoginProduct = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return UrsLoginProduct;
        }

        public static String getUrsLoginQrCodeTime() {
            if (UrsLoginQrCodeTime == null) UrsLoginQrCodeTime = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return UrsLoginQrCodeTime;
        }

        public static String getUrsType() {
            if (UrsType == null) UrsType = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return UrsType;
        }

        public static String getVipInfo() {
            if (VipInfo == null) VipInfo = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return VipInfo;
        }

        public static String getWalletWebUrl() {
            if (WalletWebUrl == null) WalletWebUrl = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return WalletWebUrl;
        }
    }

    public static class UrsApi {
        private static String CheckToken;
        private static String GetLock;
        private static String Locker;
        private static String Login;
        private static String LoginInit;
        private static String QueryMibao;
        private static String RemoveToken;
        private static String SendSms;
        private static String VerifySms;

        public static String getCheckToken() {
            if (CheckToken == null) CheckToken = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return CheckToken;
        }

        public static String getGetLock() {
            if (GetLock == null) GetLock = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return GetLock;
        }

        public static String getLocker() {
            if (Locker == null) Locker = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return Locker;
        }

        public static String getLogin() {
            if (Login == null) Login = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return Login;
        }

        public static String getLoginInit() {
            if (LoginInit == null) LoginInit = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return LoginInit;
        }

        public static String getQueryMibao() {
            if (QueryMibao == null) QueryMibao = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return QueryMibao;
        }

        public static String getRemoveToken() {
            if (RemoveToken == null) RemoveToken = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return RemoveToken;
        }

        public static String getSendSms() {
            if (SendSms == null) SendSms = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return SendSms;
        }

        public static String getVerifySms() {
            if (VerifySms == null) VerifySms = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return VerifySms;
        }

    }
}
