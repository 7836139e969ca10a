package com.netease.mkey.core;

/*
 * ApiDef holds a nested Params class whose string parameters are decrypted
 * lazily on first access and cached, each read through a getter.
 */
public class ApiDef {

    private static String ServerTime;
	public static class Params  {

		private static String QrcodeIp;
        public static String getQrcodeIp() {
            if (QrcodeIp == null) {
                QrcodeIp = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return QrcodeIp;
        }
		private static String QueryType;
        public static String getQueryType() {
            if (QueryType == null) {
                QueryType = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return QueryType;
        }
		private static String RechargeAmount;
        public static String getRechargeAmount() {
            if (RechargeAmount == null) {
                RechargeAmount = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return RechargeAmount;
        }
		private static String RechargeAmountGame;
        public static String getRechargeAmountGame() {
            if (RechargeAmountGame == null) {
                RechargeAmountGame = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return RechargeAmountGame;
        }
		private static String RechargeType;
        public static String getRechargeType() {
            if (RechargeType == null) {
                RechargeType = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return RechargeType;
        }
		private static String Resolution;
        public static String getResolution() {
            if (Resolution == null) {
                Resolution = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Resolution;
        }
		private static String Salt;
        public static String getSalt() {
            if (Salt == null) {
                Salt = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Salt;
        }
		private static String SeedMd5;
        public static String getSeedMd5() {
            if (SeedMd5 == null) {
                SeedMd5 = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return SeedMd5;
        }
		private static String ServerTime;
        public static String getServerTime() {
            if (ServerTime == null) {
                ServerTime = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return ServerTime;
        }
		private static String SimOperator;
        public static String getSimOperator() {
            if (SimOperator == null) {
                SimOperator = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return SimOperator;
        }
		private static String SmsCode;
        public static String getSmsCode() {
            if (SmsCode == null) {
                SmsCode = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return SmsCode;
        }
		private static String Source;
        public static String getSource() {
            if (Source == null) {
                Source = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Source;
        }
		private static String Status;
        public static String getStatus() {
            if (Status == null) {
                Status = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Status;
        }
		private static String Suffix;
        public static String getSuffix() {
            if (Suffix == null) {
                Suffix = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Suffix;
        }
		private static String SupportNativeFeatures;
        public static String getSupportNativeFeatures() {
            if (SupportNativeFeatures == null) {
                SupportNativeFeatures = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return SupportNativeFeatures;
        }
		private static String Threshold;
        public static String getThreshold() {
            if (Threshold == null) {
                Threshold = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Threshold;
        }
		private static String Timestamp;
        public static String getTimestamp() {
            if (Timestamp == null) {
                Timestamp = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Timestamp;
        }
		private static String Token;
        public static String getToken() {
            if (Token == null) {
                Token = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Token;
        }
		private static String UDId;
        public static String getUDId() {
            if (UDId == null) {
                UDId = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UDId;
        }
		private static String Udid3;
        public static String getUdid3() {
            if (Udid3 == null) {
                Udid3 = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Udid3;
        }
		private static String Urs;
        public static String getUrs() {
            if (Urs == null) {
                Urs = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Urs;
        }
		private static String UrsList;
        public static String getUrsList() {
            if (UrsList == null) {
                UrsList = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UrsList;
        }
		private static String UrsLoginDeviceId;
        public static String getUrsLoginDeviceId() {
            if (UrsLoginDeviceId == null) {
                UrsLoginDeviceId = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UrsLoginDeviceId;
        }
		private static String UrsLoginKey;
        public static String getUrsLoginKey() {
            if (UrsLoginKey == null) {
                UrsLoginKey = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UrsLoginKey;
        }
		private static String UrsLoginToken;
        public static String getUrsLoginToken() {
            if (UrsLoginToken == null) {
                UrsLoginToken = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UrsLoginToken;
        }
		private static String UrsPassword;
        public static String getUrsPassword() {
            if (UrsPassword == null) {
                UrsPassword = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UrsPassword;
        }
		private static String UrsTokens;
        public static String getUrsTokens() {
            if (UrsTokens == null) {
                UrsTokens = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UrsTokens;
        }
		private static String UsageType;
        public static String getUsageType() {
            if (UsageType == null) {
                UsageType = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UsageType;
        }
		private static String VCode;
        public static String getVCode() {
            if (VCode == null) {
                VCode = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return VCode;
        }
	}
	}
