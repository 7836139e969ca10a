package com.netease.mkey.core;

public class ApiDef {
    /**
     * Lazily decrypted strings; each getter decodes its value on first
     * access and caches it.
     */
    public static class Rets {
        public static String getRelatedToMobile() {
            if (RelatedToMobile == null) {
                RelatedToMobile = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return RelatedToMobile;
        }

        public static String getResult() {
            if (Result == null) {
                Result = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return Result;
        }

        public static String getResultList() {
            if (ResultList == null) {
                ResultList = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return ResultList;
        }

        public static String getSCAccountType() {
            if (SCAccountType == null) {
                SCAccountType = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCAccountType;
        }

        public static String getSCBaomiMailSet() {
            if (SCBaomiMailSet == null) {
                SCBaomiMailSet = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCBaomiMailSet;
        }

        public static String getSCExceptionFlag() {
            if (SCExceptionFlag == null) {
                SCExceptionFlag = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCExceptionFlag;
        }

        public static String getSCIdnumSet() {
            if (SCIdnumSet == null) {
                SCIdnumSet = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCIdnumSet;
        }

        public static String getSCLastModify() {
            if (SCLastModify == null) {
                SCLastModify = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCLastModify;
        }

        public static String getSCMobileSet() {
            if (SCMobileSet == null) {
                SCMobileSet = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCMobileSet;
        }

        public static String getSCPassLevel() {
            if (SCPassLevel == null) {
                SCPassLevel = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCPassLevel;
        }

        public static String getSCPinmaSet() {
            if (SCPinmaSet == null) {
                SCPinmaSet = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCPinmaSet;
        }

        public static String getSCQQSet() {
            if (SCQQSet == null) {
                SCQQSet = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCQQSet;
        }

        public static String getSCQaSet() {
            if (SCQaSet == null) {
                SCQaSet = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCQaSet;
        }

        public static String getSCTotalMark() {
            if (SCTotalMark == null) {
                SCTotalMark = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCTotalMark;
        }

        public static String getSMSContent() {
            if (SMSContent == null) {
                SMSContent = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SMSContent;
        }

        public static String getSMSNum() {
            if (SMSNum == null) {
                SMSNum = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SMSNum;
        }

        public static String getSeed() {
            if (Seed == null) {
                Seed = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return Seed;
        }

        public static String getServerTime() {
            if (ServerTime == null) {
                ServerTime = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return ServerTime;
        }

        public static String getServerTimeOffset() {
            if (ServerTimeOffset == null) {
                ServerTimeOffset = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return ServerTimeOffset;
        }

        public static String getSignature() {
            if (Signature == null) {
                Signature = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return Signature;
        }

        public static String getToken() {
            if (Token == null) {
                Token = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return Token;
        }

        public static String getUpdateButtonText() {
            if (UpdateButtonText == null) {
                UpdateButtonText = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UpdateButtonText;
        }

        public static String getUpdateErrMsg() {
            if (UpdateErrMsg == null) {
                UpdateErrMsg = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UpdateErrMsg;
        }

        public static String getUpdateUrl() {
            if (UpdateUrl == null) {
                UpdateUrl = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UpdateUrl;
        }

        public static String getUpdateVersionCode() {
            if (UpdateVersionCode == null) {
                UpdateVersionCode = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UpdateVersionCode;
        }

        public static String getUrs() {
            if (Urs == null) {
                Urs = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return Urs;
        }

        public static String getUrsList() {
            if (UrsList == null) {
                UrsList = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UrsList;
        }

        public static String getUrsLoginIp() {
            if (UrsLoginIp == null) {
                UrsLoginIp = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UrsLoginIp;
        }

        public static String getUrsLoginLocation() {
            if (UrsLoginLocation == null) {
                UrsLoginLocation = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UrsLoginLocation;
        }

        private static String Result;
        private static String SMSNum;
        private static String SMSContent;
        private static String Seed;
        private static String Signature;
        private static String Token;
        private static String UpdateUrl;
        private static String UpdateButtonText;
        private static String UpdateErrMsg;
        private static String ServerTimeOffset;
        private static String ServerTime;
        private static String SCAccountType;
        private static String SCLastModify;
        private static String Urs;
        private static String UrsList;
        private static String RelatedToMobile;
        private static String SCMobileSet;
        private static String SCPinmaSet;
        private static String SCBaomiMailSet;
        private static String SCQQSet;
        private static String SCPassLevel;
        private static String SCIdnumSet;
        private static String SCQaSet;
        private static String SCExceptionFlag;
        private static String SCTotalMark;
        private static String UrsLoginIp;
        private static String UrsLoginLocation;
        private static String UpdateVersionCode;
        private static String ResultList;
    }

    private static String ServerTime;

}
