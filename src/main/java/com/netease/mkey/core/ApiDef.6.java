package com.netease.mkey.core;

public class ApiDef {
    private static final boolean DEBUG_MODE;

    private static ApiMode API_MODE;

    private static String prefix = null;

    private static String VerifyCode = null;

    private static String VerifyQrCodeLoginMulti = null;

    private static String WalletWeb = null;

    private static String Wallet = null;

    public static String getVerifyCode() {
        if (VerifyCode == null || DEBUG_MODE) {
            VerifyCode =
                    getPrefix() +
                    Krypto.decryptString(
                            new byte[][] {
                                            },
                            new byte[]{
                            },
                            new byte[]{
                            }
                        );
        }
        return VerifyCode;
    }

    public static String getVerifyQrCodeLoginMulti() {
        if (VerifyQrCodeLoginMulti == null || DEBUG_MODE) {
            VerifyQrCodeLoginMulti =
                    getPrefix() +
                    Krypto.decryptString(
                            new byte[][] {
                                            },
                            new byte[]{
                            },
                            new byte[]{
                            }
                        );
        }
        return VerifyQrCodeLoginMulti;
    }

    public static String getWallet() {
        if (Wallet == null || DEBUG_MODE) {
            Wallet =
                    getPrefix() +
                    Krypto.decryptString(
                            new byte[][] {
                                            },
                            new byte[]{
                            },
                            new byte[]{
                            }
                        );
        }
        return Wallet;
    }

    public static String getWalletWeb() {
        if (WalletWeb == null || DEBUG_MODE) {
            WalletWeb =
                    getPrefix() +
                    Krypto.decryptString(
                            new byte[][] {
                                            },
                            new byte[]{
                            },
                            new byte[]{
                            }
                        );
        }
        return WalletWeb;
    }

    public static boolean isDebugMode() {
        return DEBUG_MODE && API_MODE != ApiMode.RELEASE;
    }

    public static void resetPrefix() {
        if (DEBUG_MODE) {
            prefix = null;
            getPrefix();
        }
    }

    public static void setApiMode(ApiMode mode) {
        API_MODE = mode;
        resetPrefix();
    }

    public enum ApiMode {
        RELEASE,
        DEBUG,
        PREVIEW
    }

    public static class Params {
        private static String AndroidId = null;

        private static String ApkSign = null;

        private static String AppSn = null;

        private static String BalanceType = null;

        private static String BindSMSCode = null;

        private static String BindType = null;

        private static String BioClientType = null;

        private static String BioMachine = null;

        private static String BioOsVersion = null;

        private static String BioSdkVersion = null;

        private static String BioToken = null;

        private static String BoundEkeyOtp = null;

        private static String BoundEkeySn = null;

        private static String BundleId = null;

        private static String CaptchaValidate = null;

        private static String ChangePswNewPassword = null;

        private static String ChangePswNewPasswordLevel = null;

        private static String ChangePswSMSCode = null;

        private static String CliOrigin = null;

        private static String CliType = null;

        private static String CliVersion = null;

        private static String ClientTime = null;

        private static String CoexistData = null;

        private static String CoexistToken = null;

        private static String CountryCode = null;

        private static String DataList = null;

        private static String Density = null;

        private static String DensityScale = null;

        private static String DeviceToken = null;

        private static String DsDeviceId = null;

        private static String Dump = null;

        private static String EcardProtectAction = null;

        private static String EcardProtectSmsAuthCode = null;

        private static String EkeyOtp = null;

        private static String EkeySeed = null;

        private static String EkeySn = null;

        private static String Enable = null;

        private static String FeedbackContent = null;

        private static String FileSize = null;

        private static String Fingerprint = null;

        private static String GMFeatureId = null;

        private static String GMGetFeatureType = null;

        private static String GMWebClientApis = null;

        private static String Game = null;

        private static String GameLockAction = null;

        private static String GameLockAuthCode = null;

        private static String GameLockAuthCodeFlag = null;

        private static String GetMyInfoMsgPos = null;

        private static String GiftId = null;

        private static String Jailbreak = null;

        private static String KickGame = null;

        private static String LoginAuthSign = null;

        private static String LoginAuthUuid = null;

        private static String Manufacturer = null;

        private static String MessengerPos = null;

        private static String MigrateToken = null;

        private static String MobileNum = null;

        private static String Model = null;

        private static String Native = null;

        private static String NetworkSubtype = null;

        private static String NetworkType = null;

        private static String NgPushDeviceId = null;

        private static String NosContentType = null;

        private static String Notify = null;

        private static String OsName = null;

        private static String OsSDK = null;

        private static String OsVersion = null;

        private static String OsVersionInc = null;

        private static String OtpGenTime = null;

        private static String Package = null;

        private static String PhoneType = null;

        private static String PingCode = null;

        private static String Product = null;

        private static String ProductId = null;

        private static String QQPayEnable = null;

        private static String QrCode = null;

        private static String QrPID = null;

        private static String QrUUID = null;

        private static String QrcodeIp = null;

        private static String QueryType = null;

        private static String RechargeAmount = null;

        private static String RechargeAmountGame = null;

        private static String RechargeType = null;

        private static String Resolution = null;

        private static String Salt = null;

        private static String SeedMd5 = null;

        private static String ServerTime = null;

        private static String SimOperator = null;

        private static String SmsCode = null;

        private static String Source = null;

        private static String Status = null;

        private static String Suffix = null;

        private static String SupportNativeFeatures = null;

        private static String Threshold = null;

        private static String Timestamp = null;

        private static String Token = null;

        private static String UDId = null;

        private static String Udid3 = null;

        private static String Urs = null;

        private static String UrsList = null;

        private static String UrsLoginDeviceId = null;

        private static String UrsLoginKey = null;

        private static String UrsLoginToken = null;

        private static String UrsPassword = null;

        private static String UrsTokens = null;

        private static String UsageType = null;

        private static String VCode = null;

        private static String Version = null;

        private static String VideoNosKey = null;

        private static String ZipNosKey = null;

        public static String getAndroidId() {
            if (AndroidId == null) {
                AndroidId =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return AndroidId;
        }

        public static String getApkSign() {
            if (ApkSign == null) {
                ApkSign =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return ApkSign;
        }

        public static String getAppSn() {
            if (AppSn == null) {
                AppSn =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return AppSn;
        }

        public static String getBalanceType() {
            if (BalanceType == null) {
                BalanceType =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BalanceType;
        }

        public static String getBindSMSCode() {
            if (BindSMSCode == null) {
                BindSMSCode =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BindSMSCode;
        }

        public static String getBindType() {
            if (BindType == null) {
                BindType =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BindType;
        }

        public static String getBioClientType() {
            if (BioClientType == null) {
                BioClientType =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BioClientType;
        }

        public static String getBioMachine() {
            if (BioMachine == null) {
                BioMachine =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BioMachine;
        }

        public static String getBioOsVersion() {
            if (BioOsVersion == null) {
                BioOsVersion =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BioOsVersion;
        }

        public static String getBioSdkVersion() {
            if (BioSdkVersion == null) {
                BioSdkVersion =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BioSdkVersion;
        }

        public static String getBioToken() {
            if (BioToken == null) {
                BioToken =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BioToken;
        }

        public static String getBoundEkeyOtp() {
            if (BoundEkeyOtp == null) {
                BoundEkeyOtp =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BoundEkeyOtp;
        }

        public static String getBoundEkeySn() {
            if (BoundEkeySn == null) {
                BoundEkeySn =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BoundEkeySn;
        }

        public static String getBundleId() {
            if (BundleId == null) {
                BundleId =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BundleId;
        }

        public static String getCaptchaValidate() {
            if (CaptchaValidate == null) {
                CaptchaValidate =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return CaptchaValidate;
        }

        public static String getChangePswNewPassword() {
            if (ChangePswNewPassword == null) {
                ChangePswNewPassword =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return ChangePswNewPassword;
        }

        public static String getChangePswNewPasswordLevel() {
            if (ChangePswNewPasswordLevel == null) {
                ChangePswNewPasswordLevel =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return ChangePswNewPasswordLevel;
        }

        public static String getChangePswSMSCode() {
            if (ChangePswSMSCode == null) {
                ChangePswSMSCode =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return ChangePswSMSCode;
        }

        public static String getCliOrigin() {
            if (CliOrigin == null) {
                CliOrigin =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return CliOrigin;
        }

        public static String getCliType() {
            if (CliType == null) {
                CliType =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return CliType;
        }

    }
}
